/*
 * Flips the boolean "screenOvertime" preference in SystemToggler's preferences on each run. With
 * no stored value it reads false, so the first run stores true.
 */
package com.nd.hilauncherdev.myphone.battery;

import android.content.SharedPreferences.Editor;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;

class ScreenOvertimeToggler implements Runnable {
	final PatternManager patternManager;

	ScreenOvertimeToggler(PatternManager patternManager) {
		this.patternManager = patternManager;
	}

	@Override
	public void run() {
		boolean screenOvertime = SystemToggler.getPreferences(patternManager.context).getBoolean("screenOvertime", false);
		Editor editor = SystemToggler.getPreferences(patternManager.context).edit();
		editor.putBoolean("screenOvertime", !screenOvertime);
		editor.commit();
	}
}
