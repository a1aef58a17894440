/*
 * Parcelable creator that rebuilds ThemeShopSimpleTheme objects through their Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.nd.hilauncherdev.theme;

import android.os.Parcel;
import android.os.Parcelable;

final class ThemeSimpleThemeCreator implements Parcelable.Creator<ThemeShopSimpleTheme> {

	@Override
	public ThemeShopSimpleTheme createFromParcel(Parcel source) {
		return new ThemeShopSimpleTheme(source);
	}

	@Override
	public ThemeShopSimpleTheme[] newArray(int size) {
		return new ThemeShopSimpleTheme[size];
	}
	
	
}
