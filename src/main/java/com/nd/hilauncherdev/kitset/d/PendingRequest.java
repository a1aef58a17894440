/*
 * One queued PlayStoreLauncher request: the link loaded in the WebView and the package whose store
 * details open afterwards.
 */
package com.nd.hilauncherdev.kitset.d;

class PendingRequest {

    final PlayStoreLauncher	owner;

    String					packageName;
    String					url;

    public PendingRequest(PlayStoreLauncher owner) {
        this.owner = owner;
    }

    public PendingRequest(PlayStoreLauncher owner, String packageName, String url) {
        this.owner = owner;

        this.packageName = packageName;
        this.url = url;
    }
}
