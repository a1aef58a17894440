package com.nd.hilauncherdev.widget.common;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.theme.ThemeManager2;

/**
 * Loads the theme drawable on a background thread and hands the view change to view.handler.
 */
class Background4x2Loader implements Runnable {

    final WidgetCommonBackground4x2 view;

    Background4x2Loader(WidgetCommonBackground4x2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        Drawable drawable = ThemeManager2.getInstance().getDrawable("widget_background4x2");
        view.handler.post(new Background4x2ApplyRunnable(this, drawable));
    }

}
