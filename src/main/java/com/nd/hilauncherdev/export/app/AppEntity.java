package com.nd.hilauncherdev.export.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导出服务传递的一行记录, 字段与数据库表的列同名
 */
public class AppEntity implements Parcelable {

	public static final Parcelable.Creator CREATOR = new AppEntityCreator();

	public int id;
	public String pck;
	public String cls;
	public String title;
	public int scr;
	public int pos;
	public int con;
	public int type;
	public int time;
	public int used;
	public int cellx;
	public int celly;
	public String pinyin;
	public int issys;
	public int ishidden;

	public AppEntity() {
	}

	AppEntity(Parcel source) {
		id = source.readInt();
		pck = source.readString();
		cls = source.readString();
		title = source.readString();
		scr = source.readInt();
		pos = source.readInt();
		con = source.readInt();
		type = source.readInt();
		time = source.readInt();
		used = source.readInt();
		cellx = source.readInt();
		celly = source.readInt();
		pinyin = source.readString();
		issys = source.readInt();
		ishidden = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(pck);
		dest.writeString(cls);
		dest.writeString(title);
		dest.writeInt(scr);
		dest.writeInt(pos);
		dest.writeInt(con);
		dest.writeInt(type);
		dest.writeInt(time);
		dest.writeInt(used);
		dest.writeInt(cellx);
		dest.writeInt(celly);
		dest.writeString(pinyin);
		dest.writeInt(issys);
		dest.writeInt(ishidden);
	}
}
