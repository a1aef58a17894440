package com.nd.hilauncherdev.menu.share;

import android.view.View;

/**
 * Header back button; it closes the share screen.
 */
class CityWeatherDataListener implements View.OnClickListener {
	final LauncherShareActivity activity;

	CityWeatherDataListener(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
