/*
 * Recreates a ModuleEntity by giving the Parcel to its constructor, and returns typed ModuleEntity
 * arrays of the requested size.
 */
package com.nd.hilauncherdev.export.theme;

import android.os.Parcel;
import android.os.Parcelable;

final class ModuleEntityCreator implements Parcelable.Creator {

	@Override
	public ModuleEntity[] newArray(int size) {
		return new ModuleEntity[size];
	}

	@Override
	public ModuleEntity createFromParcel(Parcel source) {
		return new ModuleEntity(source);
	}

}
