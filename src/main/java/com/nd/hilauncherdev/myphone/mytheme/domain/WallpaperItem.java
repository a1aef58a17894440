package com.nd.hilauncherdev.myphone.mytheme.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 壁纸信息实体：路径、名称、作者、描述与类型，可在界面间传递。
 */
public class WallpaperItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new WallpaperItemCreator();

	public String path;

	public String name;

	public String author;

	public String description;

	public int type;

	public WallpaperItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	WallpaperItem(Parcel parcel) {
		path = parcel.readString();
		name = parcel.readString();
		author = parcel.readString();
		description = parcel.readString();
		type = parcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(path);
		parcel.writeString(name);
		parcel.writeString(author);
		parcel.writeString(description);
		parcel.writeInt(type);
	}
}
