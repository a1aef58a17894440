/*
 * Device lookups for connectivity state, package version name, telephony device id and a channel
 * id read from an assets file. Each lookup maps its failure cases to a fixed fallback of false,
 * "1.0" or "" rather than returning null.
 */
package com.dalneno.location.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class PhoneUtil {

    /**
     * True only when the context is non-null, a connectivity service exists, and the active
     * network is both available and connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isNet = false;
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isAvailable() && info.isConnected())
                    isNet = true;
            }
        }
        return isNet;
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /**
     * Any exception, such as an unknown package name, gives "1.0", and so does a null or empty
     * versionName.
     */
    public static String getVersionName(Context appContext, String pkgName) {
        String name = "";
        try {
            PackageInfo packanageInfo = appContext.getPackageManager().getPackageInfo(pkgName,
                    PackageManager.GET_META_DATA);
            name = packanageInfo.versionName;
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(name) ? "1.0" : name;
    }

    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imeiNO = "";
        if (tm == null)
            return imeiNO;
        try {
            // getDeviceId can throw SecurityException without the phone-state permission; that
            // case and a null result both yield "".
            imeiNO = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imeiNO == null) {
            imeiNO = "";
        }
        return imeiNO;
    }

    /**
     * 获取渠道号
     */
    public static String getChannelFromAssets(Context context) {
        InputStream is = null;
        int len = 0;
        String chId = "";
        try {
            is = context.getAssets().open("NdChannelId.xml");
            // This is a single read of at most 256 bytes. If the asset is empty, read returns -1,
            // the String constructor throws, and the catch leaves chId as "".
            byte[] buff = new byte[256];
            len = is.read(buff);
            String xml = new String(buff, 0, len);
            // The channel id is the "chl" text under the "nddata" child, with "" as its default.
            chId = ElementX.parse(xml, null).getChild("nddata").getChildText("chl", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return chId;
    }
}
