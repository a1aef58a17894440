/*
 * Builds plugin file paths under the app's private files directory: each plugin owns a
 * subdirectory named after it holding <name>.dex, while its jar sits in a caller-given parent
 * directory. getFilesPath is the base for every dex path and creates the directory when absent.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import java.io.File;

/**
 * DEX工具类
 */
public class DexFileUtils {

    /**
     * 取应用私有files目录，不存在则创建
     */
    public static String getFilesPath(Context context) {
        File filesDir = context.getFilesDir();
        // Falls back to the conventional data path for this package when getFilesDir yields null.
        if (filesDir == null) {
            filesDir = new File("/data/data/" + context.getPackageName()
                    + "/files");
        }
        if (!filesDir.exists()) {
            // Only the last level is created; a missing parent directory is not made.
            filesDir.mkdir();
        }
        return filesDir.getAbsolutePath();
    }

    /**
     * 删插件目录
     */
    public static void deletePluginDir(Context context, String pluginName) {
        FileUtils.deleteDirectory(getFilesPath(context) + "/" + pluginName);
    }

    public static void deleteDexFile(Context context, String pluginName) {
        FileUtils.deleteFile(getFilesPath(context) + "/" + pluginName + "/"
                + pluginName + ".dex");
    }

    public static boolean hasDexFile(Context context, String pluginName) {
        File dexFile = new File(getFilesPath(context) + "/" + pluginName + "/"
                + pluginName + ".dex");
        return dexFile != null && dexFile.exists();
    }

    public static boolean isNotEmpty(String str) {
        // Only null and "" count as empty; a string of spaces passes.
        return str != null && !"".equals(str);
    }

    /**
     * 插件JAR和DEX文件是否就绪
     */
    public static boolean isJarReady(Context context, String parentPath,
            String pluginName) {
        if (isNotEmpty(parentPath) && isNotEmpty(pluginName)) {
            // parentPath is joined without a separator, so it must end with "/", e.g.
            // "/sdcard/plugins/" and "foo" give /sdcard/plugins/foo.jar.
            File jarFile = new File(parentPath + pluginName + ".jar");
            // Ready only when both the jar and files/<name>/<name>.dex exist.
            return jarFile.exists() && hasDexFile(context, pluginName);
        }
        return false;
    }

}
