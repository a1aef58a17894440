/*
 * Loads the cleaner widget's board, circle and sector drawables from the current theme, then posts
 * them to the menu's handler so DrawableApplyTask sets them on the views. The board comes either
 * as a ready theme drawable or as a bitmap rebuilt from the theme's raw resource.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeManager2;

class ThemeDrawableLoader2 implements Runnable {

    final CleanerForTopMenu menu;

    ThemeDrawableLoader2(CleanerForTopMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        // A ready drawable is tried first; if the theme has none, the raw resource is turned into
        // a bitmap, adjusted as an icon and wrapped.
        Drawable background = ThemeManager2.getInstance().getCurrentTheme().getThemeResources().getDrawable("widget_cleaner1x1_board", false);
        if (background == null) {
            Bitmap bgBitmap = BitmapUtil2.toBitmap(ThemeManager2.getInstance().getCurrentTheme().getThemeResources()
                    .loadResource("widget_cleaner1x1_board"));
            background = new BitmapDrawable(LauncherConstants.getApplicationContext().getResources(), BitmapUtil2.adjustIcon(bgBitmap, LauncherConstants.getApplicationContext()));
            // pressed records which path gave the board: false for the rebuilt bitmap, true for a
            // theme drawable.
            menu.pressed = false;
        } else {
            menu.pressed = true;
        }

        Drawable hintCircle = ThemeManager2.getInstance().getDrawable("widget_cleaner1x1_clean_circle");
        Drawable sector = ThemeManager2.getInstance().getDrawable("widget_cleaner1x1_sector");

        // Posting through the handler runs the view changes on the handler's thread rather than
        // the caller's.
        menu.handler.post(new DrawableApplyTask(this, background, hintCircle, sector));
    }
}
