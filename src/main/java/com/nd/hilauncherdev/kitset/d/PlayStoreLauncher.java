/*
 * Sends app links to the Play Store. Links that already point at the store start a view intent at
 * once; any other link is queued with its package name and loaded in a hidden WebView, one request
 * at a time. loadNextPending takes the next request only while loading is false, and records it in
 * the static pendingRequest. PlayStoreWebViewClient reads that field when the page finishes or
 * fails, opens the package's details page on success, clears both fields and calls loadNextPending
 * again, so the queue drains in insertion order.
 */
package com.nd.hilauncherdev.kitset.d;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

/**
 * Opens Play Store links directly, or loads other links in an off-screen WebView
 * one at a time and opens the package's store details once the page has loaded.
 */
public class PlayStoreLauncher {

    private static PlayStoreLauncher instance;
    private final static String AD_CLICK_KEY = "ad_click";

    private static final String MARKET_SCHEME = "market";
    private static final String PLAY_HOST = "play.google.com";
    private static final String MARKET_HOST = "market.android.com";
    private static final String VENDING_PACKAGE = "com.android.vending";

    public static final String PLAY_STORE_DETAILS_PREFIX = "https://play.google.com/store/apps/details?id=";

    /**
     * Raw SoftReference to the shared WebView; stays null until the first non-store link is
     * loaded.
     */
    private static SoftReference webViewRef = null;
    /**
     * FIFO of PendingRequest objects, guarded by its own monitor in enqueue and pollPending.
     */
    private static final LinkedList pendingQueue = new LinkedList();
    static PendingRequest pendingRequest = null;
    private static final Object lock = new Object();
    /**
     * Set when a request is handed to the WebView and reset by the client's finish or error
     * callback; while true, loadNextPending does nothing, which keeps one page loading at a time.
     */
    static boolean loading = false;

    public static PlayStoreLauncher getInstance() {

        if (null == instance) {
            synchronized (PlayStoreLauncher.class) {
                if (null == instance) {
                    instance = new PlayStoreLauncher();
                }
            }
        }
        return instance;
    }

    public void open(final Context ctx, final String originalPkgName, final String originalStoreTarget) {
        if(ctx == null) return;
        if (isPlayStoreUrl(originalStoreTarget)) {
            launchUrl(ctx, originalStoreTarget);
        } else {
            enqueue(
                    ctx.getApplicationContext(),
                    new PendingRequest(this, originalPkgName, originalStoreTarget));
            // The WebView, if one has to be created, is built from ctx as passed, not from the
            // application context.
            loadNextPending(ctx);
        }
    }

    private void enqueue(Context context, PendingRequest targetRequest) {

        synchronized (pendingQueue) {
            pendingQueue.add(targetRequest);
        }
    }

    void loadNextPending(Context context) {

        synchronized (lock) {
            if (!loading) {

                // Polling and setting loading under one lock means two concurrent calls to this
                // method cannot both start a load.
                pendingRequest = pollPending();

                if (pendingRequest != null) {
                    loading = true;

                    loadInWebView(context, pendingRequest.url);
                } else {
                    // An empty queue leaves the launcher idle until the next open call.
                    loading = false;
                }
            }
        }
    }

    private PendingRequest pollPending() {

        synchronized (pendingQueue) {
            // Returns null on an empty queue instead of letting removeFirst throw
            // NoSuchElementException.
            return (pendingQueue.size() == 0 ? null : (PendingRequest) pendingQueue.removeFirst());
        }
    }

    private void loadInWebView(Context context, String url) {

        // Settings and the client are applied only when a new WebView is made; a reused one keeps
        // its client, including that client's error flag.
        if (webViewRef == null || webViewRef.get() == null) {
            // The WebView is only softly held and is created again once it was collected
            WebView webView = new WebView(context);
            webViewRef = new SoftReference(webView);

            // Load the page off-screen with JavaScript on and network images blocked
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBlockNetworkImage(true);
            webView.setWebViewClient(createWebViewClient());
            webView.loadUrl(url);

        } else {
            // Reuse the existing WebView
            WebView webView = (WebView) webViewRef.get();
            webView.loadUrl(url);
        }
    }

    private WebViewClient createWebViewClient() {

        return new PlayStoreWebViewClient(this);
    }

    public static boolean isPlayStoreUrl(String url) {

        if (!TextUtils.isEmpty(url)) {
            Uri aUri = Uri.parse(url);
            String scheme = aUri.getScheme();
            String host = aUri.getHost();

            if (PlayStoreLauncher.PLAY_HOST.equals(host) || PlayStoreLauncher.MARKET_HOST.equals(host)
                    || PlayStoreLauncher.MARKET_SCHEME.equals(scheme)) {
                return true;
            }
        }

        return false;
    }

    static void launchUrl(Context context, String url) {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as a WebView's;
        // the other flags keep the store screen out of recents and history and skip the
        // transition.
        it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (PackageUtils.isPackageInstalled(context, VENDING_PACKAGE)) {
            // Target the Play Store app directly when it is installed
            it.setPackage(VENDING_PACKAGE);
        }
        ActivityUtils.startActivity(context, it);
    }

    /**
     * Example: package "com.a.b" gives the details prefix followed by "com.a.b", which
     * isPlayStoreUrl accepts by host; a null context or empty package does nothing.
     */
    public static void openPlayStoreDetails(Context context, String pkg) {
        if (context != null && !TextUtils.isEmpty(pkg)) {
            PlayStoreLauncher.launchUrl(context,PLAY_STORE_DETAILS_PREFIX + pkg);
        }
    }

    private PlayStoreLauncher() {
    }
}
