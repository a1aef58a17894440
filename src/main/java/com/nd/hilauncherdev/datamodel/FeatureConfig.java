package com.nd.hilauncherdev.datamodel;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

/**
 * 功能开关
 */
public class FeatureConfig {

	/** 情景桌面按手机布局设计，平板上不提供 */
	public static boolean isSceneDesktopHidden() {
		return DeviceUtils.isTablet();
	}
}
