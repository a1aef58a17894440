package com.nd.hilauncherdev.launcher;

import android.content.res.Configuration;

import com.dalneno.android.launcher91.R;

/**
 * The launcher's looks that depend on the screen's layout.
 */
public class StyleConfig {

	/**
	 * The bubble background for a cell layout of the given orientation
	 * (Configuration.ORIENTATION_*).
	 */
	public int getBubbleStyle(int orientation) {
		return orientation == Configuration.ORIENTATION_LANDSCAPE ? R.drawable.launcher_bubble_bg_land
				: R.drawable.launcher_bubble_bg;
	}
}
