/*
 * Country code constants for DR news, plus a check of which country may use it.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.text.TextUtils;

public class NewsCountryCode {
    public static final String DR_GLOBAL = "GLOBAL";
    public static final String DR_IN = "IN";
    public static final String DR_MY = "MY";
    public static final String DR_US = "US";

    public static boolean isDrAllow(String cc) {
        // Only MY passes, ignoring case: "my" gives true, while "US", empty or null gives false.
        if (!TextUtils.isEmpty(cc) && DR_MY.equalsIgnoreCase(cc)) {
            return true;
        }
        return false;
    }

}
