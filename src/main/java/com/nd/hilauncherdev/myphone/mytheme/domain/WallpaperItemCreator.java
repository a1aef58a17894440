/*
 * Rebuilds WallpaperItem objects from a Parcel through WallpaperItem's Parcel constructor, and
 * creates WallpaperItem arrays of the requested length for the Parcelable mechanism.
 */
package com.nd.hilauncherdev.myphone.mytheme.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 壁纸信息实体的反序列化
 * 
 *
 */
final class WallpaperItemCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        return createItem(parcel);
    }

    public Object[] newArray(int paramInt) {
        return createItemArray(paramInt);
    }

    public WallpaperItem createItem(Parcel parcel) {
        return new WallpaperItem(parcel);
    }

    public WallpaperItem[] createItemArray(int paramInt) {
        // The new array's elements are all null.
        return new WallpaperItem[paramInt];
    }
}
