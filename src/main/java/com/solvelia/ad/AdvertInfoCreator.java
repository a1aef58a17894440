/*
 * Parcelable creator for AdvertInfo. createFromParcel delegates to the AdvertInfo(Parcel)
 * constructor and newArray returns a typed AdvertInfo array, so unparcelling yields AdvertInfo
 * instances.
 */
package com.solvelia.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvelia.ad.AdvertSDKManager.AdvertInfo;

final class AdvertInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return parseFromParcel(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newInfoArray(size);
	}
	
	public AdvertInfo parseFromParcel(Parcel in) {
		return new AdvertInfo(in);
	}
	
	public AdvertInfo[] newInfoArray(int size) {
		return new AdvertInfo[size];
	}
}
