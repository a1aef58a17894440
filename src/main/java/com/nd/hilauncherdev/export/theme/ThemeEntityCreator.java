/*
 * Rebuilds a ThemeEntity from a Parcel through its constructor; newArray returns a real
 * ThemeEntity array though it is declared as Object[].
 */
package com.nd.hilauncherdev.export.theme;

import android.os.Parcel;

final class ThemeEntityCreator implements
        android.os.Parcelable.Creator {

    @Override
    public Object[] newArray(int arg0) {
        return new ThemeEntity[arg0];
    }

    @Override
    public ThemeEntity createFromParcel(Parcel arg0) {
        return new ThemeEntity(arg0);
    }

}
