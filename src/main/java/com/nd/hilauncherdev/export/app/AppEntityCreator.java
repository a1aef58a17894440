/*
 * Parcelable creator for AppEntity. createFromParcel builds each entity through its Parcel
 * constructor, and newArray returns an array of the given size holding only nulls.
 */
package com.nd.hilauncherdev.export.app;

import android.os.Parcel;
import android.os.Parcelable;

final class AppEntityCreator implements Parcelable.Creator<AppEntity> {

    public AppEntity createFromParcel(Parcel source) {
        return createEntity(source);
    }

    public AppEntity[] newArray(int size) {
        return createEntityArray(size);
    }

    public AppEntity createEntity(Parcel source) {
        return new AppEntity(source);
    }

    public AppEntity[] createEntityArray(int size) {
        return new AppEntity[size];
    }
}
