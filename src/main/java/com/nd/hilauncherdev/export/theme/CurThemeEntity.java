package com.nd.hilauncherdev.export.theme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导出服务传递的一行记录, 字段与数据库表的列同名
 */
public class CurThemeEntity implements Parcelable {

	public static final Parcelable.Creator CREATOR = new CurThemeEntityCreator();

	public String module_key;
	public String module_theme_id;
	public String module_pkg_name;
	public int module_type;

	public CurThemeEntity() {
	}

	CurThemeEntity(Parcel source) {
		module_key = source.readString();
		module_theme_id = source.readString();
		module_pkg_name = source.readString();
		module_type = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(module_key);
		dest.writeString(module_theme_id);
		dest.writeString(module_pkg_name);
		dest.writeInt(module_type);
	}
}
