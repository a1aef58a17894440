/*
 * Plain holder for one plugin entry read from the plugin configuration, with a toString that lists
 * every field.
 */
package com.nd.hilauncherdev.myphone.common;

public class PluginInfo {
    /**
     * 包名
     */
    public String pkg;
    /**
     * 插件名
     */
    public String file;
    /**
     * 版本号
     */
    public int version;
    public int type;
    /**
     * 是否自带的插件
     */
    public boolean isNative;

    @Override
    public String toString() {
        return "Plugin [pkg=" + pkg + ", file=" + file + ", version=" + version + ", type=" + type + ", isNative="
                + isNative + "]";
    }
}
