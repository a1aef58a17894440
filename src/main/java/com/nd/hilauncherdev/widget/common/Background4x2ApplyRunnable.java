/*
 * Puts a drawable into the background of the Background4x2Loader's view and detaches the old
 * drawable's callback first.
 */
package com.nd.hilauncherdev.widget.common;

import android.graphics.drawable.Drawable;

class Background4x2ApplyRunnable implements Runnable {

    final Background4x2Loader outer;
    final Drawable drawable;

    Background4x2ApplyRunnable(Background4x2Loader outer, Drawable drawable) {
        this.outer = outer;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        Drawable background = outer.view.getBackground();
        if (background != null) {
            // Clearing the callback keeps the replaced drawable from holding on to the view and
            // invalidating it.
            background.setCallback(null);
        }
        // A null drawable clears the background.
        outer.view.setBackgroundDrawable(drawable);
    }

}
