/*
 * Newest plugin file found; empty name and version 0 mean none.
 */
package com.nd.hilauncherdev.myphone.common;

public class PluginFileInfo {
    public String fileName = "";
    public int versionCode = 0;
}
