/*
 * Routes an ad click either straight to an app store or through a hidden WebView that follows the
 * ad's redirects. openAdUrl checks isMarketUrl: store links go to openMarket, and anything else
 * becomes a PendingAdTask in a static FIFO queue. loadNextPending loads one task at a time in a
 * single WebView held by a soft reference. AdWebViewClient handles that WebView's events; when a
 * page finishes or fails it clears pendingTask and pendingLoading and calls loadNextPending again,
 * so queued URLs run strictly in order. The queue, the current task and the busy flag are static,
 * so every instance shares them.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

/**
 * 统一处理广告点击逻辑
 */
public class AdClickHandler {

    /**
     * Created lazily by getInstance; the private constructor makes that the only way to get an
     * instance.
     */
    private static AdClickHandler instance = null;

    private static final String MARKET_SCHEME = "market";
    private static final String GOOGLE_PLAY_HOST = "play.google.com";
    private static final String MARKET_HOST = "market.android.com";

    private static final String VENDING_PACKAGE = "com.android.vending";
    private static final String AD_CLICK_TAG = "ad_click";

    private AdClickHandler() {

    }

    /**
     * Checks for null, then checks again inside the class lock, so two threads racing on first use
     * get the same handler.
     */
    public static AdClickHandler getInstance() {
        if (instance == null) {
            synchronized (AdClickHandler.class) {
                if (instance == null) {
                    instance = new AdClickHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 是否是商店域名
     */
    public static boolean isMarketUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        // A URL with the market scheme matches whatever its host is, while an http or https URL
        // matches only if its host equals one of the two store hosts exactly. A null host or
        // scheme simply fails the equals checks.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (GOOGLE_PLAY_HOST.equals(host) || MARKET_HOST.equals(host) || MARKET_SCHEME.equals(scheme))
            return true;
        else
            return false;
    }

    /**
     * 打开商店
     */
    static void openMarket(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as a WebView's.
        // The other flags keep the store out of recents and out of the back stack.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        //打开 Vending
        if (PackageUtils.isAppInstalled(context, VENDING_PACKAGE)) {
            intent.setPackage(VENDING_PACKAGE);
            BussinessAnalytics.submitClickEvent(context, 46120001, 0,11, 1, 1);
        } else {
            BussinessAnalytics.submitClickEvent(context, 46120001, 0, 13, 1, 1);
        }

        // Targets the store's resolving activity by class name when one is found. Otherwise the
        // intent stays implicit and any app that handles the URL may open it.
        List<ResolveInfo> resolveList = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : resolveList) {
            if (VENDING_PACKAGE.equals(info.activityInfo.packageName)) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                break;
            }
        }
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * 打开Google商店中相应应用的详情面板
     */
    public static void openGooglePlayDetail(Context context, String packageName) {
        // A null context or an empty package name does nothing. Otherwise it builds a store
        // details URL from the package name and hands it to openMarket.
        if (context == null)
            return;

        if (TextUtils.isEmpty(packageName))
            return;

        String appUrl = "https://play.google.com/store/apps/details?id=" + packageName;

        openMarket(context, appUrl);
    }

    /**
     * A null or empty url is not a market URL, so it is queued like any other link. packageName is
     * used only if the task's URL finishes loading unchanged.
     */
    public void openAdUrl(Context context, String packageName, String url) {
        if (context == null)
            return;

        if (isMarketUrl(url)) {
            openMarket(context, url);
        } else {
            //等待队列
            enqueue(context.getApplicationContext(), new PendingAdTask(this, packageName, url));
            // Starts a load only when none is running. Otherwise the new task waits until
            // AdWebViewClient finishes the current page.
            loadNextPending(context);
        }
    }

    /**
     * Locks on pendingQueue, the same lock dequeue uses, so adds and removes never interleave.
     */
    private void enqueue(Context context, PendingAdTask task) {
        synchronized (pendingQueue) {
            pendingQueue.add(task);
        }
    }

    /**
     * Under queueLock it sets pendingLoading before loading, so a second caller cannot start a
     * parallel load. While a load is busy this does nothing.
     */
    void loadNextPending(Context context) {
        synchronized (queueLock) {
            if (!pendingLoading) {
                pendingTask = dequeue();
                if (pendingTask != null) {
                    pendingLoading = true;
                    loadInWebView(context, pendingTask.url);
                } else {
                    pendingLoading = false;
                }
            }
        }
    }

    private PendingAdTask dequeue() {
        synchronized (pendingQueue) {
            // Returns null on an empty queue, because removeFirst would throw.
            if (pendingQueue.size() == 0) {
                return null;
            }
            return (PendingAdTask) pendingQueue.removeFirst();
        }
    }

    private void loadInWebView(Context context, String url) {
        // Reuses the one WebView while the soft reference still holds it and builds a new one
        // after it is reclaimed. JavaScript is on so script redirects run, images are blocked
        // because the page is never shown, and the client is set before the first load so the
        // first redirect is caught.
        if (webViewRef == null || webViewRef.get() == null) {
            WebView webView = new WebView(context);
            webViewRef = new SoftReference<>(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBlockNetworkImage(true);
            webView.setWebViewClient(createWebViewClient());

            webView.loadUrl(url);
        } else {
            ((WebView)webViewRef.get()).loadUrl(url);
        }
    }

    private WebViewClient createWebViewClient() {
        return new AdWebViewClient(this);
    }

    /**
     * Holds PendingAdTask objects: added at the tail and removed from the head.
     */
    private static final LinkedList pendingQueue = new LinkedList();
    private static final Object queueLock = new Object();
    private static SoftReference webViewRef = null;

    /**
     * Package-private so AdWebViewClient can compare the finished URL with this task's URL and
     * then reset both fields.
     */
    static PendingAdTask pendingTask = null;
    static boolean pendingLoading = false;
}
