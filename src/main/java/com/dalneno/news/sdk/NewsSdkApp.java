/*
 * Application object for the news SDK, obtained through create, which builds an instance and runs
 * init on it. An ExtraContentBeanManager built in createBeanManager owns the shared preferences,
 * content manager, service wrapper, task mark pool, config and log cache, and most getters here
 * simply delegate to it. initContextConfig fills the device config from telephony, Wi-Fi, build
 * and display data, then sets language, FUID and app id on the config. Log events collected in
 * LogEventCache are only sent when a msg_report_sdk_log message reaches subSwitchHandleMessage,
 * which drains the cache and submits the batch through the service wrapper.
 */
package com.dalneno.news.sdk;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.config.DeviceConfig;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.util.DeviceUtil;
import com.dalneno.base.android.mob.util.FuidUtil;
import com.dalneno.news.R;
import com.dalneno.news.sdk.config.ExtraNewsSDKConfig;
import com.dalneno.news.sdk.log.LogEventCache;
import com.dalneno.news.sdk.manager.ExtraContentBeanManager;
import com.dalneno.news.sdk.manager.ExtraContentManager;
import com.dalneno.news.sdk.store.ExtraContentSharedPrefManager;
import com.dalneno.news.sdk.task.NewsSDKServiceWrapper;
import com.dalneno.news.sdk.task.NewsSDKTaskMarkPool;
import com.dalneno.news.sdk.task.mark.SubmitLogEventTaskMark;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NewsSdkApp extends AMApplication {

	/**
	 * Assigned only in createBeanManager; the delegating getters below dereference it, so calling
	 * them before createBeanManager has run throws a NullPointerException.
	 */
	private ExtraContentBeanManager mExtraBeanManager;

	public static NewsSdkApp create(Application app) {
		NewsSdkApp mobApp = new NewsSdkApp();
		mobApp.init(app);
		return mobApp;
	}

	@Override
	protected ExtraContentBeanManager createBeanManager() {
		mExtraBeanManager = new ExtraContentBeanManager(this);
		return mExtraBeanManager;
	}

	@Override
	public ExtraContentSharedPrefManager getSharedPrefManager() {
		return mExtraBeanManager.getSharedPrefManager();
	}

	@Override
	public ExtraContentManager getMobManager() {
		return mExtraBeanManager.getContentManager();
	}

	@Override
	public NewsSDKServiceWrapper getServiceWrapper() {
		return mExtraBeanManager.getNewsContentServiceWrapper();
	}

	@Override
	public NewsSDKTaskMarkPool getTaskMarkPool() {
		return mExtraBeanManager.getNewsContentTaskMarkPool();
	}

	@Override
	public ExtraNewsSDKConfig getMobConfig() {
		return mExtraBeanManager.getNewsSDKConfig();
	}

	@Override
	public int getModulesConfig() {
		return R.xml.modules;
	}

	@Override
	public int getServiceParts() {
		return R.xml.services;
	}

	/**
	 * No session is kept: the id is always null and isSessionValid always reports false.
	 */
	@Override
	public String getSessionId() {
		return null;
	}

	@Override
	public boolean isSessionValid() {
		return false;
	}

	@Override
	protected void initMobConfig() {
	}

	@Override
	protected void initContextConfig() {
		// 初始化设备配置
		DeviceConfig dc = getDeviceConfig();
		ExtraNewsSDKConfig mobConfig = getMobConfig();
		// Must run before FuidUtil below, which reads the IMEI and Android id that
		// initDeviceConfig stores in dc.
		initDeviceConfig(dc);
		Locale locale = getResources().getConfiguration().locale;
		// Joins language and country with a hyphen, e.g. Locale "en_US" gives "en-US"; a locale
		// without a country gives "en-".
		mobConfig.setLanguage(locale.getLanguage() + "-" + locale.getCountry());

		// 初始化FUID
		String fuid = FuidUtil.getFuid(this, dc.getImei(), dc.getAndroidId());
		mobConfig.setFuid(fuid);
		mobConfig.setAppId(NewsSDKConstant.SDK_APP_ID);
	}

	@Override
	public void receiveResult(ATaskMark task, ActionException ae, Object obj) {
	}

	public ContentModule getContentModule() {
		return (ContentModule) getSubModule("content_module");
	}

	public LogEventCache getLogEventCache() {
		// Reads through getBeanManager and a cast rather than the mExtraBeanManager field, so it
		// depends on the base class returning the manager created in createBeanManager.
		return ((ExtraContentBeanManager) getBeanManager()).getLogEventCache();
	}

	@Override
	public boolean checkForLongLive(boolean isLongLive) {
		// The superclass result is ignored and this method always returns true.
		super.checkForLongLive(isLongLive);
		ContentModule contentModule = getContentModule();
		// Any exception is printed and swallowed; if the content module throws, the task mark pool
		// is not reinitialised.
		try {
			contentModule.checkForLongLive(isLongLive);
			getTaskMarkPool().reinitForLongLive();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected void globalBussnessHandleMessage(Message msg) {

	}

	@Override
	protected void subSwitchHandleMessage(Message msg) {
		if (msg.what == R.id.msg_report_sdk_log) {
			// Pending messages with the same id are removed first, so several queued report
			// requests lead to one drain of the cache.
			removeMessage(msg.what);
			// Pulling empties the cache, so these events are handed to the submit call below and
			// are not kept here afterwards.
			List logList = getLogEventCache().pullAllLogEventAndClear();
			if (logList == null || logList.isEmpty()) {
				return;
			}

			SubmitLogEventTaskMark 	taskMark = getTaskMarkPool().getSubmitLogEventTaskMark();
			getServiceWrapper().submitLogEvents(null, taskMark, logList);
		}
	}

	/**
	 * 初始化DeviceConfig
	 */
	private void initDeviceConfig(DeviceConfig dc) {
		// 初始化sim卡id
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Subscriber id and device id both come from TelephonyManager and are stored as-is,
		// including null.
		dc.setSimId(telephonyManager.getSubscriberId());
		dc.setImei(telephonyManager.getDeviceId());
		// 初始化mac地址
		try {
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			dc.setMac(wifiInfo.getMacAddress());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 初始化设备型号
		dc.setModel(Build.MODEL);
		// 初始化系统版本
		dc.setFirmware(Build.VERSION.RELEASE);
		// 初始化AndroidSDK版本
		dc.setSdkVersion(Build.VERSION.SDK);
		// 初始化abi
		String abi0 = Build.CPU_ABI;
		// abi is "primary|secondary" when DeviceUtil reports a non-blank ABI, e.g.
		// "arm64-v8a|armeabi-v7a", and only the primary otherwise; a blank primary becomes "",
		// which can give "|armeabi-v7a".
		if (null == abi0 || abi0.trim().length() == 0) {
			abi0 = "";
		}
		String abi1 = DeviceUtil.getCpuAbi();
		if (null == abi1 || abi1.trim().length() == 0) {
			abi1 = null;
		}
		dc.setAbi(null != abi1 ? abi0 + "|" + abi1 : abi0);
		// 初始化分辨率
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int densityDpi = DeviceUtil.getDensityDpi(dm);
		// Stored as width*height in pixels, e.g. "1080*1920", with the density dpi kept separately
		// as a string.
		dc.setResolution(dm.widthPixels + "*" + dm.heightPixels);
		dc.setDensity(String.valueOf(densityDpi));
		// 时区偏移
		dc.setTimeZoneOffset(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
		// 初始化AndroidId
		String androidId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
		dc.setAndroidId(androidId);
		// 初始化应用版本
		dc.setVersion("2.0.0");
		dc.setVersionCode(2000);
	}
}
