package com.nd.hilauncherdev.menu.power;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;

/** 重启 */
public class RebootHelper {

	public static boolean reboot(Context context) {
		try {
			// All three reboot routes run in turn, and their results are ignored. True only means
			// root and the super shell were available, not that a reboot took place.
			if (DeviceInfo.hasRootAccess() && MenuConfig.isSuperShellAvailable()) {
				rebootViaActivity();
				rebootViaReboot();
				rebootViaShutdown();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Does nothing and returns false when am is in neither /system/bin nor /system/xbin.
	 */
	private static boolean rebootViaActivity() {
		boolean result = false;
		if (MenuConfig.commandExists("am")) {
			try {
				MenuConfig.runCommand("am start -a android.intent.action.REBOOT");
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static boolean rebootViaReboot() {
		boolean result = false;
		if (MenuConfig.commandExists("reboot")) {
			try {
				MenuConfig.runCommand("reboot -n");
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static boolean rebootViaShutdown() {
		boolean result = false;
		if (MenuConfig.commandExists("shutdown")) {
			try {
				MenuConfig.runCommand("shutdown -r");
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
