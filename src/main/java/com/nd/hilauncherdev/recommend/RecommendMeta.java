/*
 * Holds one recommendation entry read from channel_recommend.xml: app identity, icon and APK
 * location, its source kind, and its launcher screen, cell and span. validate collects rule
 * violations into errors, which the loader uses to drop entries, and createLauncherIntent builds
 * the explicit intent that starts the app's main activity.
 */
package com.nd.hilauncherdev.recommend;

import android.content.ComponentName;
import android.content.Intent;

import com.nd.hilauncherdev.framework.recommend.ItemData;

public class RecommendMeta implements ItemData {

    /**
     * 本地加载Apk
     */
    public final static String srcLocal = "local";

    /**
     * Http下载Apk
     */
    public final static String srcHttp = "http";

    /**
     * Http动态下载Apk
     */
    public final static String srcDynamicHttp = "dynamic_http";

    /**
     * Http转跳
     */
    public final static String srcForwardHttp = "forward_http";

    /**
     * Http转跳
     */
    public final static String srcViewHttp = "view_http";

    public final static String srcRecommendMobo = "recommend_mobo";

    public String packageName;

    public String mainActivity;

    public String appName;

    public String appEnName;

    public String appIcon;

    public String apkPath;

    // 获取apk来源
    public String apkPathSrc;

    /**
     * Must be 1 to 5 for validate to pass.
     */
    public int screen;

    public int cellX;

    public int cellY;

    public int spanX;

    public int spanY;

    /**
     * Filled only by validate; each call appends, so calling it twice repeats every message.
     */
    public StringBuffer errors = new StringBuffer();

    // 图标字节数组
    public byte[] iconBytes;

    /**
     * Appends one message per broken rule without stopping, so one entry can report several
     * problems; empty strings count as missing.
     */
    public void validate() {
        if (packageName == null || packageName.equals(""))
            errors.append("-<package_name> is required");
        if (mainActivity == null || mainActivity.equals(""))
            errors.append("-<main_activity> is required");
        if (appName == null || appName.equals(""))
            errors.append("-<app_name> is required");
        if (appIcon == null || appIcon.equals(""))
            errors.append("-<app_icon> is required");
        if (apkPath == null || apkPath.equals(""))
            errors.append("-<apk_path> is required");
        if (!hasValidSrc())
            errors.append("-<apk_path src> options:local|http|dhttp");
        if (screen <= 0 || screen > 5)
            errors.append("-<screen> options:1~5");
        if (cellX < 0)
            errors.append("-<x> value must gt -1");
        if (cellY < 0)
            errors.append("-<y> value must gt -1");
    }

    /**
     * Each constant is the receiver of equals, so a null or unknown src returns false instead of
     * throwing.
     */
    public boolean hasValidSrc() {
        return srcLocal.equals(apkPathSrc) || srcHttp.equals(apkPathSrc)
                || srcDynamicHttp.equals(apkPathSrc)
                || srcForwardHttp.equals(apkPathSrc)
                || srcViewHttp.equals(apkPathSrc)
                || srcRecommendMobo.equals(apkPathSrc);
    }

    /**
     * ACTION_MAIN with the launcher category and an explicit component opens the app's main
     * activity; FLAG_ACTIVITY_NEW_TASK lets it be started from a non-activity context. packageName
     * and mainActivity must be non-null, which validate requires.
     */
    public Intent createLauncherIntent() {
        ComponentName cn = new ComponentName(packageName, mainActivity);
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setComponent(cn);
        i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RecommendMeta[");
        builder.append("packageName:").append(packageName);
        builder.append(",mainActivity:").append(mainActivity);
        builder.append(",applicationName:").append(appName);
        builder.append(",applicationEnName:").append(appEnName);
        builder.append(",applicationIcon:").append(appIcon);
        builder.append(",apkPath:").append(apkPath);
        builder.append(",apkPathSrc:").append(apkPathSrc);
        builder.append(",screen:").append(screen);
        builder.append(",x:").append(cellX);
        builder.append(",y:").append(cellY);
        builder.append(",spanX:").append(spanX);
        builder.append(",spanY:").append(spanY);
        builder.append("]");
        return builder.toString();
    }

}
