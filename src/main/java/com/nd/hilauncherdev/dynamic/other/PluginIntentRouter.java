/*
 * Plugin context wrapper whose activity and service launches are sent to the shop-process host
 * activity and host service. It also keeps one static PluginLoaderManager for the whole process
 * that holds plugin class loaders keyed by dex path. Every new instance registers its loader
 * there, and the static helpers create loaders, read plugin info and remove plugins in that same
 * registry.
 */
package com.nd.hilauncherdev.dynamic.other;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.dynamic.PluginSrcNotFoundException;
import com.nd.hilauncherdev.dynamic.PluginContextWrapper;
import com.nd.hilauncherdev.dynamic.bean.PluginInfo;
import com.nd.hilauncherdev.dynamic.manager.PluginLoaderManager;

import dalvik.system.DexClassLoader;

public class PluginIntentRouter extends PluginContextWrapper {

	private static final PluginLoaderManager pluginRegistry;
	
	static {
		pluginRegistry = new PluginLoaderManager();
	}
	
	public PluginIntentRouter(Context ctx, int theme,
			String dexPath, String pkgname, DexClassLoader loader) throws PluginSrcNotFoundException{
		super(ctx, theme, dexPath, pkgname, loader);
		// This runs only after the super constructor succeeds, so a PluginSrcNotFoundException
		// leaves the registry untouched. Each further router for the same dex path calls
		// putClassLoader again with that key.
		pluginRegistry.putClassLoader(dexPath, loader);
	}
	
	/**
	 * 创建插件的类加载器
	 */
	public static DexClassLoader createPluginClassLoader(String dexPath
			, String dexOutputPath, String libsPath, ClassLoader newpcl){
		// PluginLoaderServiceForShopProcess gets its loader here on every start command.
		return pluginRegistry.createClassLoader(dexPath, dexOutputPath, libsPath, newpcl);
	}
	
	public static PluginInfo loadResourceId(String dexPath){
		return pluginRegistry.getPluginInfo(dexPath);
	}
	
	public static void removePlugin(String dexPath){
		pluginRegistry.removePlugin(dexPath);
	}
	
	@Override
	public void launchActivity(Intent intent, int resultCode, boolean lauchHistory){
		// The resultCode and lauchHistory arguments are ignored, so the launch always goes out
		// with -1 and false.
		PluginLoaderActivityForShopProcess.startPluginActivity(hostContext, 
				dexPath, packageName, intent, -1, false);

	}

	@Override
	public ComponentName launchService(Intent intent){
		return PluginLoaderActivityForShopProcess.startPluginService(
				hostContext, dexPath, packageName, intent);

	}

	@Override
	public boolean stopService2(Intent intent){
		// A stop request goes to resolvePluginService with this wrapper's own dex path and package
		// name.
		return PluginLoaderActivityForShopProcess.resolvePluginService(
				hostContext, dexPath, packageName, intent);
	}
}
