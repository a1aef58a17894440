package com.nd.hilauncherdev.dynamic.model;

/**
 * 插件 client.xml 中声明的一个小部件：尺寸（如 "4x2"）、键名，以及布局和图片的资源名。
 */
public class DynamicWidgetEntry {
	public String type = "";
	public String widgetKey = "";
	public String layoutName = "";
	public String drawableName = "";
	public String previewName = "";

	/**
	 * The size label, such as "4x2"; the views of a plugin are keyed by it.
	 */
	public String getType() {
		return type;
	}

	public String getSizeLabel() {
		return type;
	}

	public String getWidgetKey() {
		return widgetKey;
	}

	public String getLayoutName() {
		return layoutName;
	}

	public String getLayoutResName() {
		return layoutName;
	}

	public String getDrawableName() {
		return drawableName;
	}

	public String getDrawableResName() {
		return drawableName;
	}

	public String getPreviewName() {
		return previewName;
	}
}
