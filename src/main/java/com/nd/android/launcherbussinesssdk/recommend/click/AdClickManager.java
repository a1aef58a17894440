package com.nd.android.launcherbussinesssdk.recommend.click;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

/**
 * Opens ad click targets. Store links go straight to the store. Other links load one at a time in
 * a WebView that is never shown, and it follows them until a store link comes up or the page
 * finishes.
 */
public class AdClickManager {
    private static final String PLAY_HOST = "play.google.com";
    private static final String MARKET_HOST = "market.android.com";
    private static final String VENDING_PACKAGE = "com.android.vending";
    private static final String MARKET_SCHEME = "market";

    private static final String AD_CLICK_TAG = "ad_click";

    private static AdClickManager instance;

    private AdClickManager() {
    }

    public static AdClickManager getInstance() {
        if (instance == null) {
            synchronized (AdClickManager.class) {
                if (instance == null) {
                    instance = new AdClickManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clicks waiting for the shared WebView, oldest first.
     */
    @SuppressWarnings("rawtypes")
    private final static LinkedList pendingQueue = new LinkedList();
    private final static Object queueLock = new Object();
    /**
     * The WebView is held softly so memory pressure can reclaim it. loadInWebView builds a new one
     * when it is gone.
     */
    private static SoftReference webViewRef = null;

    /**
     * The task now loading and whether a load is running. AdWebViewClient clears both when a page
     * finishes or fails.
     */
    static AdClickTask current = null;
    static boolean loading = false;

    public static boolean isMarketUrl(String url) {
        boolean inMarketHosts = false;

        if (!TextUtils.isEmpty(url)) {
            Uri testUri = Uri.parse(url);
            String scheme = testUri.getScheme();
            String host = testUri.getHost();
            if (PLAY_HOST.equals(host) || MARKET_HOST.equals(host) || MARKET_SCHEME.equals(scheme)) {
                inMarketHosts = true;
            }
        }
        return inMarketHosts;
    }

    static void openMarketUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK lets this start from a context that is not an activity, such as the WebView's.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Sends the link to the Play Store app when it can handle it. Otherwise the system picks
        // the handler.
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (VENDING_PACKAGE.equals(resolveInfo.activityInfo.packageName)) {
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                break;
            }
        }

        ActivityUtils.startActivitySafely(context, intent);
    }

    public static void openAppInStore(Context context, String packageId) {
        if (context != null && !TextUtils.isEmpty(packageId)) {
            StringBuilder marketUrlBuilder = new StringBuilder();
            marketUrlBuilder.append("https://play.google.com").append("/store/apps/details?id=").append(packageId);
            String marketUrl = marketUrlBuilder.toString();
            openMarketUrl(context, marketUrl);
        }
    }

    /**
     * A null context ignores the click. Links that are not store links are queued, then started at
     * once unless another load is running.
     */
    public void handleClick(Context context, String packageId, String url) {
        if (context != null) {
            if (isMarketUrl(url)) {
                openMarketUrl(context, url);
            } else {
                enqueue(context.getApplicationContext(), new AdClickTask(this, packageId, url));
                processNext(context);
            }
        }
    }

    private void enqueue(Context context, AdClickTask adClickObj) {
        synchronized (pendingQueue) {
            pendingQueue.add(adClickObj);
        }
    }

    /**
     * Starts the next task only when no load is running. Each finished or failed load calls back
     * here, so the queue drains one task at a time.
     */
    void processNext(Context context) {
        synchronized (queueLock) {
            if (!loading) {
                current = dequeue();
                if (current != null) {
                    loading = true;
                    loadInWebView(context, current.url);
                } else {
                    loading = false;
                }
            }
        }
    }

    private AdClickTask dequeue() {
        synchronized (pendingQueue) {
            if (pendingQueue.size() == 0) {
                return null;
            } else {
                return (AdClickTask) pendingQueue.removeFirst();
            }
        }
    }

    /**
     * Reuses the one WebView while it is still reachable. JavaScript stays on so pages that
     * redirect by script still move on, and images are not fetched.
     */
    private void loadInWebView(Context context, String url) {
        if (webViewRef == null || webViewRef.get() == null) {
            WebView myWebView = new WebView(context);
            webViewRef = new SoftReference(myWebView);

            WebSettings webSettings = myWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(true);

            myWebView.setWebViewClient(createWebViewClient());
            myWebView.loadUrl(url);
        } else {
            WebView myWebView = (WebView) webViewRef.get();
            myWebView.loadUrl(url);
        }
    }

    private WebViewClient createWebViewClient() {
        return new AdWebViewClient(this);
    }
}
