/*
 * Rebuilds a KeyConfigEntity from a Parcel by passing the parcel to its constructor, and creates
 * typed arrays of the requested length.
 */
package com.nd.hilauncherdev.export.theme;

import android.os.Parcel;
import android.os.Parcelable;

final class KeyConfigEntityCreator implements Parcelable.Creator {

	@Override
	public KeyConfigEntity[] newArray(int size) {
		return new KeyConfigEntity[size];
	}

	@Override
	public KeyConfigEntity createFromParcel(Parcel source) {
		return new KeyConfigEntity(source);
	}

}
