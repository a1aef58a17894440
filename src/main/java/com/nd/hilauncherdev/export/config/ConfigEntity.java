package com.nd.hilauncherdev.export.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导出服务传递的一行记录, 字段与数据库表的列同名
 */
public class ConfigEntity implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ConfigEntityCreator();

	public String ID;
	public String value;

	public ConfigEntity() {
	}

	ConfigEntity(Parcel source) {
		ID = source.readString();
		value = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ID);
		dest.writeString(value);
	}
}
