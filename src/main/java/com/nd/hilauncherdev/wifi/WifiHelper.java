package com.nd.hilauncherdev.wifi;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;

import com.dalneno.android.launcher91.commonlibrary.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.regex.Pattern;

/**
 * Wi-Fi设置页的工具: 加密方式的识别、IP的校验与格式化、静态IP配置和对话框
 */
public class WifiHelper {

	/**
	 * 连接时使用的密码类型
	 */
	public enum PskType {
		NOPASS, WEP, WPA
	}

	/**
	 * 扫描结果capabilities中的认证方式
	 */
	public enum KeyMgmt {
		SECURITY_NONE, SECURITY_WEP, SECURITY_WPA_PSK, SECURITY_WPA_EAP
	}

	private static final Pattern IP_PATTERN = Pattern
			.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

	public static PskType getPskType(String capabilities) {
		if (capabilities == null) {
			return PskType.NOPASS;
		}
		if (capabilities.contains("WPA")) {
			return PskType.WPA;
		}
		if (capabilities.contains("WEP")) {
			return PskType.WEP;
		}
		return PskType.NOPASS;
	}

	public static KeyMgmt getKeyMgmt(String capabilities) {
		if (capabilities == null) {
			return KeyMgmt.SECURITY_NONE;
		}
		if (capabilities.contains("EAP")) {
			return KeyMgmt.SECURITY_WPA_EAP;
		}
		if (capabilities.contains("PSK")) {
			return KeyMgmt.SECURITY_WPA_PSK;
		}
		if (capabilities.contains("WEP")) {
			return KeyMgmt.SECURITY_WEP;
		}
		return KeyMgmt.SECURITY_NONE;
	}

	/**
	 * 加密方式的序号, 与getSecurityLabel对应
	 */
	public static int getSecurityKey(String capabilities) {
		return getKeyMgmt(capabilities).ordinal();
	}

	public static String getSecurityLabel(Context context, int securityKey) {
		String[] labels = context.getResources().getStringArray(R.array.wifi_security_labels);
		return securityKey >= 0 && securityKey < labels.length ? labels[securityKey] : labels[0];
	}

	/**
	 * 去掉首尾的双引号, null返回空串
	 */
	public static String removeQuotes(String text) {
		if (text == null) {
			return "";
		}
		if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
			return text.substring(1, text.length() - 1);
		}
		return text;
	}

	public static String removeDoubleQuotes(String text) {
		return removeQuotes(text);
	}

	/**
	 * WifiInfo.getIpAddress()的小端整数转为"a.b.c.d"
	 */
	public static String formatIp(int ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	public static boolean isValidIp(String ip) {
		return ip != null && IP_PATTERN.matcher(ip).matches();
	}

	public static boolean isValidIpAddress(String ip) {
		return isValidIp(ip);
	}

	/**
	 * 设置静态或动态IP("STATIC"/"DHCP"), 以下几个方法通过反射写配置的隐藏字段, 失败时抛出异常
	 */
	public static void setIpAssignment(String assignment, WifiConfiguration config) throws Exception {
		setEnumField(config, "ipAssignment", assignment);
	}

	public static void setIpAddress(InetAddress address, int prefixLength, WifiConfiguration config) throws Exception {
		Object linkProperties = getField(config, "linkProperties");
		Class<?> linkAddressClass = Class.forName("android.net.LinkAddress");
		Object linkAddress = linkAddressClass.getConstructor(InetAddress.class, int.class).newInstance(address, prefixLength);
		Method add = linkProperties.getClass().getMethod("addLinkAddress", linkAddressClass);
		add.invoke(linkProperties, linkAddress);
	}

	public static void setGateway(InetAddress gateway, WifiConfiguration config) throws Exception {
		Object linkProperties = getField(config, "linkProperties");
		Class<?> routeInfoClass = Class.forName("android.net.RouteInfo");
		Object route = routeInfoClass.getConstructor(InetAddress.class).newInstance(gateway);
		linkProperties.getClass().getMethod("addRoute", routeInfoClass).invoke(linkProperties, route);
	}

	public static void setDns(InetAddress[] dns, WifiConfiguration config) throws Exception {
		Object linkProperties = getField(config, "linkProperties");
		Method add = linkProperties.getClass().getMethod("addDns", InetAddress.class);
		for (InetAddress address : dns) {
			add.invoke(linkProperties, address);
		}
	}

	private static Object getField(Object obj, String name) throws Exception {
		Field field = obj.getClass().getField(name);
		return field.get(obj);
	}

	private static void setEnumField(Object obj, String name, String value) throws Exception {
		Field field = obj.getClass().getField(name);
		field.set(obj, Enum.valueOf((Class<Enum>) field.getType(), value));
	}

	/**
	 * 两个按钮的对话框
	 */
	public static void showDialog(Context context, int type, int icon, String title, String message, String text1,
			DialogInterface.OnClickListener listener1, String text2, DialogInterface.OnClickListener listener2) {
		showDialog(context, type, icon, title, message, text1, listener1, text2, listener2, null, null);
	}

	/**
	 * 最多三个按钮的对话框, 文字为null的按钮不显示; type目前只有1(普通对话框)
	 */
	public static void showDialog(Context context, int type, int icon, String title, String message, String text1,
			DialogInterface.OnClickListener listener1, String text2, DialogInterface.OnClickListener listener2,
			String text3, DialogInterface.OnClickListener listener3) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setIcon(icon).setTitle(title).setMessage(message);
		if (text1 != null) {
			builder.setNegativeButton(text1, listener1);
		}
		if (text2 != null) {
			builder.setNeutralButton(text2, listener2);
		}
		if (text3 != null) {
			builder.setPositiveButton(text3, listener3);
		}
		builder.show();
	}
}
