package com.nd.hilauncherdev.launcher.view.icon.ui;

/**
 * 某个单元格尺寸下各种图标模式的图标区域与文字区域，由 IconLayoutCache 按尺寸缓存
 */
public class IconLayoutInfo {
	/** 小图标 */
	public IconCell smallIcon;
	public IconCell smallLabel;
	/** 中图标 */
	public IconCell mediumIcon;
	public IconCell mediumLabel;
	/** 大图标 */
	public IconCell largeIcon;
	public IconCell largeLabel;
	/** 场景下的图标 */
	public IconCell sceneIcon;
	public IconCell sceneHintIcon;
}
