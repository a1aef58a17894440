package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;

import java.util.Iterator;
import java.util.Map;

/**
 * Turns a widget picked from the drawer into the resource shortcut the desktop stores for it.
 */
public class ResourceShortcutFactory {

	/**
	 * The shortcut takes the widget's place, span, name and package. Its iconResource is the widget's
	 * key where WidgetHelper's table lists it as a shortcut name ([0]; none for a key not in the
	 * table), so that WidgetHelper.bindWidgetView builds the widget's view from it.
	 */
	public static ResourceShortcutInfo createShortcutInfo(BaseLauncher launcher, WidgetInfo widgetInfo) {
		ResourceShortcutInfo info = new ResourceShortcutInfo();
		info.cellX = widgetInfo.cellX;
		info.cellY = widgetInfo.cellY;
		info.spanX = widgetInfo.spanX;
		info.spanY = widgetInfo.spanY;
		info.screen = widgetInfo.screen;
		info.title = widgetInfo.getDisplayName();
		info.iconPackage = widgetInfo.getPackageName2();
		for (Iterator iterator = WidgetHelper.widgetInfos.entrySet().iterator(); iterator.hasNext();) {
			Object[] entry = (Object[]) ((Map.Entry) iterator.next()).getValue();
			if (entry[0].equals(widgetInfo.getWidgetKey())) {
				info.iconResource = (String) entry[0];
				break;
			}
		}
		return info;
	}
}
