package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;

/**
 * 插件资源与文件
 */
public class PluginUtil {

	public static AssetManager newAssetManager() {
		try {
			return AssetManager.class.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 把 apk 或 jar 的资源加入 AssetManager */
	public static int addAssetPath(AssetManager am, String path) {
		try {
			return (Integer) AssetManager.class.getMethod("addAssetPath", String.class).invoke(am, path);
		} catch (Exception e) {
			return 0;
		}
	}

	/** 插件私有目录下的文件 */
	public static File getFile(Context context, String childPath) {
		return new File(context.getFilesDir(), childPath);
	}
}
