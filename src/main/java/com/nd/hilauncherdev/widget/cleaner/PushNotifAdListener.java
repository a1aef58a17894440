/*
 * Handles the push notification ad request. The first result cancels the view's timeout and, while
 * the view is still attached, shows either the loaded ad through AdLoadRunnable or the fallback
 * ad; clicks mark the result done.
 */
package com.nd.hilauncherdev.widget.cleaner;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;

/**
 * 推送通知广告请求监听器
 */
class PushNotifAdListener implements AdLoadCallback {
    final PushNotifCleanerResultADView view;

    PushNotifAdListener(PushNotifCleanerResultADView view) {
        this.view = view;
    }

    @Override
    public void onLoadCallBack(AdBean ad) {
        // Once adLoaded is set, late load or error callbacks are ignored.
        if (!view.adLoaded) {
            view.handler.removeCallbacks(view.timeoutRunnable);
            if (!view.isDetached) {
                // adRequested is set before the post, so it is already true when AdLoadRunnable
                // runs.
                view.adRequested = true;
                view.handler.post(new AdLoadRunnable(this, ad));
            }
        }
    }

    @Override
    public void onErrorCallBack(int errorCode) {
        if (!view.adLoaded) {
            view.handler.removeCallbacks(view.timeoutRunnable);
            if (!view.isDetached) {
                view.showFallbackAd();
            }
        }
    }

    @Override
    public void onClickCallBack(AdSlot adSlot) {
        if (view.resultView != null) {
            view.resultView.notifyResultDone();
        }
    }
}
