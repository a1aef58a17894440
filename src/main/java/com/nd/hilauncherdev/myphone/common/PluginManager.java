/*
 * Keeps the list of plugins declared in the bundled asset plugin/plugin.json and queues downloads
 * for entries that are out of date. The single instance parses the config once, in its
 * constructor, and keeps the Context it was first given; later getInstance calls ignore their
 * argument. checkUpdates compares each non-native entry's configured version with its installed
 * file, or else with the newest matching file in the Wi-Fi download folder. It hands all stale
 * entries to DownloadManager in one call.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginManager {
    private static final String PLUGIN_CONFIG_PATH = "plugin/plugin.json";

    private static PluginManager instance;
    private Context context;
    /**
     * Untyped lists: plugins holds PluginInfo objects, and nativePluginFiles holds the file names
     * of native entries.
     */
    private List plugins = new ArrayList();
    private List nativePluginFiles = new ArrayList();

    private PluginManager(Context context) {
        this.context = context;
        loadPluginConfig();
    }

    public synchronized static PluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginManager(context);
        }
        return instance;
    }

    public List getPlugins() {
        return plugins;
    }

    public List getNativePluginFiles() {
        return nativePluginFiles;
    }

    /**
     * Native plugins are skipped. For example, a config version of 5 with an installed file at
     * version 3 queues a download, while an installed file at version 5 queues nothing.
     */
    public void checkUpdates() {
        List list = getPlugins();
        List infos = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            PluginInfo p = (PluginInfo) list.get(i);
            if (!p.isNative) {
                String path = DynamicPluginUtils.getPluginPath(p);
                File file = new File(path);
                // The version is read from the plugin file only when the file exists and its
                // package is installed; otherwise the newest copy in the download folder is
                // compared instead.
                if (file.exists() && DynamicPluginUtils.isPluginInstalled(context, p.pkg)) {
                    int version = PluginUtils.getPackageVersion(context, path);
                    if (p.version > version) {
                        infos.add(createDownloadInfo(p));
                    }
                } else {
                    // check download path
                    PluginFileInfo fileInfo = PluginUtils.findLatestPluginFile(context, AppContext.WIFI_DOWNLOAD_PATH, p.pkg);
                    if (p.version > fileInfo.versionCode) {
                        infos.add(createDownloadInfo(p));
                    }
                }
            }
        }
        if (infos == null || infos.size() <= 0) {
            return;
        }
        DownloadManager.getInstance().addTasks(infos, false);
    }

    /**
     * Each download uses the package name as both task id and title, and saves the file as the
     * package name plus ".jar".
     */
    private BaseDownloadInfo createDownloadInfo(PluginInfo p) {
        String savePathName = PluginUtils.getDownloadUrl(context, p.pkg);
        return new BaseDownloadInfo(p.pkg, FileType.FILE_DYNAMIC_APK.getId(), savePathName, p.pkg,
                LauncherImageUtil.WIFI_DOWNLOAD_PATH, p.pkg + ".jar", "");
    }

    /**
     * Every entry needs all five keys. A missing key or malformed JSON stops parsing at that
     * point, and entries already added are kept.
     */
    private void loadPluginConfig() {
        try {
            InputStream is = context.getAssets().open(PLUGIN_CONFIG_PATH);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            JSONObject json = new JSONObject(sb.toString());
            JSONArray plugins = json.getJSONArray("plugin");
            int len = plugins.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = (JSONObject) plugins.get(i);
                PluginInfo plugin = new PluginInfo();
                plugin.pkg = obj.getString("pkg");
                plugin.file = obj.getString("file");
                plugin.version = obj.getInt("version");
                plugin.type = obj.getInt("type");
                plugin.isNative = obj.getBoolean("native");
                if (plugin.isNative) {
                    this.nativePluginFiles.add(plugin.file);
                }
                this.plugins.add(plugin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
