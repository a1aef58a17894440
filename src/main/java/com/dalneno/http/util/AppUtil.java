package com.dalneno.http.util;

import android.content.Context;
import android.provider.Settings;

import com.dalneno.http.encrypt.DigestUtils;
import com.dalneno.location.util.PhoneUtil;

public class AppUtil {

    public static String getVersionName(Context context) {
        return PhoneUtil.getVersionName(context);
    }

    /**
     * 设备唯一标识：由ANDROID_ID与imei算出的摘要，加上"|"与倒序的imei
     */
    public static String getCuid(Context context, String imei) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = imei == null ? "" : imei;
        return DigestUtils.md5Hex(androidId + id).toUpperCase() + "|" + new StringBuilder(id).reverse();
    }
}
