/*
 * Loads the four theme drawables for the 2x1 widget by resource name, refreshes the widget's
 * circles, then hands the drawables to ApplyThemeRunnable.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.theme.ThemeManager2;

class LoadThemeRunnable implements Runnable {
    final CleanerWidget2x1 widget;

    LoadThemeRunnable(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        Drawable bg = ThemeManager2.getInstance().getDrawableByResName("widget_cleaner_bg");
        Drawable icon = ThemeManager2.getInstance().getDrawableByResName("widget_cleaner_process_bg");
        Drawable normal = ThemeManager2.getInstance().getDrawableByResName("widget_cleaner_more_normal");
        Drawable pressed = ThemeManager2.getInstance().getDrawableByResName("widget_cleaner_more_pressed");

        widget.refreshCircles();

        // View changes are posted to widget.handler so they run on that handler's looper thread,
        // whichever thread runs this.
        widget.handler.post(new ApplyThemeRunnable(this, bg, icon, normal, pressed));
    }
}
