/*
 * Interstitial callbacks for one load started by InterstitialAdManager.loadAdWithDelay, carrying
 * the trigger type, the open delay in milliseconds, the expiry timeout and the context. A
 * successful load schedules ExpiryCheckRunnable, which decides whether to show the ad. A failure
 * clears the type's loading flag and both pending flags. Show, click and dismiss are forwarded to
 * analytics, and a show also stamps the trigger time and daily show count in AdShowConfig.
 */
package com.nd.hilauncherdev.ad;

import android.content.Context;
import android.util.Log;

import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.interstitial.InterstitialListener;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class InterstitialAdListener2 implements InterstitialListener {

    final InterstitialAdManager manager;

    final long delayOpenTime;

    final int adType;

    final long loadTimeout;

    final Context context;

    InterstitialAdListener2(InterstitialAdManager adManager, long delay, int ad, long timeout, Context ctx) {
        manager = adManager;
        delayOpenTime = delay;
        adType = ad;
        loadTimeout = timeout;
        context = ctx;
    }

    @Override
    public void onLoaded() {
        long nowFromLoadingTime = (System.currentTimeMillis() - manager.loadStartTime);
        Log.e("pdw", "nowFromLoadingTime=" + nowFromLoadingTime + " delayOpenTime=" + delayOpenTime);
        // Waits only for what is left of the open delay, measured from loadStartTime. For example,
        // with a 3000 ms delay, a load finished after 1200 ms is posted with 1800 ms, and one
        // finished after 4000 ms runs at once.
        manager.handler.postDelayed(new ExpiryCheckRunnable(this), (nowFromLoadingTime > delayOpenTime ? 0 : delayOpenTime - nowFromLoadingTime));
        Log.e("pdw", "load Interstitial ad succ");
    }

    @Override
    public void onFailed(int code) {
        manager.adLoadingStates.put(adType, false);
        manager.pendingInterstitial = false;
        manager.pendingAppLoading = false;
        HiAnalytics.submitEvent(context, 69052503, "3");
        Log.e("pdw", "load Interstitial ad failed");
    }

    @Override
    public void onShown() {
        AdShowConfig.get().logEventTime(adType, System.currentTimeMillis());
        if (adType == AdShowConfig.APP_LOADING) {
            BussinessAnalytics.submitPageStartEvent(context, 96010106);
        } else {
            BussinessAnalytics.submitPageStartEvent(context, 41030001);
        }
        // The slot passed here is always position 3 with source 6, whatever network served the ad.
        manager.reportAdEvent(context, adType, 1, new AdSlot(3, 6));
        HiAnalytics.submitEvent(context, 69052501);
        Log.e("pdw", "show Interstitial ad");
    }

    @Override
    public void onClicked() {
        manager.reportAdEvent(context, adType, 2, new AdSlot(3, 6));
        HiAnalytics.submitEvent(context, 69052502);
        Log.e("pdw", "click Interstitial ad");
    }

    @Override
    public void onDismissed() {
        if (adType == AdShowConfig.APP_LOADING) {
            BussinessAnalytics.submitPageEndEvent(context, 96010106);
        } else {
            BussinessAnalytics.submitPageEndEvent(context, 41030001);
        }
    }
}
