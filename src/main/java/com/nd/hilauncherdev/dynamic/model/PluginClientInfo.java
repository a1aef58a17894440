package com.nd.hilauncherdev.dynamic.model;

import android.content.ComponentName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 小部件插件的 client.xml：包名、名称、最多可添加个数、是否接收触摸，以及按尺寸索引的小部件。
 */
public class PluginClientInfo {
	public String packageName = "";
	public String label = "";
	public int maxCount = 1;
	public String componentClass = "";
	public boolean interactionTouch;
	public final Map<String, DynamicWidgetEntry> widgets = new LinkedHashMap<String, DynamicWidgetEntry>();

	public String getPackageName() {
		return packageName;
	}

	public String getLabel() {
		return label;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public ComponentName getComponent() {
		return new ComponentName(packageName, componentClass);
	}

	public boolean isInteractionTouch() {
		return interactionTouch;
	}

	public boolean isTouchEnabled() {
		return interactionTouch;
	}

	/**
	 * The widgets keyed by their size label.
	 */
	public Map<String, DynamicWidgetEntry> getSizeWidgetMap() {
		return widgets;
	}

	public Map<String, DynamicWidgetEntry> getWidgetMap() {
		return widgets;
	}

	public Map<String, DynamicWidgetEntry> getEntries() {
		return widgets;
	}

	public Map<String, DynamicWidgetEntry> getViews() {
		return widgets;
	}
}
