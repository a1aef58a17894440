package com.dalneno.android.launcher.newsdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class GooglePlayUtil {
    public static final String GOOGLE_PLAY_WEB_PREFIX = "https://play.google.com/store/apps/";
    public static final String GOOGLEP_PACKAGE_NAME = "com.android.vending";

    public static final String[] urlFilters = {"play.google.com", "market.android.com"};

    /**
     * Returns null when the link is not a store link, or when the web fallback has no handler.
     */
    public static Intent gotoGoogle(Context context,String desPackage) {
        Intent intent = null;
        if (canMatcherReffer(desPackage)) {
            if (PackageUtil.hasInstalled(context,GOOGLEP_PACKAGE_NAME)) {
                intent = gotoGooglePlay(context, desPackage);
            } else {
                intent = gotoWebGooglePlay(context, desPackage);
            }
        }

        return intent;
    }

    /**
     * desPackage is parsed as a URI, so it must be a full link and not a bare package name.
     */
    public static Intent gotoGooglePlay(Context context,String desPackage) {
        Intent intent = null;
        try {
            String packageName = desPackage;
            Uri uri = Uri.parse(packageName);
            intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            // Pins the Intent to a fixed store activity, so the link opens in the store app rather
            // than a chooser.
            intent.setClassName(GOOGLEP_PACKAGE_NAME, "com.android.vending.AssetBrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }


    public static Intent gotoWebGooglePlay(Context context,String desPackage) {
        Intent intent = null;
        try {
        	if (!TextUtils.isEmpty(desPackage)) {
        		if (desPackage.contains("market://details")) {
        			desPackage = desPackage.replace("market://", GOOGLE_PLAY_WEB_PREFIX);
        		}
        	}
            Uri uri = Uri.parse(desPackage);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            
            // Returns null when no installed activity can handle the URI.
            if (!PackageUtil.queryActivity(context,intent)) {
                intent = null;
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return intent;
    }

    public static boolean canMatcherReffer(String str) {
        boolean result = false;
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("market://")) {
                result = true;
            } else if (null != urlFilters && urlFilters.length > 0) {
                for (String filterStr : urlFilters) {
                    if (!TextUtils.isEmpty(filterStr)) {
                        if (str.contains(filterStr)) {
                        	result = true;
                        	break;
                        }
                    }
                }
            }
        }
        return result;
    }
}
