/*
 * Mutable holder for one app-market item, with public fields for display text, colors, download
 * details and rating. toAppMarketItem copies the download-related fields into a new AppMarketItem
 * and derives its APK file name and save path from them.
 */
package com.nd.hilauncherdev.drawer.view.appmarket.model;

import com.nd.hilauncherdev.appmarket.AppMarketItem;
import com.nd.hilauncherdev.appmarket.AppMarketConstants;

public class AppMarketInfo {

    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";
    public static final String TYPE_6 = "6";
    public static final String TYPE_7 = "7";
    public static final String TYPE_8 = "8";

    public String title;
    public String detailUrl;
    public String tags;

    /**
     * Colors are ARGB ints; the defaults are opaque dark gray text, an opaque blue highlight and
     * an opaque white border.
     */
    public int textColor = 0xFF333333;
    public int highlightColor = 0xFF0000FF;
    public int borderColor = 0xFFFFFFFF;

    public String packageName;
    public String iconUrl;
    public String versionName;
    public int versionCode;
    public String category;
    public String apkUrl;
    public String size;
    public int star;
    public String downloadNumber;

    public String sourceLabel;
    public String notice;

    public String summary;


    public String subDescription;

    public Object extra;

    public AppMarketInfo() {
    }

    public AppMarketInfo(String title, String detailUrl, String tags) {
        this.title = title;
        this.detailUrl = detailUrl;
        this.tags = tags;
    }

    /**
     * Same as the three-argument form, but also replaces the default text color.
     */
    public AppMarketInfo(String title, String detailUrl, String tags, int textColor) {
        this.title = title;
        this.detailUrl = detailUrl;
        this.tags = tags;
        this.textColor = textColor;
    }

    public AppMarketItem toAppMarketItem() {
        AppMarketItem appMarketItem = new AppMarketItem();
        appMarketItem.setPackageName(packageName);
        appMarketItem.setDetailUrl(detailUrl);
        appMarketItem.setIconUrl(iconUrl);
        appMarketItem.setTitle(title);
        appMarketItem.setVersionName(versionName);
        // versionCode is stored as a string, so an unset code of 0 becomes "0".
        appMarketItem.setVersionCode(String.valueOf(versionCode));
        appMarketItem.setApkUrl(apkUrl);
        appMarketItem.setSize(size);
        appMarketItem.setDownloadNumber(downloadNumber);

        // The name joins the package name and version name read back through the getters; for
        // example, "com.example.app" and "1.2" give "com.example.app1.2.apk", which is appended
        // directly to APK_SAVE_DIR to form the path.
        appMarketItem.setApkFileName(appMarketItem.getPackageName() + appMarketItem.getVersionName() + ".apk");
        appMarketItem.setApkFilePath(AppMarketConstants.APK_SAVE_DIR + appMarketItem.getApkFileName());
        appMarketItem.setStar(star);
        return appMarketItem;
    }
}
