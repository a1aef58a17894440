package com.nd.hilauncherdev.export.theme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导出服务传递的一行记录, 字段与数据库表的列同名
 */
public class ModuleEntity implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ModuleEntityCreator();

	public String module_id;
	public String module_key;
	public String version_name;
	public int version_code;
	public int install_time;
	public String name;
	public String en_name;
	public int guarded;
	public int guarded_version;
	public int res_type;
	public int launcher_min_version;

	public ModuleEntity() {
	}

	ModuleEntity(Parcel source) {
		module_id = source.readString();
		module_key = source.readString();
		version_name = source.readString();
		version_code = source.readInt();
		install_time = source.readInt();
		name = source.readString();
		en_name = source.readString();
		guarded = source.readInt();
		guarded_version = source.readInt();
		res_type = source.readInt();
		launcher_min_version = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(module_id);
		dest.writeString(module_key);
		dest.writeString(version_name);
		dest.writeInt(version_code);
		dest.writeInt(install_time);
		dest.writeString(name);
		dest.writeString(en_name);
		dest.writeInt(guarded);
		dest.writeInt(guarded_version);
		dest.writeInt(res_type);
		dest.writeInt(launcher_min_version);
	}
}
