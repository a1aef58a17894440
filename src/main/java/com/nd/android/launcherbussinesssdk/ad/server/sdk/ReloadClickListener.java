/*
 * Retry button on the network-error view. When a network is available, it shows the WebView and
 * reloads the activity's url; otherwise the error stays.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

class ReloadClickListener implements MaterialEffectsListener {

    final AdvertSDKBrowserActivity activity;

    ReloadClickListener(AdvertSDKBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMaterialEffectsEnd() {
        if (DeviceUtils.isNetworkAvailable(activity)) {
            activity.updateViewState(AdvertSDKBrowserActivity.STATE_WEB_VIEW);
            activity.webView.loadUrl(activity.url);
        }
    }
}
