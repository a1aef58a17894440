/*
 * Main-thread subscriber for the resume-ad observable. It receives the trigger type chosen by
 * LauncherResumeAdAction as a string, with an empty string meaning no ad, and decides whether to
 * load an interstitial in the background or show the loading widget.
 */
package com.nd.hilauncherdev.ad;

import android.content.Context;
import android.text.TextUtils;

import rx.functions.Action1;

class AdTypeResultAction implements Action1 {

    final InterstitialAdManager manager;

    final Context context;

    AdTypeResultAction(InterstitialAdManager adManager, Context ctx) {
        manager = adManager;
        context = ctx;
    }

    @Override
    public void call(Object adTypeStr) {
        handleAdType((String) adTypeStr);
    }

    /**
     * An empty string does nothing. Otherwise pendingInterstitial is set first, so that if a
     * background load is already running, ExpiryCheckRunnable shows its ad when it finishes. For
     * the theme apply types, an open widget is switched to its result view and dropped, or else a
     * new widget is opened and switched at once.
     */
    public void handleAdType(String adTypeStr) {
        if (!TextUtils.isEmpty(adTypeStr)) {
            int adType = Integer.parseInt(adTypeStr);
            manager.pendingInterstitial = true;
            //已经在后台加载了，不需要再cancel了
            if (manager.adLoadingStates.get(adType)) {
                if (manager.shouldShowWidget(adType) && manager.loadingWidget != null) {
                    manager.loadingWidget.showResult(context.getString(2131297617));
                    manager.loadingWidget = null;
                }
                return;
            }
            if (manager.shouldLoadInBackground(adType)) {
                manager.loadAd(context, adType);
                return;
            }
            if (manager.shouldShowWidget(adType)) {
                if (manager.loadingWidget != null) {
                    manager.loadingWidget.showResult(context.getString(2131297617));
                    manager.loadingWidget = null;
                } else {
                    //startLoading ，show loading
                    manager.showLoadingWidget(context, adType, false);
                }
            }
        }
    }

}
