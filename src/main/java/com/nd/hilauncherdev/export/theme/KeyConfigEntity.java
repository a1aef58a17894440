package com.nd.hilauncherdev.export.theme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导出服务传递的一行记录, 字段与数据库表的列同名
 */
public class KeyConfigEntity implements Parcelable {

	public static final Parcelable.Creator CREATOR = new KeyConfigEntityCreator();

	public String themeID;
	public String appID;
	public String text;

	public KeyConfigEntity() {
	}

	KeyConfigEntity(Parcel source) {
		themeID = source.readString();
		appID = source.readString();
		text = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(themeID);
		dest.writeString(appID);
		dest.writeString(text);
	}
}
