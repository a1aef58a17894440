/*
 * Rebuilds a CurThemeEntity from a Parcel by handing the parcel to its constructor, and makes
 * typed arrays of the requested size.
 */
package com.nd.hilauncherdev.export.theme;

import android.os.Parcel;
import android.os.Parcelable;

final class CurThemeEntityCreator implements Parcelable.Creator {

	@Override
	public CurThemeEntity[] newArray(int size) {
		return new CurThemeEntity[size];
	}

	@Override
	public CurThemeEntity createFromParcel(Parcel source) {
		return new CurThemeEntity(source);
	}

}
