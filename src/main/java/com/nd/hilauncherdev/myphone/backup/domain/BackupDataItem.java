/*
 * Defines a serializable item that a backup or restore list can show and tick, with its name,
 * icon, APK path and package and class names. Items sort by application name.
 */
package com.nd.hilauncherdev.myphone.backup.domain;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 用于备份恢复的实体类
 * 
 */
public class BackupDataItem implements Serializable, Comparable {
    private static final long serialVersionUID = 1L;

    // 是否选中
    public boolean checked = false;
    // 名称
    public String appName;
    // 图标
    public Drawable icon;
    public Integer iconRes;
    // 文件路径
    public String apkPath;
    // 包名与类名
    public String packageName;
    public String className;


    /**
     * Bridges the raw Comparable interface to the typed overload below; passing anything other
     * than a BackupDataItem throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return this.compareTo((BackupDataItem) another);
    }

    /**
     * Orders by appName with String.compareTo, which compares code units and is case-sensitive, so
     * "Zip" sorts before "alpha". Both items need a non-null appName.
     */
    public int compareTo(BackupDataItem another) {
        return this.appName.compareTo(another.appName);
    }
}
