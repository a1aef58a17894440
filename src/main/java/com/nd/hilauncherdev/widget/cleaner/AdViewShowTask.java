package com.nd.hilauncherdev.widget.cleaner;

class AdViewShowTask implements Runnable {

    final PushNotifCleanerResultADView view;

    AdViewShowTask(PushNotifCleanerResultADView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // adLoaded is set first, so results that arrive after the timeout are ignored.
        view.adLoaded = true;
        view.showFallbackAd();
    }

}
