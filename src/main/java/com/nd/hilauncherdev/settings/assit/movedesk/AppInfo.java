package com.nd.hilauncherdev.settings.assit.movedesk;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * 可搬迁的桌面：另一个桌面程序及其 favorites 表的内容地址（见 MoveDeskUtils.findMoveableHomes）
 */
public class AppInfo {

	public String packageName;
	public String label;
	public Drawable icon;
	/** 内容提供者的 authority */
	public String authority;
	/** favorites 表的地址 */
	public Uri uri;
}
