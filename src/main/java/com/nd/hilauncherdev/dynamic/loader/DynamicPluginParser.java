package com.nd.hilauncherdev.dynamic.loader;

import android.util.Xml;

import com.nd.hilauncherdev.dynamic.model.DynamicWidgetEntry;
import com.nd.hilauncherdev.dynamic.model.PluginClientInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取小部件插件包中的 assets/client.xml：
 * {@code <client package="" label="" maxCount="" component="" touch="true|false">}
 * holding one {@code <widget type="4x2" key="" layout="" drawable="" preview=""/>} per size.
 */
public class DynamicPluginParser {
	static final String CLIENT_ENTRY = "assets/client.xml";

	/**
	 * Null when the file is missing or holds no readable client.xml.
	 */
	public static PluginClientInfo parse(String pluginPath) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(pluginPath);
			ZipEntry entry = zip.getEntry(CLIENT_ENTRY);
			if (entry == null) {
				return null;
			}
			InputStream in = zip.getInputStream(entry);
			try {
				return readClient(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static PluginClientInfo parseClientInfo(String pluginPath) {
		return parse(pluginPath);
	}

	/**
	 * A client is usable when it names its package and declares at least one widget.
	 */
	public static boolean isValid(PluginClientInfo info) {
		return info != null && info.getPackageName().length() > 0 && !info.getSizeWidgetMap().isEmpty();
	}

	public static boolean isClientValid(PluginClientInfo info) {
		return isValid(info);
	}

	static PluginClientInfo readClient(InputStream in) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		PluginClientInfo info = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if ("client".equals(parser.getName())) {
				info = new PluginClientInfo();
				info.packageName = attr(parser, "package");
				info.label = attr(parser, "label");
				info.componentClass = attr(parser, "component");
				info.interactionTouch = "true".equals(attr(parser, "touch"));
				String maxCount = attr(parser, "maxCount");
				if (maxCount.length() > 0) {
					info.maxCount = Integer.parseInt(maxCount);
				}
			} else if ("widget".equals(parser.getName()) && info != null) {
				DynamicWidgetEntry widget = new DynamicWidgetEntry();
				widget.type = attr(parser, "type");
				widget.widgetKey = attr(parser, "key");
				widget.layoutName = attr(parser, "layout");
				widget.drawableName = attr(parser, "drawable");
				widget.previewName = attr(parser, "preview");
				info.widgets.put(widget.type, widget);
			}
		}
		return info;
	}

	private static String attr(XmlPullParser parser, String name) {
		String value = parser.getAttributeValue(null, name);
		return value == null ? "" : value;
	}
}
