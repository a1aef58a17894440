package com.nd.hilauncherdev.theme.module;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;

/**
 * 模块的种类. 模块放在MODULE_DIR下以键为名的目录里, 键中的'@'为目录分隔
 */
public class ThemeModuleManager {

	/** {键} */
	public static final String[][] MODULE_TYPES = {
			{"icons"},
			{"wallpaper"},
			{"weather"},
			{"widget@sms"},
			{"widget@lockscreen"},
	};

	/** 主题预览中为模块预留的预览图 */
	public static final String[] MODULE_PREVIEW_KEYS = {"icons", "weather"};

	/**
	 * 建好各类模块的目录
	 */
	public static void initModules() {
		for (String[] type : MODULE_TYPES) {
			new File(LauncherConstants.MODULE_DIR + type[0].replace("@", "/")).mkdirs();
		}
	}

	/**
	 * 分类对应的模块键, 不是模块的分类为null
	 */
	public static String getModuleType(String category) {
		for (String[] type : MODULE_TYPES) {
			if (type[0].equals(category)) {
				return type[0];
			}
		}
		return null;
	}
}
