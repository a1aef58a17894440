/*
 * Plain record of one recommended app, as parsed by AppRecommendApi. Equality and hash use only
 * packageName, so entries with the same package count as one.
 */
package com.nd.hilauncherdev.readme.v6readme;

public class AppInfo {

    public static final int STATUS_GONE = 8;

    public static final int NO_ID = -1;

    public String id = "";
    public String name = "";
    public String packageName = "";
    public String iconUrl = "";
    public String downloadUrl = "";
    public String size = ""; // 文件大小
    public String memo = ""; // 文件描述

    public int downType;
    public int appSource;

    /**
     * Assumes packageName is non-null on both objects; the field defaults to an empty string.
     */
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AppInfo)) {
            return false;
        }
        AppInfo another = (AppInfo) obj;
        return another.packageName.equals(this.packageName);
    }

    public int hashCode() {
        return this.packageName.hashCode();
    }
}
