/*
 * Adds a recommendation date and a themeSp number to ThemeDetail.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

import com.nd.hilauncherdev.analytics.StatConfig;

public class ThemeRecomment extends ThemeDetail {

	private static final long serialVersionUID = -942577932265372375L;

	private String recommentDate; // 推荐日期

	public String getRecommentDate() {
		return recommentDate;
	}

	public void setRecommentDate(String recommentDate) {
		this.recommentDate = recommentDate;
	}

	public void setThemeSp(int themeSp) {
		this.themeSp = themeSp;
	}

	public int getThemeSp() {
		return themeSp;
	}

	/**
	 * Starts from StatConfig's default until setThemeSp changes it.
	 */
	private int themeSp = StatConfig.DEFAULT_THEME_SP;
}
