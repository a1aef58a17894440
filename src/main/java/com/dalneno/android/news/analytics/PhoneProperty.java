/*
 * Collects device, app and network facts as short text or number values, reading several of them
 * through the application context held in Constant.appContext, so that context must be set before
 * those static methods are called. The network checks ask ConnectivityManager for the active
 * network, and getNetMode combines that with the telephony radio type and a wap test into one
 * numeric code. getIMEI falls back to the Wi-Fi MAC address with colons stripped, which is cached
 * in a static field once a non-empty address has been read. Many methods swallow failures from
 * reflection, shell or system-service calls and return a default instead.
 */
package com.dalneno.android.news.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.TimeZone;

public class PhoneProperty {

    /**
     * Internal radio classes returned by mobileNetworkType; getNetMode maps 2G, 3G and 4G to its
     * own codes and sends UNKNOWN on to the wap test.
     */
    private static final int MOBILE_UNKNOWN = 0x01;
    private static final int MOBILE_2G      = 0x02;
    private static final int MOBILE_3G      = 0x03;
    private static final int MOBILE_4G      = 0x04;

    /**
     * Wi-Fi MAC address with colons removed, filled lazily by getAlternativeIMEI; while it is null
     * or empty, each call repeats the WifiManager lookup.
     */
    private static String NO_COLON_MAC;

