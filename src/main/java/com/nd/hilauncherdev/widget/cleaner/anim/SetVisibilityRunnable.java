/*
 * Holds a view and a visibility constant so that changing the visibility can be passed around as a
 * Runnable and executed later.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.view.View;

class SetVisibilityRunnable implements Runnable {

    final ClearMasterTornado tornado;
    final View view;
    final int visibility;

    SetVisibilityRunnable(ClearMasterTornado tornado, View view, int visibility) {
        this.tornado = tornado;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        // The value is a View visibility constant such as VISIBLE or GONE.
        view.setVisibility(visibility);
    }

}
