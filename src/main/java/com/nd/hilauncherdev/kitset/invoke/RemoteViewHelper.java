package com.nd.hilauncherdev.kitset.invoke;

import android.view.View;

import com.nd.hilauncherdev.launcher.model2.ItemInfo;

/**
 * Ties a view loaded from another package to its launcher item, as the launcher's own widget
 * views are tied: through the view's tag.
 */
public class RemoteViewHelper {

	public static void bindItemInfo(View view, ItemInfo info) {
		view.setTag(info);
	}
}
