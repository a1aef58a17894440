/*
 * Retries loading the agreement URL after the retry button's effect ends. It acts only when the
 * network is available; otherwise the tap does nothing.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

class UserAgreementRetryListener implements MaterialEffectsListener {

    final UserAgreementActivity activity;

    UserAgreementRetryListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMaterialEffectsEnd() {
        if(DeviceUtils.isNetworkAvailable(activity)){
            activity.showContent(2);
            activity.webView.loadUrl(activity.url);
        }
    }
}