    /**
     * 判断是否有网络链接
     *
     * @return Boolean true：当前设备有网络，wifi或者3g/2g，可以上网 false：当前设备没有网络
     */
    public static boolean isNetConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) Constant.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        // No active network, or one that is not yet connected, counts as offline.
        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        return (activeInfo == null) ? false : activeInfo.isConnected();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) Constant.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifi = false;
        if (connectivity == null) {
            isWifi = false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // True only for an active, connected Wi-Fi network; a connected mobile network or
                // any other type gives false.
                int type = info.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    isWifi = true;
                } else {
                    isWifi = false;
                }
            } else {
                isWifi = false;
            }
        }
        return isWifi;
    }

    public static boolean hasRootPermission() {
        boolean hasRoot = false;
        try {
            // Checks only whether an su file exists in these two paths; nothing is run, so the
            // result reflects file presence, not granted permission.
            File su = new File("/system/bin/su");
            File su2 = new File("/system/xbin/su");
            if (su.exists() || su2.exists()) {
                hasRoot = true;
            }
        } catch (Exception e) {

        }
        return hasRoot;
    }

    /**
     * 是否可以召回应用
     */
    public static boolean recallApp() {
        // No condition is checked; the answer is always false.
        return false;
    }

    /**
     * 获取分辨率
     */
    public static String getScreenResolution() {
        Context context = Constant.appContext;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);

        // getMetrics reports the current display size, which follows orientation, so the two sides
        // are reordered below.
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Smaller side first, so portrait and landscape give the same text: 1080 by 1920 and 1920
        // by 1080 both give 1080*1920.
        int min = (width < height) ? width : height;
        int max = (width < height) ? height : width;
        return min + "*" + max;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Constant.appContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        // Without a TelephonyManager, or when getDeviceId is null or empty, the MAC-based value is
        // used, and the result may then be an empty string.
        if (tm == null) {
            imei = getAlternativeIMEI();
        } else {
            imei = tm.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                imei = getAlternativeIMEI();
            }
        }
        return imei;
    }

    public static String getAlternativeIMEI() {
        String alternativeImei = "";
        // A cached value skips the WifiManager lookup entirely.
        if (!TextUtils.isEmpty(NO_COLON_MAC)) {
            alternativeImei = NO_COLON_MAC;
        } else {
            WifiManager mWifiManager = (WifiManager) Constant.appContext
                    .getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager != null) {
                try {
                    WifiInfo wi = mWifiManager.getConnectionInfo();
                    if (wi != null) {
                        NO_COLON_MAC = wi.getMacAddress();
                        if (!TextUtils.isEmpty(NO_COLON_MAC)) {
                            // An address aa:bb:cc:dd:ee:ff becomes aabbccddeeff, and this stripped
                            // form is what gets cached.
                            NO_COLON_MAC = NO_COLON_MAC.replaceAll(":", "");
                        }
                    }
                } catch (Exception e) {

                }
            }
            // A null or empty MAC gives an empty string rather than null, and the cache stays
            // unset, so the next call tries again.
            if (TextUtils.isEmpty(NO_COLON_MAC)) {
                return "";
            } else {
                alternativeImei = NO_COLON_MAC;
            }
        }
        return alternativeImei;
    }

    public static String getCPUABI() {
        // Starts from Build.CPU_ABI, then takes the first line printed by getprop; if the command
        // throws, the Build value is kept, but a null or blank line replaces it with an empty
        // string.
        String abi1 = android.os.Build.CPU_ABI;
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            abi1 = input.readLine();
        } catch (Exception e1) {
        }

        if (abi1 == null || abi1.trim().length() == 0) {
            abi1 = "";
        }

        try {
            // CPU_ABI2 is read by reflection, so a missing field or null value only lands in the
            // catch and leaves abi1 as it is. A non-blank second ABI is appended after a comma,
            // giving for example armeabi-v7a,armeabi, or ,armeabi when the first part is empty.
            Field field = android.os.Build.class.getField("CPU_ABI2");
            Object obj = field.get(null);
            String abi2 = obj.toString();

            if (abi2 == null || abi2.trim().length() == 0) {
                abi2 = null;
            }

            if (abi2 != null) {
                abi1 = abi1 + "," + abi2;
            }
        } catch (Exception e1) {
        }

        return abi1;
    }

    public static String getAppVersion() {
        Context context = Constant.appContext;
        // The default 0.0 is returned when the package lookup throws.
        String version = "0.0";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Cut to at most 50 characters, so a 60-character name keeps its first 50.
        return version.length() > 50 ? version.substring(0, 50) : version;
    }

    public static String getOsVersion() {
        // Returns the API level number; getRomVersion gives the release name instead.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model;
    }

    public static String getRomVersion() {
        String version = Build.VERSION.RELEASE;
        return version.length() > 50 ? version.substring(0, 50) : version;
    }

    public static long getTimeZone() {
        // The raw offset leaves out daylight saving. Dividing the milliseconds by 60000 gives
        // minutes, so UTC+8 (28800000 ms) gives 480 and UTC-5 gives -300.
        long offset = TimeZone.getDefault().getRawOffset();
        long min = offset / (60 * 1000);
        return min;
    }

    // language
    public static String getLanguage() {
        // Joins language and country with a hyphen, e.g. zh-CN; a locale with no country gives a
        // trailing hyphen, as in en-.
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    public static boolean needSetProxy(Context context) {
        boolean needSetProxy = false;
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
        // Only a non-Wi-Fi active network is tested. If its extra info (the APN name on mobile
        // networks) contains lowercase wap, a proxy is needed; otherwise a CDMA subtype needs one
        // only when a default proxy host and port are set.
        if (netWorkInfo != null && !"wifi".equals(netWorkInfo.getTypeName().toLowerCase())) {
            if (netWorkInfo.getExtraInfo() != null && netWorkInfo.getExtraInfo().contains("wap")) {
                needSetProxy = true;
            } else {
                if (netWorkInfo.getSubtypeName().toLowerCase().contains("cdma")
                        && Proxy.getDefaultHost() != null && Proxy.getDefaultPort() != -1) {
                    needSetProxy = true;
                }
            }
        }

        return needSetProxy;
    }

    public static boolean isWap(Context context) {
        boolean wap = false;
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }

            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            // Same wap test as needSetProxy but without the CDMA rule; a null extra info counts as
            // not wap, and any exception gives false.
            if (netWorkInfo != null && !"wifi".equals(netWorkInfo.getTypeName().toLowerCase())) {
                String str = netWorkInfo.getExtraInfo();
                if (str == null) {
                    str = "";
                }
                if (str.contains("wap")) {
                    wap = true;
                }
            }
        } catch (Exception e) {
        }

        return wap;
    }

    /**
     * Returns 0 when the context is missing, a call throws, or the type is neither Wi-Fi nor
     * mobile; 1 when no network is connected; 10 for Wi-Fi; 50, 60 or 70 for 2G, 3G or 4G mobile;
     * and for an unknown mobile type, 50 if wap, else 30.
     */
    public static int getNetMode() {
        try {
            Context context = Constant.appContext;
            if (context == null) {
                return 0;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null ConnectivityManager throws here, and the catch turns that into 0.
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return 1;
            }

            if (!activeNetInfo.isConnected()) {
                return 1;
            }

            int type = activeNetInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 10;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                int mobileType = mobileNetworkType(context);
                if (mobileType == MOBILE_2G) {
                    return 50;
                } else if (mobileType == MOBILE_3G) {
                    return 60;
                } else if (mobileType == MOBILE_4G) {
                    return 70;
                }

                // Reached only for MOBILE_UNKNOWN, since the three known classes return above; a
                // wap connection then gets the same code as 2G.
                if (isWap(context)) {
                    return 50;
                } else {
                    // 联网模式未知，上面已经判断了wap模式。这种情况就是当成net
                    return 30;
                }
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    private static int mobileNetworkType(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return MOBILE_UNKNOWN;
        }

        int networkType = tm.getNetworkType();
        // GPRS, EDGE, CDMA, 1xRTT and iDEN count as 2G; UMTS, the EVDO and HSPA variants and eHRPD
        // as 3G; LTE as 4G. Any type not listed falls through to MOBILE_UNKNOWN.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return MOBILE_UNKNOWN;
        }

        return MOBILE_UNKNOWN;
    }

    public static String getAndroidID() {
        String androidId = Settings.Secure.getString(Constant.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // An empty id is turned into null, so callers see null for both a missing and an empty
        // value.
        return TextUtils.isEmpty(androidId) ? null : androidId;
    }
}
