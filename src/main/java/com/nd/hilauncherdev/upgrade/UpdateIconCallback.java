/*
 * Receives an icon loaded later for UpdateVersionActivity. It skips a null bitmap, or an iconView
 * that populateViews has not bound yet.
 */
package com.nd.hilauncherdev.upgrade;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.drawer.view.appmarket.image.IconCallback;

class UpdateIconCallback implements IconCallback {

    final UpdateVersionActivity activity;

    UpdateIconCallback(UpdateVersionActivity act) {
        activity = act;
    }

    @Override
    public void onIconLoaded(Bitmap bmp, String key) {
        if (activity.iconView != null && bmp != null) {
            activity.iconView.setImageBitmap(bmp);
        }
    }

}
