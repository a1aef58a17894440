package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.support.IconViewFactory;

/**
 * Views and clicks of the launcher's own items (LauncherItemInfo). Such an item keeps what it
 * opens as an intent URI in its extra data.
 */
final class ItemViewFactory {

	private ItemViewFactory() {
	}

	/**
	 * A text icon for the item, laid out for the current screen.
	 */
	static View createItemView(Launcher launcher, LauncherItemInfo info) {
		ViewGroup layout = (ViewGroup) launcher.mWorkspace.getChildAt(launcher.mWorkspace.getCurrentScreen());
		return IconViewFactory.createTextIconView(launcher, null, info, layout);
	}

	/**
	 * Opens what the item's extra data names; an item without one, or with an unreadable one,
	 * opens nothing.
	 */
	static void handleItemClick(Launcher launcher, ItemInfo info, View view) {
		if (TextUtils.isEmpty(info.extraData)) {
			return;
		}
		try {
			ActivityLauncher.launch(view, launcher, Intent.parseUri(info.extraData, 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
