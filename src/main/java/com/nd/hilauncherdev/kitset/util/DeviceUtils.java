package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.nd.hilauncherdev.datamodel.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * 设备、系统、网络与存储信息
 */
public class DeviceUtils {

	/** 定制 ROM 名称（如 MIUI 版本），原生系统为 null */
	private static String systemVariant;

	private static boolean variantLoaded = false;

	/** 启动时读入系统定制信息 */
	public static void init() {
		getSystemVariant();
	}

	// ---------- 设备 ----------

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceName() {
		return Build.DEVICE;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	/** 厂商+型号 */
	public static String getDeviceLabel() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getFirmwareVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getPhoneVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	public static String getRomInfo() {
		return Build.DISPLAY;
	}

	public static String getRomInfo(Context context) {
		return getSystemVariant() == null ? Build.DISPLAY : getSystemVariant() + " " + Build.DISPLAY;
	}

	public static String getCpuArch() {
		return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
	}

	/** /proc/cpuinfo 中的处理器名称 */
	public static String getCpuInfo() {
		String value = readProcField("/proc/cpuinfo", "Hardware");
		if (value == null) {
			value = readProcField("/proc/cpuinfo", "Processor");
		}
		return value == null ? getCpuArch() : value;
	}

	/** 总内存，如 "2048MB" */
	public static String getTotalMemory() {
		String value = readProcField("/proc/meminfo", "MemTotal");
		if (value == null) {
			return "";
		}
		long kb = StringUtils.parseInt(value.replaceAll("\\D", ""), 0);
		return (kb / 1024) + "MB";
	}

	private static String readProcField(String path, String key) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(key)) {
					int colon = line.indexOf(':');
					return colon < 0 ? null : line.substring(colon + 1).trim();
				}
			}
		} catch (Exception e) {
			// 读不到时为 null
		} finally {
			FileUtils.closeQuietly(reader);
		}
		return null;
	}

	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static boolean isTablet() {
		Context context = AppContext.getApplicationContext();
		return context != null && isTablet(context);
	}

	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isLargeScreen() {
		Context context = AppContext.getApplicationContext();
		return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/** 设备类型码：1 手机，2 平板 */
	public static int getDeviceTypeCode(Context context) {
		return isTablet(context) ? 2 : 1;
	}

	public static boolean isScreenLocked(Context context) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return km.isKeyguardLocked();
	}

	/** 低内存设备 */
	public static boolean isRestricted(Context context) {
		return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
	}

	/** 可用堆较小时关闭动画 */
	public static boolean shouldDisableAnimation() {
		return Runtime.getRuntime().maxMemory() < 64L * 1024 * 1024;
	}

	public static boolean isRooted() {
		return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
	}

	// ---------- 厂商与 ROM ----------

	private static boolean manufacturerIs(String name) {
		return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).contains(name);
	}

	public static boolean isMeizu() {
		return manufacturerIs("meizu");
	}

	public static boolean isFlyme() {
		return Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme");
	}

	public static boolean isHuawei() {
		return manufacturerIs("huawei");
	}

	public static boolean isSamsung() {
		return manufacturerIs("samsung");
	}

	public static boolean isVivo() {
		return manufacturerIs("vivo");
	}

	public static boolean isOppoDevice() {
		return manufacturerIs("oppo");
	}

	public static boolean isHtcRom() {
		return manufacturerIs("htc");
	}

	/** 三星 GT 系列 */
	public static boolean isGtRom() {
		return Build.MODEL != null && Build.MODEL.startsWith("GT-");
	}

	/** 系统属性中的定制 ROM 版本 */
	public static String getSystemVariant() {
		if (!variantLoaded) {
			try {
				Class<?> c = Class.forName("android.os.SystemProperties");
				String v = (String) c.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
				systemVariant = StringUtils.isEmpty(v) ? null : v;
			} catch (Exception e) {
				systemVariant = null;
			}
			variantLoaded = true;
		}
		return systemVariant;
	}

	public static boolean isSpecialRom() {
		return getSystemVariant() != null || isMeizu() || isFlyme() || isHuawei();
	}

	/** 切换默认桌面时需直接打开系统选择界面的 ROM */
	public static boolean isResolverHomeRom() {
		return getSystemVariant() != null;
	}

	public static boolean isResolverHomeModel() {
		return isGtRom();
	}

	/** 这些 ROM 的桌面数据库以 workspaceId 列记录屏 */
	public static boolean isNewWorkspaceSchema() {
		return isHuawei();
	}

	public static boolean usesWorkspaceIdColumn() {
		return isHuawei();
	}

	/** 这些 ROM 的桌面有多个工作区，导入时只取第一个 */
	public static boolean skipsExtraWorkspaces() {
		return isHtcRom();
	}

	public static boolean isSpecialRomDevice() {
		return isHtcRom();
	}

	/** 这些 ROM 的桌面快捷方式 intent 需改写为启动组件 */
	public static boolean needsIntentRewrite() {
		return isHtcRom();
	}

	public static boolean needsIntentNormalize() {
		return isHtcRom();
	}

	/** 旧系统情景模式广播的机型差异 */
	public static boolean isFirstRingerQuirkDevice() {
		return isSamsung();
	}

	public static boolean isSecondRingerQuirkDevice() {
		return isHtcRom();
	}

	public static boolean isThirdRingerQuirkDevice() {
		return isMeizu();
	}

	/** 状态栏透明时截图需去掉上下边 */
	public static boolean needsStatusBarInset() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean hasWallpaperOffset() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/** 不支持滚动壁纸的 ROM */
	public static boolean isRollingWallpaperUnsupported() {
		return isMeizu() || isVivo();
	}

	/** 取消添加时也需刷新添加界面的 ROM */
	public static boolean needRefreshOnCancel() {
		return isSpecialRom();
	}

	/** 通知栏广告检测需 4.3 以上 */
	public static boolean isSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}

	public static boolean isSdkSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	// ---------- 语言 ----------

	public static boolean isChineseLocale(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage().equals("zh");
	}

	/** 中文标签较短，单行显示 */
	public static boolean useSingleLineLabel(Context context) {
		return isChineseLocale(context);
	}

	/** 非中文时数字与单位间留空 */
	public static boolean needsTimeSpacing(Context context) {
		return !isChineseLocale(context);
	}

	// ---------- 应用版本 ----------

	public static String getVersionName(Context context) {
		return getVersionName(context, context.getPackageName());
	}

	public static String getVersionName(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName);
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		return getVersionCode(context, context.getPackageName());
	}

	/** 未安装时为 -1 */
	public static int getVersionCode(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName);
		return info == null ? -1 : info.versionCode;
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	public static int getAppVersionCode(Context context) {
		return getVersionCode(context);
	}

	public static String getSoftVersion(Context context) {
		return getVersionName(context);
	}

	public static String getSoftwareVersion(Context context) {
		return getVersionName(context);
	}

	/** 主题等资源所需的桌面版本 */
	public static int getPlatformVersion(Context context) {
		return getVersionCode(context);
	}

	public static String getAppName(Context context, String packageName) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			return pm.getApplicationLabel(info).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 请求参数：版本、渠道 */
	public static String getClientInfo(Context context) {
		return "ver=" + getVersionName(context) + "&vc=" + getVersionCode(context) + "&chl=" + ChannelUtil.getChannel(context);
	}

	/** 请求参数：机型、系统、分辨率 */
	public static String getDeviceInfo(Context context) {
		try {
			return "model=" + java.net.URLEncoder.encode(getModel(), "UTF-8") + "&os=" + getFirmwareVersion() + "&sdk=" + getSdkVersion()
					+ "&res=" + getResolution(context);
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}

	// ---------- 电话 ----------

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** 无权限或无电话模块时为空串 */
	public static String getImei(Context context) {
		try {
			String id = telephony(context).getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			String id = telephony(context).getSubscriberId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getSimOperator(Context context) {
		return telephony(context).getSimOperatorName();
	}

	// ---------- 网络 ----------

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isEnabled(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isAvailable(Context context) {
		return isNetworkAvailable(context);
	}

	/** 当前是否 WIFI 连接 */
	public static boolean isWifi(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isWifiEnabled(Context context) {
		return isWifi(context);
	}

	public static boolean isWifiEnable(Context context) {
		return isWifi(context);
	}

	/** 设备有 WIFI 模块 */
	public static boolean isWifiSupported(Context context) {
		return context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) != null;
	}

	/** 网络类型名：WIFI、2G、3G、4G */
	public static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";
		default:
			return "3G";
		}
	}

	/** 网络类型码：10 WIFI，31 3G，32 2G，53 TD-SCDMA，其他为空串 */
	public static String getNetworkTypeCode(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "10";
		}
		if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
			return "53";
		}
		return "2G".equals(getNetworkType(context)) ? "32" : "31";
	}

	public static String getIpAddress(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wm == null ? 0 : wm.getConnectionInfo().getIpAddress();
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	public static String getMacAddress(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		return info == null ? "" : info.getMacAddress();
	}

	// ---------- 存储 ----------

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean hasSdCard() {
		return isSdCardMounted();
	}

	public static boolean hasSdCard(Context context) {
		return isSdCardMounted();
	}

	public static boolean hasExternalStorage() {
		return isSdCardMounted();
	}

	public static boolean isExternalStorageAvailable() {
		return isSdCardMounted();
	}

	public static boolean isSdCardAvailable() {
		return isSdCardMounted();
	}

	public static boolean isSdCardAvailable(Context context) {
		return isSdCardMounted();
	}

	public static boolean isSdcardAvailable() {
		return isSdCardMounted();
	}

	public static boolean isStorageAvailable() {
		return isSdCardMounted();
	}

	/** 锁屏壁纸取自存储卡上的主题 */
	public static boolean isSdLockEnabled() {
		return isSdCardMounted();
	}

	/** 换壁纸需读存储卡 */
	public static boolean isSwitchEnabled() {
		return isSdCardMounted();
	}

	/** 有存储卡而无网络时提示壁纸加载为空 */
	public static boolean isTipEnabled(Context context) {
		return isSdCardMounted();
	}

	public static boolean isTipShown(Context context) {
		return isNetworkAvailable(context);
	}

	/** 天气皮肤目录 */
	public static String getSkinDir(Context context) {
		return AppContext.getBaseDir() + "/skin/";
	}
}
