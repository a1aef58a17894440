package com.nd.hilauncherdev.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地主题列表及当前主题id
 */
public class ThemeListInfo {

	private final List<ThemeInfo2> themes = new ArrayList<ThemeInfo2>();
	private String currentTheme;

	public void addTheme(ThemeInfo2 theme) {
		themes.add(theme);
	}

	public List<ThemeInfo2> getThemes() {
		return themes;
	}

	public String getCurrentTheme() {
		return currentTheme;
	}

	public void setCurrentTheme(String currentTheme) {
		this.currentTheme = currentTheme;
	}
}
