/*
 * Decides whether a dynamically loaded plugin APK can be used as it is, must be refreshed, or must
 * be downloaded. It does this by comparing the local plugin file with version info and with copies
 * in the Wi-Fi download directory. getPluginState and getAssetPluginState each return a
 * PluginState and turn any exception into ERROR. Both read version codes through
 * getPackageVersion, which parses the APK archive, while findLatestPluginFile scans a directory
 * for the highest such version. getDownloadUrl builds the request address that downloadPlugin
 * fetches.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.kitset.HashUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.myphone.common.ITransfer.PluginState;
import com.nd.hilauncherdev.net.HttpClient2;
import com.nd.hilauncherdev.webconnect.downloadmanage.DownloadUtil;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.io.File;

public class PluginUtils {

    /** 资源服务器上按包名取插件文件的地址 */
    private static final String PLUGIN_DOWNLOAD_URL = "http://api.example/android/getdata.aspx?action=plugin";

    /**
     * With version info, the result is NORMAL only when the local file exists, is loaded, has the
     * same version code and matches the hash; anything else is OUT_OF_SYNC_FOR_INNER. Without
     * version info, the loaded file is weighed against the newest download, which may be copied
     * in.
     */
    public static PluginState getPluginState(
            Context context,
            String baseDir,
            String packageName,
            String pluginName
    ) {
        try {
            File dirFile = new File(baseDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            String pluginInfoString = DynamicPluginUtils.getPluginVersionInfo(context, packageName);
            String newVer = pluginInfoString;
            // baseDir is joined without a separator, so it must end with one: base "/x/" and name
            // "a.apk" give "/x/a.apk".
            String filePath = baseDir + pluginName;

            File pluginFile = new File(filePath);
            if (newVer != null && !"".equals(newVer)) {// 存在插件版本信息
                // Here the loaded check uses the package name derived from pluginName, while the
                // branch without version info checks packageName directly.
                if (!(pluginFile.exists() && DynamicPluginUtils.isPluginLoaded(context, DynamicPluginUtils.getPluginPackageName(pluginName)))) {// 插件不存在
                    return PluginState.INNER_PLUGIN;
                }
                int localFileVer = PluginUtils.getPackageVersion(context, filePath);
                int remoteFileVer = DynamicPluginUtils.parseVersionCode(newVer);
                String md5 = DynamicPluginUtils.parseMd5(newVer);
                String pluginMd5 = HashUtil.getFileHash(filePath);

                // An empty hash in the version info counts as out of sync even when the version
                // codes agree.
                if ("".equals(md5)) {// 无md5
                    return PluginState.OUT_OF_SYNC_FOR_INNER;
                }
                // 已存在相同版本
                if (remoteFileVer == localFileVer) {
                    // md5值一致,进行加载显示
                    if (pluginMd5.equals(md5)) {
                        return PluginState.NORMAL;
                    } else {
                        return PluginState.OUT_OF_SYNC_FOR_INNER;
                    }
                } else {
                    return PluginState.OUT_OF_SYNC_FOR_INNER;
                }
            } else {// 无插件版本信息
                if (pluginFile.exists() && DynamicPluginUtils.isPluginLoaded(context, packageName)) {
                    int localFileVer = PluginUtils.getPackageVersion(context, filePath);

                    // If no download matches, the versionCode found stays at its initial value, so
                    // a local file of version 0 or more is kept as the latest.
                    PluginFileInfo pluginInfo = PluginUtils.findLatestPluginFile(context, AppContext.WIFI_DOWNLOAD_PATH, packageName);
                    if (localFileVer >= pluginInfo.versionCode) {// 已存在最新版的插件
                        return PluginState.NORMAL;
                    } else { // 使用下载目录中更新的插件
                        // The plugin is unloaded and its file deleted before the newer download is
                        // copied into place. A failed copy is only logged, and the result is still
                        // OUT_OF_SYNC_FOR_OUTTER.
                        DynamicPluginUtils.unloadPlugin(context, packageName);
                        FileUtils.deleteFile(filePath);

                        try {
                            FileUtils.copyFile(AppContext.WIFI_DOWNLOAD_PATH + pluginInfo.fileName, WidgetType.MYPHONE_TYPE.getBaseDir() + pluginName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return PluginState.OUT_OF_SYNC_FOR_OUTTER;
                    }

                } else {// 拷贝下载过的插件
                    PluginFileInfo pluginFileInfo = PluginUtils.findLatestPluginFile(context, AppContext.WIFI_DOWNLOAD_PATH, packageName);
                    String name = pluginFileInfo.fileName;
                    // A non-empty name means a matching download was found; copying it gives
                    // OUTTER_PLUGIN, otherwise the plugin needs downloading.
                    if (!"".equals(name)) {
                        DynamicPluginUtils.unloadPlugin(context, packageName);
                        FileUtils.copyFile(AppContext.WIFI_DOWNLOAD_PATH + name, WidgetType.MYPHONE_TYPE.getBaseDir() + pluginName);
                        return PluginState.OUTTER_PLUGIN;
                    }
                    return PluginState.NEED_DOWNLOAD;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PluginState.ERROR;
        }
    }


    /**
     * 获取内置插件的加载状态
     */
    public static PluginState getAssetPluginState(
            Context context,
            String pluginBaseDir,
            String downloadPath,
            String packageName,
            String pluginName
    ) {
        try {
            File dirFile = new File(downloadPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
                // A missing download directory is created and reported as out of sync straight
                // away, without looking at the assets.
                return PluginState.OUT_OF_SYNC_FOR_INNER;
            }

            // 检查客户端内置版本的插件
            // 获取当前版本
            String newVer = "";
            String[] plugins = context.getAssets().list(pluginBaseDir);
            // Every asset name containing packageName overwrites newVer, so the last match in
            // listing order wins. That name is then parsed for the version code and hash.
            for (String str : plugins) {
                if (str.contains(packageName)) {
                    newVer = str;
                }
            }
            // 插件不存在 退出
            if ("".equals(newVer)) {
                return PluginState.OUT_OF_SYNC_FOR_INNER;
            }

            File pluginFile = new File(downloadPath + pluginName);
            if (!(pluginFile.exists() && DynamicPluginUtils.isPluginLoaded(context, DynamicPluginUtils.getPluginPackageName(pluginName)))) {
                return PluginState.OUT_OF_SYNC_FOR_INNER;
            }
            int localFileVer = PluginUtils.getPackageVersion(context, downloadPath + pluginName);
            int remoteFileVer = DynamicPluginUtils.parseVersionCode(newVer);
            // A version code of -1 from the asset name is treated as out of sync before any hash
            // is compared.
            if (remoteFileVer == -1) {
                return PluginState.OUT_OF_SYNC_FOR_INNER;
            }
            String md5 = DynamicPluginUtils.parseMd5(newVer);
            // Unlike getPluginState, the value compared is a hash of the file length joined with a
            // fixed suffix, not a hash of the file contents.
            String pluginMd5 = HashUtil.md5(pluginFile.length() + "91");
            // 无md5
            if ("".equals(md5)) {
                return PluginState.OUT_OF_SYNC_FOR_INNER;
            }

            // 已存在相同版本
            if (remoteFileVer == localFileVer) {
                // md5值一致,进行加载显示
                if (pluginMd5.equals(md5)) {
                    return PluginState.NORMAL;
                } else {
                    return PluginState.OUT_OF_SYNC_FOR_INNER;
                }
            } else {
                return PluginState.OUT_OF_SYNC_FOR_INNER;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PluginState.ERROR;
        }
    }


    /**
     * 下载插件
     */
    public static String downloadPlugin(Context context, String url) {
        return DownloadUtil.downloadFile(context, url, null, 10);
    }


    /**
     * 插件文件的下载地址：公共参数加上插件包名
     */
    public static String getDownloadUrl(Context context, String packageName) {
        StringBuffer url = new StringBuffer(PLUGIN_DOWNLOAD_URL);
        // The shared request parameters and identifier=packageName are appended to the base
        // address.
        HttpClient2.appendCommonParams(context, url, "identifier=" + packageName);
        return url.toString();
    }

    public static int getPackageVersion(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        // A path that is missing or not a parseable APK gives null info and so version 0, which
        // ranks lowest in findLatestPluginFile.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Only names accepted by PluginFileFilter for the package are checked, and pluginPath needs a
     * trailing separator. The strict greater-than keeps the first of equal versions and never
     * picks version 0: versions 3, 5, 5 select the first 5.
     */
    public static PluginFileInfo findLatestPluginFile(Context context, String pluginPath, String pluginPackageName) {
        int ver = 0;
        PluginFileInfo pluginInfo = new PluginFileInfo();
        if (pluginPath == null || "".equals(pluginPath)) {
            return pluginInfo;
        }
        if (pluginPackageName == null || "".equals(pluginPackageName)) {
            return pluginInfo;
        }

        File dir = new File(pluginPath);
        String[] pluginFiles = dir.list(new PluginFileFilter(pluginPackageName));
        // File.list returns null when the directory doesn't exist, which gives the same empty
        // result as no matches.
        if (pluginFiles == null || pluginFiles.length <= 0) {
            return pluginInfo;
        }
        for (String name : pluginFiles) {
            // Each candidate is parsed as an APK to read its version, so the cost grows with the
            // number of matching files.
            int pVer = getPackageVersion(context, pluginPath + name);
            if (pVer > ver) {
                ver = pVer;
                pluginInfo.versionCode = pVer;
                pluginInfo.fileName = name;
            }
        }
        return pluginInfo;
    }

}
