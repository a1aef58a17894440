package com.nd.hilauncherdev.dynamic.manager;

import com.nd.hilauncherdev.dynamic.bean.PluginInfo;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 插件的类加载器和包信息，按插件文件路径缓存，同一插件只加载一次。
 */
public class PluginLoaderManager {
	private static final Map<String, DexClassLoader> classLoaders = new HashMap<String, DexClassLoader>();
	private static final Map<String, PluginInfo> pluginInfos = new HashMap<String, PluginInfo>();

	/**
	 * Reuses the class loader already made for dexPath. A null parent means the launcher's own
	 * class loader, so plugins see the launcher's classes.
	 */
	public DexClassLoader createClassLoader(String dexPath, String dexOutputPath, String nativeLibDir,
			ClassLoader parent) {
		synchronized (classLoaders) {
			DexClassLoader loader = classLoaders.get(dexPath);
			if (loader == null) {
				if (dexOutputPath != null) {
					new File(dexOutputPath).mkdirs();
				}
				loader = new DexClassLoader(dexPath, dexOutputPath, nativeLibDir,
						parent != null ? parent : PluginLoaderManager.class.getClassLoader());
				classLoaders.put(dexPath, loader);
			}
			return loader;
		}
	}

	public void registerClassLoader(String dexPath, DexClassLoader classLoader) {
		synchronized (classLoaders) {
			classLoaders.put(dexPath, classLoader);
		}
	}

	public void putClassLoader(String dexPath, DexClassLoader classLoader) {
		registerClassLoader(dexPath, classLoader);
	}

	public PluginInfo getPluginInfo(String dexPath) {
		synchronized (pluginInfos) {
			PluginInfo info = pluginInfos.get(dexPath);
			if (info == null || info.getPackage() == null) {
				info = new PluginInfo(DynamicPluginUtils.parsePackage(dexPath));
				pluginInfos.put(dexPath, info);
			}
			return info;
		}
	}

	/**
	 * Forgets the plugin, so that a new file at the same path is loaded afresh.
	 */
	public void removePlugin(String dexPath) {
		synchronized (classLoaders) {
			classLoaders.remove(dexPath);
		}
		synchronized (pluginInfos) {
			pluginInfos.remove(dexPath);
		}
	}
}
