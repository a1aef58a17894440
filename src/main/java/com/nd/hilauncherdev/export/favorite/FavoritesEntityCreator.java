/*
 * Parcelable creator for FavoritesEntity. createFromParcel delegates to the FavoritesEntity Parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package com.nd.hilauncherdev.export.favorite;

import android.os.Parcel;
import android.os.Parcelable;

final class FavoritesEntityCreator implements Parcelable.Creator<FavoritesEntity> {

    public FavoritesEntity createFromParcel(Parcel source) {
        return createEntity(source);
    }

    public FavoritesEntity[] newArray(int size) {
        return createEntityArray(size);
    }

    public FavoritesEntity createEntity(Parcel source) {
        return new FavoritesEntity(source);
    }

    public FavoritesEntity[] createEntityArray(int size) {
        return new FavoritesEntity[size];
    }

}
