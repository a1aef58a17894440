/*
 * Sends the header's back button through onBackPressed, so it steps back in page history before
 * closing the browser.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AdvertSDKBrowserActivity activity;

    BackClickListener(AdvertSDKBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View nullSearchInfoLayout) {
        activity.onBackPressed();
    }
}
