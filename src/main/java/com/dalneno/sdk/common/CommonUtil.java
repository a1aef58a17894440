package com.dalneno.sdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.dalneno.base.android.mob.util.DeviceUtil;
import com.dalneno.http.util.AppUtil;
import com.dalneno.location.util.PhoneUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设备、网络与文件的常用方法
 */
public class CommonUtil {

    public static int dip2px(Context context, float dpValue) {
        return DeviceUtil.dip2px(context, dpValue);
    }

    public static String getIMEI(Context context) {
        return PhoneUtil.getIMEI(context);
    }

    /**
     * sim卡的imsi，取不到时为空串
     */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCUID(Context context) {
        return AppUtil.getCuid(context, getIMEI(context));
    }

    /**
     * 运营商名称，取不到时为空串
     */
    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * wifi网卡的mac地址，取不到时为空串
     */
    public static String getMAC(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 屏幕宽高，像素
     */
    public static int[] getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[] { dm.widthPixels, dm.heightPixels };
    }

    public static String getVersionFromPkgInfo(Context context) {
        return PhoneUtil.getVersionName(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return PhoneUtil.isNetworkAvailable(context);
    }

    /**
     * 当前是否连着wifi
     */
    public static boolean isWifiEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 图片在目录homeDir下的保存路径，文件名取url的最后一段
     */
    public static String url2path(String url, String homeDir) {
        return homeDir + (url == null ? "" : url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * 下载url的内容保存到path，成功时返回true
     */
    public static boolean saveInternateImage(String url, String path) {
        Response response = null;
        try {
            response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                return false;
            }
            InputStream is = response.body().byteStream();
            OutputStream os = new FileOutputStream(new File(path));
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
