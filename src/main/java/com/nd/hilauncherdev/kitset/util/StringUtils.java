package com.nd.hilauncherdev.kitset.util;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private static final Pattern PHONE = Pattern.compile("^\\+?\\d{5,15}$");

	private static final Pattern NUMERIC = Pattern.compile("^-?\\d+$");

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	/** 数组为空或全部元素为空 */
	public static boolean isEmpty(String[] values) {
		if (values != null) {
			for (String v : values) {
				if (!isEmpty(v)) {
					return false;
				}
			}
		}
		return true;
	}

	/** 任一元素为空即为真 */
	public static boolean isAnyEmpty(String... values) {
		if (values == null || values.length == 0) {
			return true;
		}
		for (String v : values) {
			if (isEmpty(v)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	public static boolean isPhoneNumber(String s) {
		return s != null && PHONE.matcher(s.trim().replace("-", "").replace(" ", "")).matches();
	}

	public static boolean isNumeric(String s) {
		return s != null && NUMERIC.matcher(s).matches();
	}

	/** 解析失败返回默认值 */
	public static int parseInt(String s, int defValue) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	public static int parseIntOr(String s, int defValue) {
		return parseInt(s, defValue);
	}

	public static int toInt(String s, int defValue) {
		return parseInt(s, defValue);
	}

	/** 单引号转义，用于拼接 SQL */
	public static String escapeSql(CharSequence s) {
		return s == null ? null : s.toString().replace("'", "''");
	}

	public static String getCursorString(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return index < 0 ? null : cursor.getString(index);
	}

	/** 文件扩展名，不含点；无扩展名时为空串 */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		int slash = fileName.lastIndexOf('/');
		return dot > slash ? fileName.substring(dot + 1) : "";
	}

	/** 去掉网络缓存文件名中的编码，得到原文件名 */
	public static String normalizeName(String fileName) {
		try {
			return java.net.URLDecoder.decode(fileName, "UTF-8");
		} catch (Exception e) {
			return fileName;
		}
	}

	/** 组件键：包名|类名 */
	public static String getComponentKey(ComponentName cn) {
		return cn == null ? null : cn.getPackageName() + "|" + cn.getClassName();
	}

	public static String getComponentKey(ResolveInfo info) {
		return getComponentKey(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
	}

	public static String componentToString(ComponentName cn) {
		return getComponentKey(cn);
	}

	/** #AARRGGBB */
	public static String colorToHexString(int color) {
		return String.format("#%08X", color);
	}

	/** 字节数转为 B/KB/MB/GB，保留 scale 位小数 */
	public static String formatSize(long size, int scale) {
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		double value = size;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
	}

	public static String formatLength(int length, int scale) {
		return formatSize(length, scale);
	}

	/** 毫秒转为 时:分:秒 */
	public static String formatDuration(long millis) {
		long seconds = millis / 1000;
		return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
