/*
 * Disables the widget and starts its circle animation; WallpaperClickListener posts it 250 ms
 * after a click that shows no network dialog.
 */
package com.nd.hilauncherdev.widget.wallpaper;

class DisableAndAnimateRunnable implements Runnable {
    final WallpaperClickListener owner;

    DisableAndAnimateRunnable(WallpaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.widget.setEnabled(false);
        owner.widget.circleView.startAnimation(owner.widget.animation);
    }
}
