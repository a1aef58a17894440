/*
 * Cancel button of the non-Wi-Fi warning dialog; it does nothing, so no animation or wallpaper
 * change follows.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final WallpaperClickListener owner;

    NoOpClickListener(WallpaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
