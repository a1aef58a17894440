/*
 * Describes a widget item: its widget id, title, icon package and the host view showing it. These
 * go into the favorites columns after the base item fields. Copies share the same host view
 * object. Subclasses reuse the title and icon package for shortcut-like items and override
 * copyAppWidget to keep their own type.
 */
package com.nd.hilauncherdev.launcher.model2;

import android.appwidget.AppWidgetHostView;
import android.content.ContentValues;

public class LauncherAppWidgetInfo extends ItemInfo {

	public int appWidgetId;

	public String title;

	public String iconPackage;

	public AppWidgetHostView hostView = null;

	public LauncherAppWidgetInfo() {
	}

	public LauncherAppWidgetInfo(int appWidgetId) {
		itemType = 4;
		this.appWidgetId = appWidgetId;
	}

	public LauncherAppWidgetInfo(LauncherAppWidgetInfo info) {
		super(info);
		appWidgetId = info.appWidgetId;
		title = info.title;
		iconPackage = info.iconPackage;
		hostView = info.hostView;
	}

	@Override
	public void fillValues(ContentValues values) {
		super.fillValues(values);
		values.put("appWidgetId", appWidgetId);
		values.put("iconPackage", iconPackage);
		values.put("title", title);
	}

	@Override
	public String toString() {
		return "AppWidget(id=" + Integer.toString(appWidgetId) + ")";
	}

	@Override
	public ItemInfo copy() {
		return copyAppWidget();
	}

	public LauncherAppWidgetInfo copyAppWidget() {
		return new LauncherAppWidgetInfo(this);
	}
}
