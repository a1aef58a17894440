/*
 * Small Android helpers for the news code: a Wi-Fi check, opening an article in the in-app web
 * view, a main-thread test, a portrait-oriented screen size string, and appending the device
 * locale to news URLs.
 */
package com.dalneno.android.launcher.newsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dalneno.android.launcher.newsdk.web.InternalWebViewActivity;

import java.util.Locale;

public class Utils {

    /**
     * True only when the active network is Wi-Fi and connected or connecting; with no active
     * network it is false.
     */
    public static boolean isWifiConnected(Context ctx) {
        ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
            if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * NEW_TASK lets ctx be a non-activity context; the URL is passed under the "news_url" extra.
     */
    public static void exploreDetail(Context ctx, String contentUrl) {
        Intent intent = new Intent(ctx, InternalWebViewActivity.class);
        intent.putExtra("news_url", contentUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Compares the main looper with the calling thread's looper, which is null on plain threads.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Always reports the portrait size: a landscape screen with widthPixels 1920 and heightPixels
     * 1080 still yields "1080x1920".
     */
    public static String getSolution(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        boolean isPortrait = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int width = isPortrait ? dm.widthPixels : dm.heightPixels;
        int height = isPortrait ? dm.heightPixels : dm.widthPixels;
        return String.format("%dx%d", width, height);
    }

    public static String getLocalUrl(final String newsUrl) {
        String url = newsUrl;
        Locale locale = Locale.getDefault();
        if (locale != null && !TextUtils.isEmpty(locale.getCountry()) && !TextUtils.isEmpty(locale.getLanguage())) {
            Uri uri = Uri.parse(newsUrl);
            StringBuilder builfer = new StringBuilder(newsUrl);
            String countryCode = uri.getQueryParameter("countryCode");
            String language = uri.getQueryParameter("language");
            // Decides whether the first added parameter starts with "?" or "&"; after countryCode
            // is added, language always uses "&".
            boolean hasQuery = !TextUtils.isEmpty(uri.getQuery());
            if (TextUtils.isEmpty(countryCode)) {
                builfer.append(hasQuery ? "&" : "?");
                builfer.append("countryCode").append("=").append(locale.getCountry());
                hasQuery = true;
            }
            if (TextUtils.isEmpty(language)) {
                builfer.append(hasQuery ? "&" : "?");
                String str = locale.getLanguage();
                // Java's Locale can report Indonesian as the legacy code "in", which is sent as
                // "id" for Indonesia.
                if ("in".equalsIgnoreCase(str) && "id".equalsIgnoreCase(locale.getCountry())) { //印尼语--in语
                    str = "id";
                }
                builfer.append("language").append("=").append(str);
            }
            url = builfer.toString();
            builfer.delete(0, builfer.length());
            Log.e("pdw","local:" + url);
        }

        return url;
    }

}
