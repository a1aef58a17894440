/*
 * Loads the widget's foreground and circle drawables from the current theme and posts them to
 * ApplyDrawablesRunnable through the widget's handler, where the views are updated. When the theme
 * supplies no foreground, the default one is converted to a bitmap and passed through adjustIcon,
 * and the widget is told its foreground is not hidden.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeManager2;

class LoadThemeDrawableRunnable implements Runnable {
    final WallpaperWidget1x1 widget;

    LoadThemeDrawableRunnable(WallpaperWidget1x1 widget) {
        this.widget = widget;
    }

    public void run() {
        Drawable front = ThemeManager2.getInstance().getCurrentTheme().getThemeResources().getDrawable("widget_wallpaper1x1_bg", false);
        if (front == null) {
            Bitmap bm = BitmapUtil2.toBitmap(ThemeManager2.getInstance().getCurrentTheme().getThemeResources()
                    .getDefaultDrawable("widget_wallpaper1x1_bg"));
            front = new BitmapDrawable(LauncherConstants.getApplicationContext().getResources(),
                    BitmapUtil2.adjustIcon(bm, LauncherConstants.getApplicationContext()));
            // The flag is written before the post below, so it is already set when
            // ApplyDrawablesRunnable runs.
            widget.frontgroundHidden = false;
        } else {
            widget.frontgroundHidden = true;
        }

        Drawable circle = ThemeManager2.getInstance().getDrawable("widget_wallpaper1x1_circle");
        Handler handler = widget.handler;
        handler.post(new ApplyDrawablesRunnable(this, front, circle));
    }
}
