/*
 * Static helpers for the wallpaper screens of the theme shop. They build a resolution string from
 * the screen size, launch a crop screen for an image path, download a loading picture once into
 * the app's files directory, recognise the bundled default wallpaper, report analytics events,
 * apply a wallpaper while catching any throwable, and format byte counts. replaceParameter
 * rebuilds a URL with one query value swapped and relies on getQueryParameterNames for the order
 * of the names. The methods share no state; the two public constants are the only fields.
 */
package com.dalneno.android.launcher91.themeshop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.FileCallback;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

import java.io.File;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class WpUtils {
    public static final int STAT_BASE_ID_CATE = 800000;
    public static final int STAT_BASE_ID_TOPIC=900000;

    public static String getWpResolutionAsString(Context context) {
        StringBuilder sb = new StringBuilder();
        // The width is twice the short side, so a 720x1280 screen gives "1440x1280".
        sb.append(ScreenUtil.getShortSide(context) * 2).append("x").append(ScreenUtil.getLongSide(context));
        return sb.toString();
    }


    public static int webP() {
        // Returns 1 on API 14 (Ice Cream Sandwich) and later, otherwise 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? 1 : 0;
    }

    public static void editWallPaper(Context context, String path, boolean newTask) {
        Intent intent = new Intent("com.nd.hilauncherdev.myphone.wallpaper.wallpaper_crop");
        intent.setType("image/*");
        if (newTask) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so callers holding such a context must pass true.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("image_path", path);
        context.startActivity(intent);
    }

    public static void downloadTSLoadingPic(Context context, String url) {
        // The same URL always encodes to the same file name, so the existence check below skips a
        // download that already completed.
        String fileName = LauncherUtils.encodeText(url);
        if (new File(context.getFilesDir(), fileName).exists()) {
            return;
        }

        try {
            // The request is tagged with its URL, and the callback writes the body to the files
            // directory under the encoded name; download errors are ignored by the empty onError.
            Corgi.get()
                    .tag(url)
                    .url(url)
                    .build()
                    .enqueue(new FileCallback(context.getFilesDir().getAbsolutePath(), fileName) {

                        @Override
                        public void onError(RequestCall requestCall, int code, String message, Exception exception) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isDefaultWallpaper(String wpPath) {
        // Returns false for null or empty paths; the match is on the suffix only, so the directory
        // does not matter.
        return !TextUtils.isEmpty(wpPath) && (wpPath.endsWith("default_wallpaper.jpg") || wpPath.endsWith("default_wallpaper_6500.jpg"));
    }

    public static void submitEnterDetailEvent(Context context,int mPlaceId) {
        // Any place id not listed below is reported as "unknown".
        String placeKey="unknown";
        switch (mPlaceId){
            case 4002:
                placeKey="zx";//最新
                break;
            case 4009:
                placeKey="tj";//推荐
                break;
            case 4008:
                placeKey="fl";//分类列表
                break;
            case 4003:
                placeKey="ph";//排行列表
                break;
            case 4011:
                placeKey="cnxh";//猜你喜欢详情页
                break;
            case 2002:
                placeKey="ss";//搜索结果页
                break;

        }
        HiAnalytics.submitEvent(context, 66500612, placeKey);

    }

    public static boolean mainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Catches every Throwable, including errors, and returns false whenever the apply call threw;
     * an OutOfMemoryError is also posted on the Rx bus as RxEvent.OOM.
     */
    public static boolean applyWallpaperCatchable(Context context, String path) {
        boolean ret = false;
        try {
            ret = PathUtil.applyWallpaper(context, path);
        } catch (Throwable e) {
            HiAnalytics.submitEvent(context, 66709904, "1");
            e.printStackTrace();
            if (e instanceof OutOfMemoryError) {
                RxBusHolder.getInstance().post(RxEvent.OOM);
            }
        }
        return ret;
    }


    public static String replaceParameter(String url, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return url;

        Uri uri = Uri.parse(url);

        // Opaque URIs such as "mailto:x" have no query to edit, so they are returned unchanged.
        if (uri.isOpaque()) {
            return url;
        }

        Set<String> names = getQueryParameterNames(uri);
        Uri.Builder builder = Uri.parse(String.format("%s://%s", uri.getScheme(), uri.getHost())).buildUpon().path(uri.getPath());
        for (String name : names) {
            String v = uri.getQueryParameter(name);
            if (key.equalsIgnoreCase(name)) {
                v = value;
            }
            builder = builder.appendQueryParameter(name, v);
        }
        names.clear();
        return builder.toString();
    }

    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri.isOpaque()) {
            return Collections.emptySet();
        }

        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        }

        // The LinkedHashSet keeps names in first-seen order and drops repeats, so "a=1&b&a=2"
        // yields {a, b}. The do-while runs at least once, so an empty query yields {""}.
        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            // An '=' found past this pair's '&' belongs to a later pair, so a name with no '='
            // runs to the end of its segment.
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            names.add(Uri.decode(name));

            start = end + 1;
        } while (start < query.length());

        return names;
    }

    /**
     * Rounding is upward to two decimals. For 1536 bytes the MB value rounds to 0.01, which is
     * below 1, so the KB branch gives "1.5KB". 2097152 bytes gives "2.0MB", and 0 gives "0.0KB".
     */
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue >= 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }
    public static boolean isWPIcon(Intent mIntent){
        if(mIntent==null||mIntent.getComponent()==null) return false;
        // The component's class name is lower-cased and compared with the lower-cased
        // ThemeShopMainActivity name, and the "tab" extra must equal "wallpaper". A null intent or
        // an intent with no component returns false.
        String clsName=mIntent.getComponent().getClassName().toLowerCase();
        boolean ret=ThemeShopMainActivity.class.getName().toLowerCase().equals(clsName)
                &&"wallpaper".equals(mIntent.getStringExtra("tab"));
        return ret;
    }
}
