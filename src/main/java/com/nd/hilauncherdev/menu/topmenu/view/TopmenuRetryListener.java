/*
 * Retry action for the placeholder: when the button effect ends and the network is up, it switches
 * to the web state and loads the stored link; without a network, nothing happens.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

class TopmenuRetryListener implements MaterialEffectsListener {
	
    final TopmenuNewsActivity activity;

    TopmenuRetryListener(TopmenuNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMaterialEffectsEnd() {
        // 打开WEB界面
        if (DeviceUtils.isNetworkAvailable(this.activity)) {
            // 2 matches STATE_WEB in TopmenuNewsActivity.
            activity.showState(2);
            activity.webView.loadUrl(activity.linkUrl);
        }
    }
}
