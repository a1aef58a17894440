/*
 * A task that FetchThread posts to the UI thread. It filters the fetched HTML by the rules for its
 * URL, detects the charset, loads the page with the URL as both base and history URL, then reports
 * the filtered page through onPageLoaded.
 */
package com.base.webpage;

import com.base.constant.Encodings;
import com.base.main.NDWebView;

class UiUpdateTask implements Runnable {

    final FetchThread fetchThread;
    private final String url;
    private final NDWebView webView;
    private String html;

    UiUpdateTask(FetchThread fetchThread, String url, NDWebView webView, String html) {
        this.fetchThread = fetchThread;
        this.url = url;
        this.webView = webView;
        this.html = html;
    }

    @Override
    public void run() {
        // Filtering runs before charset detection, so detection reads the filtered text.
        html = HtmlFilter.filterHtml(url, html);

        String charset = CharsetDetector.detectCharset(html);
        webView.loadDataWithBaseURL(url, html, Encodings.mimeHtml, charset, url);
        // Called after loading starts, and it receives the filtered HTML rather than the raw
        // download.
        webView.onPageLoaded(url, html, charset);
    }
}
