package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.model2.ItemInfo;

/**
 * An item of the launcher's own, neither an app, a folder nor a widget. Its view is made and its
 * clicks handled by ItemViewFactory.
 */
public class LauncherItemInfo extends ItemInfo implements NonFolderItemInfo {

	public LauncherItemInfo() {
	}

	public LauncherItemInfo(LauncherItemInfo info) {
		super(info);
	}

	@Override
	public ItemInfo copy() {
		return new LauncherItemInfo(this);
	}
}
