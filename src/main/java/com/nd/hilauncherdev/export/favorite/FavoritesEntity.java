package com.nd.hilauncherdev.export.favorite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导出服务传递的一行记录, 字段与数据库表的列同名
 */
public class FavoritesEntity implements Parcelable {

	public static final Parcelable.Creator CREATOR = new FavoritesEntityCreator();

	public int id;
	public String title;
	public String intent;
	public int container;
	public int screen;
	public int cellX;
	public int cellY;
	public int spanX;
	public int spanY;
	public int itemType;
	public int appWidgetId;
	public int isShortcut;
	public int iconType;
	public String iconPackage;
	public String iconResource;
	public byte[] icon;
	public String uri;
	public int displayMode;
	public byte[] defaultIcon;

	public FavoritesEntity() {
	}

	FavoritesEntity(Parcel source) {
		id = source.readInt();
		title = source.readString();
		intent = source.readString();
		container = source.readInt();
		screen = source.readInt();
		cellX = source.readInt();
		cellY = source.readInt();
		spanX = source.readInt();
		spanY = source.readInt();
		itemType = source.readInt();
		appWidgetId = source.readInt();
		isShortcut = source.readInt();
		iconType = source.readInt();
		iconPackage = source.readString();
		iconResource = source.readString();
		icon = source.createByteArray();
		uri = source.readString();
		displayMode = source.readInt();
		defaultIcon = source.createByteArray();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(intent);
		dest.writeInt(container);
		dest.writeInt(screen);
		dest.writeInt(cellX);
		dest.writeInt(cellY);
		dest.writeInt(spanX);
		dest.writeInt(spanY);
		dest.writeInt(itemType);
		dest.writeInt(appWidgetId);
		dest.writeInt(isShortcut);
		dest.writeInt(iconType);
		dest.writeString(iconPackage);
		dest.writeString(iconResource);
		dest.writeByteArray(icon);
		dest.writeString(uri);
		dest.writeInt(displayMode);
		dest.writeByteArray(defaultIcon);
	}
}
