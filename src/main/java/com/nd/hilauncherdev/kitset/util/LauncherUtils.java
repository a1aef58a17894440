/*
 * Static helpers for a launcher: appending encoded text to a URL, reporting a low-memory analytics
 * event, joining int arrays, starting an app by package, applying a font through a view tree,
 * comparing and formatting times, and reading ad and licence switches. The methods keep no state
 * of their own. The licence checks share the LAUNCHER_IS_LICENSED database entry, which
 * isUnlicensedAdHidden creates as "false" when it is absent.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.HashUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LauncherUtils {

    /**
     * A null msg becomes empty, and empty text encodes to "", so the result is then just url.
     */
    public static String concatEncoded(String msg, String url) {
        return url + encodeText(msg == null ? "" : msg);
    }

    public static String encodeText(String msg) {
        // Null and empty input skip HashUtil entirely and give "".
        if (msg != null && !"".equals(msg)) {
            return "" + HashUtil.encode(msg);
        }
        return "";
    }

    public static void submitLowMemoryEvent(Context context, Exception e) {
        //低于5M为低内存
        boolean isLowMemory = (MemoryUtils.getAvailableMemory() / 1024) / 1024 < 5;
        String category = isLowMemory ? "1" : "0";
        // With an exception the category is prefixed by its simple class name, e.g. an
        // IllegalStateException under low memory gives "IllegalStateException-1".
        if (e != null) {
            category = e.getClass().getSimpleName() + "-" + category;
        }
        HiAnalytics.submitEvent(context, 66709903, category);
    }

    /**
     * 合并两个int数组
     */
    public static int[] concatArrays(int[] arr1, int[] arr2) {
        int[] arr3 = null;
        // When one side is null the other array itself is returned, not a copy, and two nulls give
        // null.
        if (arr1 == null && arr2 != null) {
            arr3 = arr2;
            return arr3;
        } else if (arr1 != null && arr2 == null) {
            arr3 = arr1;
            return arr3;
        } else if (arr1 == null && arr2 == null) {
            arr3 = null;
            return arr3;
        }
        int len1 = arr1.length;
        int len2 = arr2.length;
        // Example: [1, 2] and [3] give a new [1, 2, 3]; if either side is empty the other array
        // itself is returned, and two empty arrays return arr2.
        if (len1 != 0) {
            if (len2 != 0) {
                // The component type of an int[] is int, so this creates a new int[len1 + len2],
                // which the cast accepts.
                arr3 = (int[]) Array.newInstance(arr1.getClass().getComponentType(), len1 + len2);
                System.arraycopy(arr1, 0, arr3, 0, len1);
                System.arraycopy(arr2, 0, arr3, len1, len2);
            } else {
                arr3 = arr1;
            }
            return arr3;
        }
        return arr2;
    }

    public static void launchApp(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        // A package with no launchable activity gives no intent, and the method then does nothing.
        Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivitySafely(context, intent);
        }
    }

    /**
     * 对所有子TextView应用字体
     */
    public static void applyFontToTextViews(ViewGroup root) {
        // Depth-first walk: a TextView, including subclasses such as Button, gets the font on its
        // paint, and any other ViewGroup is searched recursively.
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                FontUtils.applyFont(tv.getPaint());
                // Setting the same text again makes the view lay out and draw with the changed
                // paint.
                tv.setText(tv.getText());
            } else {
                if (v instanceof ViewGroup) {
                    applyFontToTextViews((ViewGroup) v);
                }
            }
        }
    }

    /**
     * 比较时间1和时间2是否有1小时的间隔
     */
    public static boolean isHourGap(long time1, long time2) {
        // Times are compared to the minute, dates included: 10:30 to 11:30 counts, 10:30 to 11:29
        // does not.
        return time2 / 60000 - time1 / 60000 >= 60;
    }

    /**
     * 比较时间1和时间2是否有1天的间隔
     */
    public static boolean isDayGap(long time1, long time2) {
        String dateString1 = DateUtil.formatDate(new Date(time1));
        String dateString2 = DateUtil.formatDate(new Date(time2));

        // Year, month and day are read in that order from the pieces split on "-", so DateUtil's
        // string must have that layout.
        String[] dateArray1 = dateString1.split("-");
        String[] dateArray2 = dateString2.split("-");

        int year1 = Integer.parseInt(dateArray1[0]);
        int month1 = Integer.parseInt(dateArray1[1]);
        int day1 = Integer.parseInt(dateArray1[2]);

        int year2 = Integer.parseInt(dateArray2[0]);
        int month2 = Integer.parseInt(dateArray2[1]);
        int day2 = Integer.parseInt(dateArray2[2]);


        // True if any one field of time2 is larger: day 31 of month 12 to day 1 of month 1 next
        // year gives day -30, month -11, year +1, so true; two times on the same day give false.
        return day2 - day1 > 0 || month2 - month1 > 0 || year2 - year1 > 0;
    }

    public static String formatDate(Date date) {
        // A new formatter is made on each call because SimpleDateFormat holds mutable state;
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return df.format(date);
    }

    public static String formatMonthDay(long longTime) {
        // Zero and negative times, the epoch included, give null rather than a date.
        if (longTime <= 0)
            return null;
        SimpleDateFormat df = new SimpleDateFormat("MM-dd", Locale.US);
        Date date = new Date(longTime);
        return df.format(date);
    }


    /**
     * 隐藏部分广告的开关，如果该开关打开，并且用户是未授权用户，则不显示广告
     */
    public static boolean isUnlicensedAdHidden(Context context) {
        // A null context gives false without touching the database.
        if (context != null) {
            LauncherDatabase dbHelper = LauncherDatabase.getInstance(context);

            // 从数据库读取---是否已授权
            String isLicensed = dbHelper.getConfig(AppContext.LAUNCHER_IS_LICENSED);
            // A missing flag is stored as "false" so later reads, here and in
            // isLicenseCheckRequired, find an entry.
            if (isLicensed == null) {
                dbHelper.setConfig(AppContext.LAUNCHER_IS_LICENSED, String.valueOf(false));
            }

            // Try to hide ads for unLicensed users.
            boolean b = context.getResources().getBoolean(R.bool.hide_all_ads) && !Boolean.valueOf(dbHelper.getConfig(AppContext.LAUNCHER_IS_LICENSED));
            // True only when hide_all_ads is set and the stored flag is not "true" in any letter
            // case, since Boolean.valueOf gives false for null or any other text.
            return b;
        }

        return false;
    }

    /**
     * The licence is checked at each start until the stored licence flag says licensed.
     */
    public static boolean isLicenseCheckRequired(Context context) {
        String isLicensed = LauncherDatabase.getInstance(context).getConfig(AppContext.LAUNCHER_IS_LICENSED);
        // Boolean.valueOf is true only for "true", ignoring case, so a null entry or any other
        // value makes the check required.
        return !Boolean.valueOf(isLicensed);
    }

    /**
     * Preference key whose set state isPadUpdated reports.
     */
    public static final String KEY_PAD_UPDATED = "pad_updated";

    /**
     * Whether the tablet start-up task has run; it marks this with
     * LauncherPreferences.enableSetting(KEY_PAD_UPDATED).
     */
    public static boolean isPadUpdated(Context context) {
        return LauncherPreferences.getInstance().isSettingSet(KEY_PAD_UPDATED);
    }

    /**
     * 屏蔽所有广告开关，如果设置为隐藏所有广告，则不显示广告
     */
    public static boolean isAdsHidden(Context context) {
        if (context != null) {
            // Only the hide_all_ads resource decides here; unlike isUnlicensedAdHidden, the
            // licence flag is not read.
            return context.getResources().getBoolean(R.bool.hide_all_ads);
        }
        return false;
    }

    /**
     * 获取TelephonyManager.CALL_STATE_IDLE
     *
     * @return true:通话状态处于空闲状态，没有通话状态，通话结束        false:正在通话中
     */
    public static boolean isCallIdle(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing and an active call both count as not idle.
        return telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }
}
