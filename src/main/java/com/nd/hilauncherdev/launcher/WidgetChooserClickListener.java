/*
 * Handles a tap in the dialog built by WidgetHelper.showWidgetChooser: it turns the tapped row
 * into a widget item type and tries to build that widget.
 */
package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;
import android.widget.Toast;

import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;

final class WidgetChooserClickListener implements DialogInterface.OnClickListener {
	final Launcher launcher;

	WidgetChooserClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Row 0 maps to 1011 and row 1 to 2014; any other row leaves -1, which has no widgetInfos
		// entry, so createWidgetInfo returns null.
		int itemType = -1;
		switch (which) {
		case 0:
			itemType = 1011;
			break;
		case 1:
			itemType = 2014;
			break;
		default:
			break;
		}

		LauncherAppWidgetInfo appWidgetInfo = WidgetHelper.createWidgetInfo(itemType);
		// The toast appears only when an info was built but createWidgetView returned no view.
		if (appWidgetInfo != null && WidgetHelper.createWidgetView(appWidgetInfo, launcher) == null) {
			Toast.makeText(launcher, String.format(launcher.getString(R.string.widget_click_desc),launcher.getString(R.string.widget_click_pan_wallpaper)), Toast.LENGTH_SHORT)
			.show();
		}
	}
};
