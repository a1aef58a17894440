package com.nd.hilauncherdev.launcher.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.android.pandahome2.R;

/**
 * 默认应用图标，解码一次后共用
 */
public class LauncherBitmapSupport {
	private static LauncherBitmapSupport instance;

	private Bitmap defaultAppIcon;

	public static synchronized LauncherBitmapSupport getInstance() {
		if (instance == null) {
			instance = new LauncherBitmapSupport();
		}
		return instance;
	}

	public synchronized Bitmap getDefaultAppIcon(Resources res) {
		if (defaultAppIcon == null || defaultAppIcon.isRecycled()) {
			defaultAppIcon = BitmapFactory.decodeResource(res, R.drawable.ic_launcher_application);
		}
		return defaultAppIcon;
	}

	public Bitmap getBitmap(Resources res) {
		return getDefaultAppIcon(res);
	}
}
