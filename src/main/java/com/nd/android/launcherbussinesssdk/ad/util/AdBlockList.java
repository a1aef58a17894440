package com.nd.android.launcherbussinesssdk.ad.util;

import java.util.HashSet;
import java.util.Set;

/**
 * 广告黑名单：名单中的应用包名的广告不下发（自定义来源 1 的除外）。
 */
public class AdBlockList {
    private static final Set<String> packages = new HashSet<String>();

    public static boolean contains(String packageName) {
        synchronized (packages) {
            return packages.contains(packageName);
        }
    }
}
