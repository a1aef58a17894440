/*
 * Workspace item of type 1012 that adds an icon resource name and an icon type to the widget-style
 * fields and columns. Both copy methods return an IconTypeInfo, so the subtype survives copying.
 */
package com.nd.hilauncherdev.launcher.model2;

import android.content.ContentValues;

public class IconTypeInfo extends LauncherAppWidgetInfo {

	public String iconResource;

	public int iconType;

	public IconTypeInfo() {
		itemType = 1012;
		container = -100;
	}

	public IconTypeInfo(IconTypeInfo info) {
		super(info);
		iconType = info.iconType;
		iconResource = info.iconResource;
	}

	@Override
	public void fillValues(ContentValues values) {
		super.fillValues(values);
		values.put("iconResource", iconResource);
		values.put("iconType", iconType);
	}

	@Override
	public ItemInfo copy() {
		return copyIcon();
	}

	@Override
	public LauncherAppWidgetInfo copyAppWidget() {
		return copyIcon();
	}

	public IconTypeInfo copyIcon() {
		return new IconTypeInfo(this);
	}

}
