/*
 * Listener handed to the loading widget: it mirrors the widget's load state into the manager's
 * per-type loading flags, and on a successful load stamps the trigger time and daily show count
 * through AdShowConfig.
 */
package com.nd.hilauncherdev.ad;

class AdStateCallback implements AdStateListener {

    final InterstitialAdManager manager;

    AdStateCallback(InterstitialAdManager adManager) {
        manager = adManager;
    }

    @Override
    public void onLoadStart(int adType) {
        manager.adLoadingStates.put(adType, true);
    }

    @Override
    public void onLoadEnd(int adType, boolean success) {
        manager.adLoadingStates.put(adType, false);
        if (success) {
            AdShowConfig.get().logEventTime(adType, System.currentTimeMillis());
        }
    }

}
