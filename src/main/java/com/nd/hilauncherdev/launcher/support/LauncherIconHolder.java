package com.nd.hilauncherdev.launcher.support;

import android.graphics.Bitmap;

/**
 * 图标缓存中一个组件的图标与名称
 */
public class LauncherIconHolder {
	public Bitmap bitmap;
	public String label;
	/** 图标来自主题 */
	public boolean fromTheme = false;
	/** 主题改变后需要重新生成 */
	public boolean needsRefresh = false;
	/** 与其它组件同名 */
	public boolean duplicate = false;
	/** 动态图标已画上当前内容 */
	public boolean flagged = false;
}
