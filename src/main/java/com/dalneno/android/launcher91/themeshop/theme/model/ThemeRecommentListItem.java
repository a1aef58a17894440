/*
 * Holds one recommendation list: its themes, a date-time string and a title that starts as an
 * empty string.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

import java.util.ArrayList;
import java.util.List;

public class ThemeRecommentListItem {

	private List mListTheme = new ArrayList();
	private String drDatatime;
	private String title = "";

	public List getmListTheme() {
		return mListTheme;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to it are seen here.
	 */
	public void setmListTheme(List mListTheme) {
		this.mListTheme = mListTheme;
	}

	public void setDrDateTime(String dt) {
		drDatatime = dt;
	}

	public String getDrDatatime() {
		return drDatatime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
