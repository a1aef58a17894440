package com.nd.android.launcherbussinesssdk.recommend.click;

/**
 * One queued ad click: the link to load and the package to open in the store.
 */
class AdClickTask {
    final AdClickManager host;
    String packageId;
    String url;

    public AdClickTask(AdClickManager adClickManager) {
        host = adClickManager;
    }

    public AdClickTask(AdClickManager adClickManager, String packageId, String url) {
        host = adClickManager;
        this.packageId = packageId;
        this.url = url;
    }
}
