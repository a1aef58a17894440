/*
 * Plain holder of an app's flags, label and package name; LabelComparator orders entries by label.
 */
package com.nd.hilauncherdev.myphone.appsort;

public class AppSortEntry {
    public int flags;
    /**
     * app名字
     */
    public String label;
    /**
     * app包名
     */
    public String packageName;
}
