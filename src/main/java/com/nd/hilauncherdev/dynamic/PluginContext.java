/*
 * Gives a plugin its own Context, built by PluginContextWrapper from the host context, theme, dex
 * path, package name and class loader, and sends the plugin's activity and service launches back
 * through PluginLoaderActivity. All instances and the static helpers share one
 * PluginLoaderManager, so class loaders and parsed plugin info are kept per dex path for the whole
 * process.
 */
package com.nd.hilauncherdev.dynamic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.dynamic.manager.PluginLoaderManager;
import com.nd.hilauncherdev.dynamic.bean.PluginInfo;

import dalvik.system.DexClassLoader;

public class PluginContext extends PluginContextWrapper {

    /**
     * Shared by every PluginContext and by the hosts that call the static helpers below; its
     * entries are keyed by dex path.
     */
    private final static PluginLoaderManager pluginManager = new PluginLoaderManager();

    public PluginContext(Context context, int themeId, String dexPath,
                         String packageName, DexClassLoader classLoader) throws PluginSrcNotFoundException {
        super(context, themeId, dexPath, packageName, classLoader);
        // Reached only if the super constructor did not throw PluginSrcNotFoundException, so a
        // plugin whose source is missing never has its loader registered.
        pluginManager.registerClassLoader(dexPath, classLoader);
    }

    public static DexClassLoader createClassLoader(String dexPath, String dexOutputPath, String nativeLibDir, ClassLoader parent) {
        return pluginManager.createClassLoader(dexPath, dexOutputPath, nativeLibDir, parent);
    }

    /**
     * Returns the manager's PluginInfo for this dex path; the hosts read the parsed package from
     * it.
     */
    public static PluginInfo loadResourceId(String dexPath) {
        return pluginManager.getPluginInfo(dexPath);
    }

    public static void removePlugin(String dexPath) {
        pluginManager.removePlugin(dexPath);
    }

    @Override
    public void launchActivity(Intent intent, int requestCode, boolean isStartActivityForResult) {
        PluginLoaderActivity.launchPluginActivity(hostContext, dexPath, packageName, intent, -1, false);
    }

    @Override
    public ComponentName launchService(Intent intent) {
        return PluginLoaderActivity.startPluginService(hostContext, dexPath, packageName, intent);
    }

    @Override
    public boolean stopService2(Intent intent) {
        return PluginLoaderActivity.stopPluginService(hostContext, dexPath, packageName, intent);
    }

}
