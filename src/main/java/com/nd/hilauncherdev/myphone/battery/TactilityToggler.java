/*
 * Flips the boolean "tactilityReaction" preference in SystemToggler's preferences on each run.
 * With no stored value it reads false, so the first run stores true.
 */
package com.nd.hilauncherdev.myphone.battery;

import android.content.SharedPreferences.Editor;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;

class TactilityToggler implements Runnable {
	final PatternManager patternManager;

	TactilityToggler(PatternManager patternManager) {
		this.patternManager = patternManager;
	}

	@Override
	public void run() {
		boolean tactilityReaction = SystemToggler.getPreferences(patternManager.context).getBoolean("tactilityReaction", false);
		// commit() writes synchronously on the thread running this runnable, which is the one
		// PatternManager's handler is bound to.
		Editor editor = SystemToggler.getPreferences(patternManager.context).edit();
		editor.putBoolean("tactilityReaction", !tactilityReaction);
		editor.commit();

	}
}
