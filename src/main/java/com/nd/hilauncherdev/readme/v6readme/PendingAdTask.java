/*
 * One queued ad click: the URL AdClickHandler loads in its hidden WebView, and the package whose
 * store page opens if that URL finishes loading unchanged.
 */
package com.nd.hilauncherdev.readme.v6readme;

class PendingAdTask {

    final AdClickHandler owner;
    String packageName;
    String url;

    /**
     * Leaves packageName and url null.
     */
    public PendingAdTask(AdClickHandler handler) {
        owner = handler;
    }

    public PendingAdTask(AdClickHandler handler, String packageName, String url) {
        this.owner = handler;
        this.packageName = packageName;
        this.url = url;
    }
}
