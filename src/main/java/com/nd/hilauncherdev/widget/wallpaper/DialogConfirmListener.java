/*
 * Confirm button of the non-Wi-Fi warning dialog shown by WallpaperClickListener; it stores the
 * confirmation and then starts the change animation after 250 ms.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.os.Handler;
import android.view.View;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;

class DialogConfirmListener implements View.OnClickListener {
    final WallpaperClickListener owner;

    DialogConfirmListener(WallpaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With this flag set, later clicks skip the dialog.
        LauncherPreferences.getInstance().setOneKeyChangeWallpaperHintNotWifi(true);
        Handler handler = new Handler();
        handler.postDelayed(new AnimateDelayedRunnable(this), 250);
    }
}
