/*
 * Parcelable creator for ConfigEntity. createFromParcel delegates to the ConfigEntity Parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package com.nd.hilauncherdev.export.config;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfigEntityCreator implements Parcelable.Creator<ConfigEntity> {

    @Override
    public ConfigEntity createFromParcel(Parcel source) {
        return createEntity(source);
    }

    @Override
    public ConfigEntity[] newArray(int size) {
        return  createEntityArray(size);
    }

    public ConfigEntity createEntity(Parcel source){
        return new ConfigEntity(source);
    }

    public ConfigEntity[] createEntityArray(int size){
        return new ConfigEntity[size];
    }
}
