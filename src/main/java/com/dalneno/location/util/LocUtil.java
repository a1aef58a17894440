/*
 * Geographic helpers: great-circle distance between two coordinates in whole metres, and the
 * default locale written as a lowercase language tag.
 */
package com.dalneno.location.util;

import android.util.Log;

import java.util.Locale;

public class LocUtil {

    public static final double EARTH_RADIUS = 6378137.0;

    /**
     * 计算两个GPS点之间的实际距离 单位:m
     */
    static public int gps2m(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula on a sphere of radius EARTH_RADIUS. For example, (0,0) to (1,0) gives
        // a = 0.0174533 rad and s = a × 6378137 ≈ 111319.49 m, which is returned as 111319.
        double radLat1 = (lat1 * Math.PI / 180.0);
        double radLat2 = (lat2 * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng1 - lng2) * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round yields a long, so dividing by 10000 is integer division and s keeps only
        // whole metres.
        s = Math.round(s * 10000) / 10000;
        Log.e("location", "两点距离:" + s);
        return (int) s;
    }

    /**
     * 获取当前语言
     */
    public static String getLocalLanguage() {
        // Locale zh_CN yields "zh-cn"; a locale with no country yields only the language, for
        // example "en".
        return new StringBuffer().append(Locale.getDefault().getLanguage())
                .append("".equalsIgnoreCase(Locale.getDefault().getCountry()) ? "" : "-")
                .append(Locale.getDefault().getCountry().toLowerCase(Locale.getDefault())).toString();
    }
}
