/*
 * Plain holder for one backed-up application: package and class name, APK path, label, size, icon
 * and version name.
 */
package com.nd.hilauncherdev.myphone.backup.domain;

import android.graphics.drawable.Drawable;

/**
 * 项目模型类
 * <p/>
 * 
 */
public class BackupRecord {
    public String packageName;
    public String className;

    public String apkPath;
    public String appName;
    public long size;
    public Drawable icon;
    public String versionName;
}
