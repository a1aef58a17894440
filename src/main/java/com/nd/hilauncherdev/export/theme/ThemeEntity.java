package com.nd.hilauncherdev.export.theme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导出服务传递的一行记录, 字段与数据库表的列同名
 */
public class ThemeEntity implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ThemeEntityCreator();

	public String id;
	public String name;
	public String en_name;
	public String desc;
	public String en_desc;
	public String version;
	public int type;
	public int pandaflag;
	public int versioncode;
	public float base_density;
	public String id_flag;
	public String path;
	public int install_time;
	public int use_time;
	public int use_count;
	public int support_v6;
	public int guarded;
	public int guarded_version;
	public int res_type;
	public int launcher_min_version;
	public String scene_id;

	public ThemeEntity() {
	}

	ThemeEntity(Parcel source) {
		id = source.readString();
		name = source.readString();
		en_name = source.readString();
		desc = source.readString();
		en_desc = source.readString();
		version = source.readString();
		type = source.readInt();
		pandaflag = source.readInt();
		versioncode = source.readInt();
		base_density = source.readFloat();
		id_flag = source.readString();
		path = source.readString();
		install_time = source.readInt();
		use_time = source.readInt();
		use_count = source.readInt();
		support_v6 = source.readInt();
		guarded = source.readInt();
		guarded_version = source.readInt();
		res_type = source.readInt();
		launcher_min_version = source.readInt();
		scene_id = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(en_name);
		dest.writeString(desc);
		dest.writeString(en_desc);
		dest.writeString(version);
		dest.writeInt(type);
		dest.writeInt(pandaflag);
		dest.writeInt(versioncode);
		dest.writeFloat(base_density);
		dest.writeString(id_flag);
		dest.writeString(path);
		dest.writeInt(install_time);
		dest.writeInt(use_time);
		dest.writeInt(use_count);
		dest.writeInt(support_v6);
		dest.writeInt(guarded);
		dest.writeInt(guarded_version);
		dest.writeInt(res_type);
		dest.writeInt(launcher_min_version);
		dest.writeString(scene_id);
	}
}
