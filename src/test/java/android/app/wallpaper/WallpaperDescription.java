package android.app.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the host, test scope only: Robolectric 4.18.1's wallpaper shadow names this SDK 36
 * class, which the SDK 35 android-all jar lacks, so any WallpaperManager call in a test would fail to
 * load the shadow. Nothing reads it.
 */
public final class WallpaperDescription implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}
}
