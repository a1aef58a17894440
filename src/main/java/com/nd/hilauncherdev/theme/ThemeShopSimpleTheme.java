package com.nd.hilauncherdev.theme;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hilauncherdev.theme.info.ThemeInfo;

/**
 * 主题商店本地列表中的一个主题, 可在进程间传递
 */
public class ThemeShopSimpleTheme extends ThemeInfo implements Parcelable {

	public static final Parcelable.Creator<ThemeShopSimpleTheme> CREATOR = new ThemeSimpleThemeCreator();

	public String sceneId = "-1";

	public ThemeShopSimpleTheme() {
	}

	ThemeShopSimpleTheme(Parcel source) {
		id = source.readString();
		IDFlag = source.readString();
		name = source.readString();
		enName = source.readString();
		desc = source.readString();
		enDesc = source.readString();
		version = source.readString();
		versionCode = source.readInt();
		themeType = source.readInt();
		aptPath = source.readString();
		installTime = source.readLong();
		resType = source.readInt();
		supportV6 = source.readInt() == 1;
		guarded = source.readInt() == 1;
		guardedVersion = source.readInt();
		launcherMinVersion = source.readInt();
		sceneId = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(IDFlag);
		dest.writeString(name);
		dest.writeString(enName);
		dest.writeString(desc);
		dest.writeString(enDesc);
		dest.writeString(version);
		dest.writeInt(versionCode);
		dest.writeInt(themeType);
		dest.writeString(aptPath);
		dest.writeLong(installTime);
		dest.writeInt(resType);
		dest.writeInt(supportV6 ? 1 : 0);
		dest.writeInt(guarded ? 1 : 0);
		dest.writeInt(guardedVersion);
		dest.writeInt(launcherMinVersion);
		dest.writeString(sceneId);
	}
}
