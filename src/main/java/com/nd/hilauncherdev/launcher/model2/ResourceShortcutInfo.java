/*
 * Workspace shortcut of type 10000 that adds an icon resource name and a hidden flag to the widget
 * item fields. Both copy methods return a ResourceShortcutInfo, keeping the subtype.
 */
package com.nd.hilauncherdev.launcher.model2;

import android.content.ContentValues;

public class ResourceShortcutInfo extends LauncherAppWidgetInfo {

	public String iconResource;

	public boolean hidden = false;

	public ResourceShortcutInfo() {
		itemType = 10000;
		container = -100;
	}

	public ResourceShortcutInfo(ResourceShortcutInfo info) {
		super(info);
		iconResource = info.iconResource;
		hidden = info.hidden;
	}

	/**
	 * Takes only the id, position, span and icon package from the IconTypeInfo; its iconResource,
	 * title and container are not carried over. The result is always type 10000 on the workspace
	 * (-100).
	 */
	public ResourceShortcutInfo(IconTypeInfo iconTypeInfo) {
		itemId = iconTypeInfo.itemId;
		screen = iconTypeInfo.screen;
		cellX = iconTypeInfo.cellX;
		cellY = iconTypeInfo.cellY;
		spanX = iconTypeInfo.spanX;
		spanY = iconTypeInfo.spanY;
		iconPackage = iconTypeInfo.iconPackage;
		itemType = 10000;
		container = -100;
	}

	@Override
	public void fillValues(ContentValues values) {
		super.fillValues(values);
		values.put("iconResource", iconResource);
	}

	@Override
	public ItemInfo copy() {
		return copyResourceShortcut();
	}

	@Override
	public LauncherAppWidgetInfo copyAppWidget() {
		return copyResourceShortcut();
	}

	public ResourceShortcutInfo copyResourceShortcut() {
		return new ResourceShortcutInfo(this);
	}
}
