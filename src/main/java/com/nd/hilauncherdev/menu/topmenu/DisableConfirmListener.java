/*
 * Dialog button handler that turns the top menu off. It hides the pendulum, writes the disabled
 * flag to SettingsPreferences and reports the choice to HiAnalytics.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.settings.SettingsPreferences;

class DisableConfirmListener implements DialogInterface.OnClickListener {

	final TopMenuDrawStringView drawView;

	DisableConfirmListener(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		drawView.hidePendulum();
		SettingsPreferences.getInstance2().setTopMenu(false);
		HiAnalytics.submitEvent(drawView.getContext(), 65000305, "2");
	}
}
