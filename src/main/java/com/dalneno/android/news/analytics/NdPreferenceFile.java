/*
 * Stores process-wide static values. The root result is looked up first in memory, then in a
 * private preferences file, and last by probing the device. Each probe result is saved so it is
 * done only once.
 */
package com.dalneno.android.news.analytics;

import android.content.Context;

public class NdPreferenceFile {

	public static final int PLATFORM_UNDEFINED = -1;

	private static final String FILE_CONFIG = "91Analytics_Config";
	private static final int MODE = 0;
	private static final String Phone_Root = "Root";

	private static int Platform_Type = PLATFORM_UNDEFINED;
	/**
	 * Cached root flag: -1 unknown, 0 not rooted, 1 rooted.
	 */
	private static int Phone_Root_Val = -1;

	public static int platformType() {
		return NdPreferenceFile.Platform_Type;
	}

	public static boolean setPlatformType(int type) {
		NdPreferenceFile.Platform_Type = type;
		return true;
	}
	
	public static boolean isRoot() {
		boolean ret = false;
		if (Phone_Root_Val != -1) {
			ret = (Phone_Root_Val != 0);
		} else {
			Context context = Constant.appContext;
			// Needs Constant.appContext, so initialize must have run first; MODE 0 is
			// Context.MODE_PRIVATE.
			Phone_Root_Val = context.getSharedPreferences(FILE_CONFIG, MODE)
					.getInt(Phone_Root, -1);
			if (Phone_Root_Val != -1) {
				ret = Phone_Root_Val != 0;
			} else {
				// Saved as 1 or 0 with commit, which writes synchronously, so later process starts
				// read the file instead of probing again.
				ret = PhoneProperty.hasRootPermission();
				Phone_Root_Val = ret ? 1 : 0;
				context.getSharedPreferences(FILE_CONFIG, MODE).edit()
						.putInt(Phone_Root, Phone_Root_Val).commit();
			}
		}
		return ret;
	}
}
