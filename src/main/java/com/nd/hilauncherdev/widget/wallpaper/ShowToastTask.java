/*
 * Shows a short toast with the d_float_preview_load_wallpaper_empty string, using the scroll
 * view's context; as a Runnable it can be posted to the view.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.widget.Toast;

class ShowToastTask implements Runnable {

    final FloatScrollView owner;

    ShowToastTask(FloatScrollView scrollView) {
        this.owner = scrollView;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.getContext(), R.string.d_float_preview_load_wallpaper_empty, Toast.LENGTH_SHORT).show();
    }

}
