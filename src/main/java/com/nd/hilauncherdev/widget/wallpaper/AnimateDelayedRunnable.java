/*
 * Disables the widget and starts its circle animation, reaching the widget through the confirming
 * dialog listener and its owning click listener.
 */
package com.nd.hilauncherdev.widget.wallpaper;

class AnimateDelayedRunnable implements Runnable {
    final DialogConfirmListener owner;

    AnimateDelayedRunnable(DialogConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.widget.setEnabled(false);
        owner.owner.widget.circleView.startAnimation(owner.owner.widget.animation);
    }
}
