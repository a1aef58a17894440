/*
 * Delayed task that sets the result ad view's adDone flag before loading the server ad.
 */
package com.nd.hilauncherdev.widget.cleaner;

/**
 * 结果页广告展示延迟任务
 */
class ResultADShowRunnable implements Runnable {
    final CleanerWidget1x1ResultADView view;

    ResultADShowRunnable(CleanerWidget1x1ResultADView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.adDone = true;
        view.loadServerAd();
    }
}
