package com.nd.hilauncherdev.widget.cleaner;

class AdViewShowTask implements Runnable {

    final PushNotifCleanerResultADView view;

    AdViewShowTask(PushNotifCleanerResultADView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // adReady is set first, so it is already true while showAd runs.
        view.adReady = true;
        view.showAd();
    }

}
