/*
 * Runnable that PressScaleHelper posts on release to end a brief scale, by clearing the owner's
 * one-shot flag and redrawing.
 */
package com.nd.hilauncherdev.launcher.view;

import android.view.View;

class ResetPressedTask implements Runnable {
    final PressScaleHelper owner;
    final View view;

    ResetPressedTask(PressScaleHelper owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.scaling = false;
        view.invalidate();
    }
}
