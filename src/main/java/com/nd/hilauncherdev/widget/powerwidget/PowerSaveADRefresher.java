/*
 * Marks PowerSaveADView as paused, then asks it to request a new ad.
 */
package com.nd.hilauncherdev.widget.powerwidget;

class PowerSaveADRefresher implements Runnable {
    final PowerSaveADView adView;

    PowerSaveADRefresher(PowerSaveADView view) {
        adView = view;
    }

    @Override
    public void run() {
        adView.paused = true;
        adView.requestAd();
    }
}
