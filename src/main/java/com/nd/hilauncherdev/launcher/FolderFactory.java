package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.framework.view.bubble.LauncherBubbleView;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.support.IconViewFactory;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

/**
 * The launcher's item views: icons and folder icons are made by IconViewFactory, and bubbles
 * over an icon here.
 */
public class FolderFactory {

	public static View createShortcutView(BaseLauncher launcher, CharSequence title, ItemInfo info, ViewGroup cellLayout) {
		return IconViewFactory.createTextIconView(launcher, title, info, cellLayout);
	}

	public static View createShortcutView(BaseLauncher launcher, AppInfo info) {
		return IconViewFactory.createIconView(launcher, info);
	}

	public static View createIconView(BaseLauncher launcher, AppInfo info) {
		return IconViewFactory.createIconView(launcher, info);
	}

	/**
	 * An app gets its icon and a folder its folder icon; any other item gets no view, null.
	 */
	public static View createView(BaseLauncher launcher, ItemInfo info) {
		if (info instanceof AppInfo) {
			return IconViewFactory.createIconView(launcher, (AppInfo) info);
		}
		if (info instanceof FolderInfo) {
			return IconViewFactory.createFolderIconWithParams(launcher, (FolderInfo) info);
		}
		return null;
	}

	public static FolderIconTextView createFolderIcon(BaseLauncher launcher, ViewGroup cellLayout, FolderInfo info) {
		return IconViewFactory.inflateFolderIcon(launcher, cellLayout, info);
	}

	public static View createFolderView(BaseLauncher launcher, FolderInfo info) {
		return IconViewFactory.createFolderIconWithParams(launcher, info);
	}

	/**
	 * A bubble carrying the title, over the given view; none without a view.
	 */
	public static LauncherBubbleView createBubbleView(String title, int orientation, View anchor) {
		if (anchor == null) {
			return null;
		}
		LauncherBubbleView bubbleView = new LauncherBubbleView(anchor.getContext());
		bubbleView.setText(title);
		return bubbleView;
	}
}
