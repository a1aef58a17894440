/*
 * Builds twenty ThemeRecommentTest items for one page, each titled with "=", a random number and
 * the fixed text ":pageIndex".
 */
package com.dalneno.android.launcher91.themeshop.theme;

import com.dalneno.android.launcher91.themeshop.theme.model.ThemeRecommentTest;

import java.util.ArrayList;
import java.util.List;

public class ThemeDataTest {

	public static List getThemeRecommentList(int pageIndex) {
		List mDataArr = new ArrayList();
		for (int i = 0; i < 20; i++) {
			ThemeRecommentTest data = new ThemeRecommentTest();
			data.title = "=" + Math.random() + ":pageIndex";
			mDataArr.add(data);
		}
		return mDataArr;
	}

}
