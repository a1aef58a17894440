/*
 * Holds a day label and a theme list that starts empty.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

import java.util.ArrayList;

public class ThemeDailyItem {
	public ThemeDailyItem() {
	}

	public String day;

	public ArrayList themes = new ArrayList();
}
