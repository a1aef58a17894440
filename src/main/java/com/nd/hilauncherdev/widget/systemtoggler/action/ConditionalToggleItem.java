/*
 * Shows one of two things, chosen by LauncherPromoHelper's icon-ad state: the flashlight warning
 * from SystemToggler or the icon tip. No analytics event is sent.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.LauncherPromoHelper;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class ConditionalToggleItem extends ToggleItem {

	public ConditionalToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// Once the icon ad is dismissed, the flashlight warning is shown with true; until then,
		// only the tip appears.
		if (LauncherPromoHelper.isIconAdDismissed(context)) {
			SystemToggler.showFlashlightWarning(context, true);
		} else {
			LauncherPromoHelper.showIconTip(context);
		}
	}
}
