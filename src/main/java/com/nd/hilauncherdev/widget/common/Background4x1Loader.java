/*
 * Fetches the widget_background4x1 drawable from ThemeManager2, then posts a
 * Background4x1ApplyRunnable through the view's handler so that the background is set on that
 * handler's thread.
 */
package com.nd.hilauncherdev.widget.common;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.theme.ThemeManager2;

class Background4x1Loader implements Runnable {

    final WidgetCommonBackground4x1 view;

    Background4x1Loader(WidgetCommonBackground4x1 view) {
        this.view = view;
    }

    @Override
    public void run() {
        Drawable drawable = ThemeManager2.getInstance().getDrawable("widget_background4x1");
        view.handler.post(new Background4x1ApplyRunnable(this, drawable));
    }

}
