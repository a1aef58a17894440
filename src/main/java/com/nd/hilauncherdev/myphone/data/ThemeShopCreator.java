/*
 * Supplies the theme shop entry for Data.THEME_SHOP: an intent to the theme shop activity with no
 * tab extra.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

final class ThemeShopCreator implements DataSource {
	@Override
	public AppInfo load(Context context) {
		return MyPhoneDataFactory.createThemeShopEntry(context);
	}
}
