package com.nd.hilauncherdev.theme.parse.config;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 主题配置(panda_theme.xml): 每个只含文本的元素是一个键值, 键为元素名, 值为其文本.
 */
public class ThemeConfig {

	private final HashMap values = new HashMap();

	public ThemeConfig() {
	}

	/**
	 * 解析配置文件, 出错时为null
	 */
	public static ThemeConfig parse(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			return parse(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}

	public static ThemeConfig parse(InputStream in) throws Exception {
		ThemeConfig config = new ThemeConfig();
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(in, "UTF-8");
		String tag = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				tag = parser.getName();
			} else if (event == XmlPullParser.TEXT && tag != null && parser.getText().trim().length() > 0) {
				config.values.put(tag, parser.getText().trim());
			} else if (event == XmlPullParser.END_TAG) {
				tag = null;
			}
		}
		return config;
	}

	/** 键对应的值, 没有时为null */
	public String getValue(String key) {
		return (String) values.get(key);
	}

	public Map getValues() {
		return values;
	}

	/** 深色主题: 配置中dark_theme为1 */
	public boolean isDarkTheme() {
		return "1".equals(getValue("dark_theme"));
	}
}
