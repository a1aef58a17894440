/*
 * Shows tutorials once by default and remembers which ones have been shown in the tutorial
 * SharedPreferences. The constructor calls addTutorial, where subclasses register tags with
 * registerTutorial, and then merges each tag with its stored flag. Automatic showing skips tags
 * already marked shown, while manual showing always tries again.
 */
package com.dalneno.base.android.mob;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Set;

public abstract class ATutorialManager {

	public static final String TAG = ATutorialManager.class.getSimpleName();
	private SharedPreferences tutorailPref;

	// 教程控件状态维护
	private HashMap tutorialMap = new HashMap();

	protected AMApplication imContext;

	/**
	 * The abstract addTutorial runs from this superclass constructor, before any subclass
	 * constructor body or field initializer has run.
	 */
	public ATutorialManager(AMApplication imContext) {
		this.imContext = imContext;
		tutorailPref = imContext.getSharedPrefManager().getTutorialPref();
		initManager();
	}

	private void initManager() {
		addTutorial();
		// 初始化每个教程的出现情况
		for (String tag : (Set<String>) tutorialMap.keySet()) {
			// A stored flag overrides the false set at registration. A tag not yet stored is
			// written as false with a synchronous commit.
			if (tutorailPref.contains(tag)) {
				tutorialMap.put(tag, tutorailPref.getBoolean(tag, false));
			} else {
				tutorialMap.put(tag, false);
				tutorailPref.edit().putBoolean(tag, false).commit();
			}
		}

	}

	protected void registerTutorial(String tag) {
		tutorialMap.put(tag, false);
	}

	protected abstract void addTutorial();

	/**
	 * 缺省自动显示，一旦显示过，以后就不再显示了
	 */
	public boolean showTuorial(String tag) {
		return showTuorial(tag, false);
	}

	/**
	 * 手动显示,有可能重复播放
	 */
	public void manulShowTuorial(String tag) {
		showTuorial(tag, true);
	}

	private boolean showTuorial(String tag, boolean force) {
		boolean finalShow=false;
		try {
			if (force) {
				finalShow = doShowTutorial(tag);
			} else {
				// For a tag that was never registered, get returns null and unboxing throws. The
				// catch then marks that tag as shown and returns false.
				if (!(Boolean) tutorialMap.get(tag)) {
					finalShow = doShowTutorial(tag);
				} else {
					finalShow = false;
				}
			}
			// The tag is recorded as shown only when doShowTutorial reports that it actually
			// displayed.
			if (finalShow) {
				tutorialMap.put(tag, true);
				tutorailPref.edit().putBoolean(tag, true).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure marks the tag as shown, so automatic showing never retries it.
			tutorialMap.put(tag, true);
			tutorailPref.edit().putBoolean(tag, true).commit();
			finalShow=false;
		}
		return finalShow;
	}

	protected abstract boolean doShowTutorial(String tag);
	

}
