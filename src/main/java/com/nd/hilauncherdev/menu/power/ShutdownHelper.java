package com.nd.hilauncherdev.menu.power;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ActionUtil;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;

/** 关机 */
public class ShutdownHelper {

	public static boolean shutdown(Context context) {
		try {
			// Every shutdown route runs in order, so later ones act as fallbacks if an earlier one
			// did not power off. Returns true once root and the super shell are present, whatever
			// the commands did.
			if (DeviceInfo.hasRootAccess() && MenuConfig.isSuperShellAvailable()) {
				shutdownViaActivity();
				shutdownViaReboot();
				shutdownViaShutdown();
				shutdownViaHalt();
				shutdownViaPoweroff();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static boolean shutdownViaActivity() {
		boolean result = false;
		if (MenuConfig.commandExists("am")) {
			try {
				// The action string comes from ActionUtil rather than a literal.
				MenuConfig.runCommand("am start -a " + ActionUtil.getIntentAction("ACTION_REQUEST_SHUTDOWN"));
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static boolean shutdownViaReboot() {
		boolean result = false;
		if (MenuConfig.commandExists("reboot")) {
			try {
				MenuConfig.runCommand("reboot -p");
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static boolean shutdownViaShutdown() {
		boolean result = false;
		if (MenuConfig.commandExists("shutdown")) {
			try {
				MenuConfig.runCommand("shutdown");
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static boolean shutdownViaHalt() {
		boolean result = false;
		if (MenuConfig.commandExists("halt")) {
			try {
				MenuConfig.runCommand("halt");
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static boolean shutdownViaPoweroff() {
		boolean result = false;
		if (MenuConfig.commandExists("poweroff")) {
			try {
				MenuConfig.runCommand("poweroff");
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
