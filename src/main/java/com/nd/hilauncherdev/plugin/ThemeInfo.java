package com.nd.hilauncherdev.plugin;

/**
 * 主题中一个应用的图标项: themeId为应用类名或组件键, themeName为图标文件路径
 */
public class ThemeInfo {

	private String themeId;
	private String themeName;

	public String getThemeId() {
		return themeId;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}
}
