package com.base.webpage;

import android.app.Activity;

import com.base.main.NDWebView;

class FetchThread extends Thread {

    private final String url;
    private final NDWebView webView;

    FetchThread(String url, NDWebView webView) {
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The page goes to this fetch's own UI task, so another fetch cannot replace it.
            String html = PageFetcher.fetchPage(url);
            // The web view's context must be an Activity. Otherwise the ClassCastException is
            // swallowed and nothing is shown.
            Activity activity = (Activity) webView.getContext();
            activity.runOnUiThread(new UiUpdateTask(this, url, webView, html));
        } catch (Exception ignored) {
        }
    }
}
