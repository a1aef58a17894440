/*
 * Parcelable.Creator behind SerializableAppInfo.CREATOR: createFromParcel delegates to the
 * SerializableAppInfo parcel constructor, and newArray builds a typed array, so arrays created
 * through it hold SerializableAppInfo rather than Object.
 */
package com.nd.hilauncherdev.app;

import android.os.Parcel;
import android.os.Parcelable;

final class SerializableAppInfoCreator implements Parcelable.Creator{
    @Override
    public Object createFromParcel(Parcel source){
        return createFromParcelData(source);
    }
    
    @Override
    public Object[] newArray(int size){
        return createArray(size);
    }
    
    public SerializableAppInfo createFromParcelData(Parcel source){
        return new SerializableAppInfo(source);
    }
    
    public SerializableAppInfo[] createArray(int size){
        return new SerializableAppInfo[size];
    }
    
}
