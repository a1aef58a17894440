/*
 * Static helpers that read and change device settings: brightness, screen timeout, ring volume,
 * mobile data, wifi, bluetooth, ringer and vibrate mode, haptic feedback, sync and airplane mode.
 * A second group works out battery figures from battery broadcast intents, stored BatterySettings
 * values and kernel files, and turns millisecond durations into digits or display strings. The
 * status-bar notification code shares four static fields: batteryLevel, isCharging,
 * notificationTitle and notificationText. updateBatteryInfo stores the level and charging flag,
 * builds the text, and calls updateNotification only when that text changes or a refresh is
 * forced. cancelNotification clears the title and text, so the next update reloads them from
 * resources. Mobile data is switched by reflection, and the path chosen depends on the SDK level.
 */
package com.nd.hilauncherdev.myphone.battery.database;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.MemoryUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.battery.BrightnessActivity;
import com.nd.hilauncherdev.myphone.battery.estimate.CurveEstimator;
import com.nd.hilauncherdev.myphone.battery.estimate.EstimatorDelegate;
import com.nd.hilauncherdev.myphone.battery.mybattery.SettingsPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.notification2.NotificationBuilder;
import com.nd.hilauncherdev.notification2.NotifyRedirectActivity;
import com.nd.hilauncherdev.upgrade.UpdateVersionActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;

/**
 * Hub for inspecting and toggling common device settings.
 */
public class DeviceToggles {
	/** Forced screen brightness values. */
	public static final int BRIGHTNESS_MIN = 0;
	/**
	 * Band edges used by getBrightnessIcon: 1..101 maps to the low icon, 102..203 to the mid icon
	 * and 204..255 to the high icon, while 0 is read as automatic.
	 */
	public static final int BRIGHTNESS_LOW = 102;
	public static final int BRIGHTNESS_HIGH = 204;
	public static final int BRIGHTNESS_MAX = 255;

	/** Layout of the battery notification, also used as its notification id. */
	public static final int NOTIFICATION_LAYOUT = 2130903116;

	/**
	 * 3.4 hours is 3.4 × 3,600,000 = 12,240,000 ms, the same full-charge figure that
	 * getRemainingCapacity hard-codes.
	 */
	public static final float FULL_CHARGE_HOURS = 3.4f;

	/* Kernel files describing the battery. */
	public static final String BATTERY_CAPACITY_PATH = "/sys/class/power_supply/battery/capacity";
	/**
	 * Read by readBatteryPresent; BATTERY_CAPACITY_PATH is read by readBatteryCapacity. Both are
	 * parsed as plain integers.
	 */
	public static final String BATTERY_PRESENT_PATH = "/sys/class/power_supply/battery/present";

	/* Extras for NotifyRedirectActivity. */
	public static final String APP_KEY = "app";
	/**
	 * Values for the APP_KEY extra. updateNotification sends APP_TOOLBOX, APP_SETTINGS and
	 * APP_BATTERY so that NotifyRedirectActivity can tell which button was tapped.
	 */
	public static final String APP_SEARCH = "search";
	public static final String APP_SETTINGS = "settings";
	public static final String APP_TOOLBOX = "toolbox";
	public static final String APP_NETTRAFFIC = "nettraffic";
	public static final String APP_BATTERY = "battery";

	/* Pre-computed constant durations, in milliseconds. */
	public static final long WEEK_MS = 1000L * 60 * 60 * 24 * 7;
	/**
	 * These durations drive the branch tests in splitHoursMinutes, splitMinutesSeconds and
	 * formatDuration; for example TEN_HOURS_MS is 36,000,000 and TEN_MINUTES_MS is 600,000.
	 */
	public static final long DAY_MS = 1000L * 60 * 60 * 24;
	public static final long TEN_HOURS_MS = 1000L * 60 * 60 * 10;
	public static final long HOUR_MS = 1000L * 60 * 60;
	public static final long TEN_MINUTES_MS = 1000L * 60 * 10;
	public static final long MINUTE_MS = 1000L * 60;

	/**
	 * Returned by getDelayForKey for KEY_FLIGHT_MODE; it is the largest of the per-key values
	 * there.
	 */
	public static final int FLIGHT_MODE_DELAY = 300;
	/**
	 * Pixel-count thresholds for getScreenFactor: 153,600, 307,200, 518,400 and 1,024,000 pixels,
	 * compared against width × height.
	 */
	public static final int PIXELS_LOW = 320 * 480;
	public static final int PIXELS_MID = 640 * 480;
	public static final int PIXELS_HIGH = 720 * 720;
	public static final int PIXELS_XHIGH = 1280 * 800;

	/* Setting names. */
	public static final String KEY_SCREEN_BRIGHT = "screen_bright";
	public static final String KEY_AUTO_LOCK_TIME = "auto_lock_time";
	public static final String KEY_RING_SIZE = "ring_size";
	public static final String KEY_WAP = "wap";
	public static final String KEY_WIFI = "wifi";
	public static final String KEY_BLUETOOTH = "bluetooth";
	public static final String KEY_VIBRATE = "vibrate";
	public static final String KEY_TOUCH_VIBRATE = "touch_vibrate";
	/**
	 * The getDelayFor* methods match keys with equals, so callers must pass exactly these
	 * literals, spelling included.
	 */
	public static final String KEY_FLIGHT_MODE = "flyght_mode";
	public static final String KEY_SYNC = "sync";
	public static final String KEY_ANALYTICS = "analytics";

	public static final String SETTINGS_PACKAGE = "com.android.settings";

	/**
	 * Sets the on-screen brightness.
	 */
	public static void setBrightness(final Context context, final int value) {
		// The brightness is not written to settings here. The value travels as the "brightness"
		// extra to BrightnessActivity, and FLAG_ACTIVITY_NEW_TASK lets the activity start from a
		// non-activity context such as a service.
		final Intent intent = new Intent(context, BrightnessActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("brightness", value);
		context.startActivity(intent);
	}

	/**
	 * Returns the current brightness of the display.
	 */
	public static int getBrightness(final Context context) {
		// Returns 0 both when the mode is automatic and when the brightness setting cannot be
		// read; getBrightnessIcon treats 0 as the automatic icon.
		int currentBrightness = 0;
		final ContentResolver resolver = context.getContentResolver();
		// Holds the value of SCREEN_BRIGHTNESS_MODE_AUTOMATIC (1). Because the mode read falls
		// back to automatic, a device with no mode setting also skips the brightness read and
		// yields 0.
		int automaticBrightness = 1;

		/*
		 * Determine how screen brightness should be set; skip reading the
		 * device setting if it's set to automatic.
		 */
		if (automaticBrightness != Settings.System.getInt(resolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)) {
			try {
				currentBrightness = Settings.System.getInt(resolver,
						Settings.System.SCREEN_BRIGHTNESS);
			} catch (final Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}
		return currentBrightness;
	}

	/**
	 * The caller passes seconds, but the setting stores milliseconds; for example 30 becomes
	 * 30000. Writing Settings.System requires the WRITE_SETTINGS permission.
	 */
	public static void setScreenOffTimeout(final Context context,
			final int second) {
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, second * 1000);
	}

	/**
	 * Converts back to whole seconds by integer division, so 15500 ms reads as 15. A missing
	 * setting returns 60.
	 */
	public static int getScreenOffTimeout(final Context context) {
		int time;
		try {
			time = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (final Settings.SettingNotFoundException e) {
			e.printStackTrace();
			return 60;
		}
		return time / 1000;
	}

	/**
	 * Sets the ringer volume.
	 */
	public static void setMediaVolume(final Context context, final int volume) {
		// Works on STREAM_RING and clamps the request. Values of 0 or below set 0 and pass
		// FLAG_PLAY_SOUND, values above the stream maximum set the maximum, and anything else is
		// applied as given.
		final AudioManager audioService = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		final int maxVolume = audioService
				.getStreamMaxVolume(AudioManager.STREAM_RING);
		if (volume <= 0) {
			audioService.setStreamVolume(AudioManager.STREAM_RING, 0,
					AudioManager.FLAG_PLAY_SOUND);
		} else if (volume > maxVolume) {
			audioService.setStreamVolume(AudioManager.STREAM_RING, maxVolume,
					0);
		} else {
			audioService.setStreamVolume(AudioManager.STREAM_RING, volume, 0);
		}
	}

	/**
	 * Returns the ringer volume.
	 */
	public static int getMediaVolume(final Context context) {
		// Clamps the ring stream's current volume into [0, max]; for example a reading of 9 with a
		// maximum of 7 returns 7.
		final AudioManager audioService = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		final int currentVolume = audioService
				.getStreamVolume(AudioManager.STREAM_RING);
		final int maxVolume = audioService
				.getStreamMaxVolume(AudioManager.STREAM_RING);
		if (currentVolume <= 0) {
			return 0;
		} else if (currentVolume < maxVolume) {
			return currentVolume;
		} else {
			return maxVolume;
		}
	}

	/**
	 * 通过设置service来设置mobile data
	 * 
	 * @param context
	 * @param enabled
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 */
	public static void setMobileDataByService(Context context, boolean enabled)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchFieldException, NoSuchMethodException,
			InvocationTargetException {
		// Reads the ConnectivityManager's private mService field, then looks up
		// setMobileDataEnabled(boolean) on the runtime class of that object and invokes it. Every
		// reflective failure is thrown to the caller; switchMobileData and setMobileData catch and
		// print them.
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Class.forName on getClass().getName() resolves the same class that getClass() returns;
		// getDeclaredField then searches only that class, not its superclasses.
		final Class conmanClass = Class.forName(conn.getClass().getName());
		final Field iConnectivityManagerField = conmanClass
				.getDeclaredField("mService");
		iConnectivityManagerField.setAccessible(true);
		final Object iConnectivityManager = iConnectivityManagerField
				.get(conn);
		final Class iConnectivityManagerClass = Class
				.forName(iConnectivityManager.getClass().getName());
		final Method setMobileDataEnabledMethod = iConnectivityManagerClass
				.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
		setMobileDataEnabledMethod.setAccessible(true);

		setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
	}

	/**
	 * 通过设置telephony来设置mobile data
	 * 
	 * @param context
	 * @param enabled
	 */
	public static void setMobileDataByTelephony(Context context, boolean enabled) {
		// Calls the hidden getITelephony() and then enableDataConnectivity or
		// disableDataConnectivity on its result. Any exception is printed and swallowed, so the
		// caller gets no signal of failure.
		final TelephonyManager telephonyService = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method getITelephonyMethod = telephonyService.getClass()
					.getDeclaredMethod("getITelephony");
			getITelephonyMethod.setAccessible(true);
			Object iTelephony = getITelephonyMethod.invoke(telephonyService);
			if (enabled) {
				iTelephony.getClass().getMethod("enableDataConnectivity")
						.invoke(iTelephony);
			} else {
				iTelephony.getClass().getMethod("disableDataConnectivity")
						.invoke(iTelephony);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The "mobile_data" setting lives in Settings.Global from 4.2 on, in Settings.Secure before. */
	public static android.net.Uri getMobileDataSettingUri() {
		// Gives the URI to observe for data-toggle changes, while isMobileDataSettingOn reads the
		// value through Settings.Secure on every SDK level.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
				? Settings.Global.getUriFor("mobile_data") : Settings.Secure.getUriFor("mobile_data");
	}

	/**
	 * Returns true only when "mobile_data" is exactly 1; a missing value counts as 0. getDataIcon
	 * uses this read, not the reflective isMobileDataEnabled.
	 */
	public static boolean isMobileDataSettingOn(Context context) {
		return Settings.Secure.getInt(context.getContentResolver(),
				"mobile_data", 0) == 1;
	}

	/**
	 * Acts only when the requested state differs from isMobileDataEnabled. Because that read
	 * returns false on failure, a failed read still lets an enable go ahead but turns a disable
	 * into a no-op.
	 */
	public static void switchMobileData(Context context, boolean enabled) {
		if (enabled) {
			if (!isMobileDataEnabled(context)) {
				try {
					// GINGERBREAD and later go through the ConnectivityManager service path;
					// earlier releases use the telephony path.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
						setMobileDataByService(context, enabled);
					} else {
						setMobileDataByTelephony(context, enabled);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (isMobileDataEnabled(context)) {
				try {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
						setMobileDataByService(context, enabled);
					} else {
						setMobileDataByTelephony(context, enabled);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 根据不同版本来设置mobile data
	 * 
	 * @param context
	 * @param enabled
	 */
	public static void setMobileData(final Context context,
			final boolean enabled) {
		// Unlike switchMobileData, this does not check the current state first. Both branches pass
		// enabled to the same SDK-based dispatch, so the only difference between them is the
		// comment.
		if (enabled) {
			// mobile data is ready to enable
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					setMobileDataByService(context, enabled);
				} else {
					setMobileDataByTelephony(context, enabled);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// mobile data is ready to disable
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					setMobileDataByService(context, enabled);
				} else {
					setMobileDataByTelephony(context, enabled);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 通过反射判断手机是否开启Data
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isMobileDataEnabled(Context context) {
		// Invokes the no-argument getMobileDataEnabled() on ConnectivityManager by reflection; any
		// failure, including a missing method, leaves the result false.
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Class fcb = conn.getClass();
		// A null parameter-type array makes getMethod look up the no-argument overload.
		Class[] noparams = null;

		Boolean bEnable = false;

		try {
			Method md = fcb.getMethod("getMobileDataEnabled", noparams);
			bEnable = (Boolean) md.invoke(conn, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bEnable;
	}

	/**
	 * 判断wifi是否开启
	 */
	public static boolean isWifiEnabled3(final Context context) {
		// WifiManager.isWifiEnabled is true only in the enabled state, so a radio that is still
		// turning on reads as false here and in getWifiIcon.
		final WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		return wifi.isWifiEnabled();
	}

	/**
	 * 打开或关闭wifi
	 */
	public static void switchWifi(final Context context, final boolean enabled) {
		final WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// When enabling, airplane mode is switched off first through setAirplaneMode, and the
		// radio is turned on only if it was off. When disabling, it is turned off only if it was
		// on.
		final boolean opened = wifi.isWifiEnabled();
		if (enabled) {
			if (isAirplaneModeOn(context)) {
				setAirplaneMode(context, false);
			}
			if (!opened) {
				wifi.setWifiEnabled(true);
			}
		} else {
			if (opened) {
				wifi.setWifiEnabled(false);
			}
		}
	}

	public static int getWifiState(final Context context) {
		final WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// Maps the wifi state to 1 or 0, the same encoding that getBluetoothState uses.
		return wifi.isWifiEnabled() ? 1 : 0;
	}

	/**
	 * Sets the bluetooth power state.
	 */
	public static boolean setBluetoothEnabled(final Context context,
			final boolean enabled) {
		// Returns true once enable() or disable() has been called on an adapter, not once the
		// radio reaches the new state. It returns false when the device has no adapter or the call
		// throws.
		boolean result = false;
		try {
			final BluetoothAdapter btAdapter = BluetoothAdapter
					.getDefaultAdapter();
			if (btAdapter != null) {
				if (enabled) {
					btAdapter.enable();
				} else {
					btAdapter.disable();
				}
				result = true;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int getBluetoothState(Context context) {
		// Returns 1 only when an adapter exists and reports enabled; a device without bluetooth
		// reads as 0.
		final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter != null && btAdapter.isEnabled()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Toggles the sound mode.
	 */
	public static void switchSoundMode(final Context context,
			final boolean enabled) {
		// Reads the current ringer mode and lets setSoundMode decide the new mode from it and the
		// requested flag.
		final int soundMode = getRingerMode3(context);
		setSoundMode(context, soundMode, enabled);

	}

	public static void setSoundMode(final Context context, final int soundMode,
			final boolean enabled) {
		final AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// Transition table: enabled from silent gives vibrate with vibration on; enabled from
		// normal stays normal with vibration on; disabled from normal stays normal with vibration
		// off. Every other pair, including enabled from vibrate and disabled from silent or
		// vibrate, falls through to silent with vibration off.
		if (enabled && soundMode == AudioManager.RINGER_MODE_SILENT) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
					AudioManager.VIBRATE_SETTING_ON);
			audioManager.setVibrateSetting(
					AudioManager.VIBRATE_TYPE_NOTIFICATION,
					AudioManager.VIBRATE_SETTING_ON);

		} else if (enabled
				&& soundMode == AudioManager.RINGER_MODE_NORMAL) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
					AudioManager.VIBRATE_SETTING_ON);
			audioManager.setVibrateSetting(
					AudioManager.VIBRATE_TYPE_NOTIFICATION,
					AudioManager.VIBRATE_SETTING_ON);

		} else if (!enabled && soundMode == AudioManager.RINGER_MODE_NORMAL) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
					AudioManager.VIBRATE_SETTING_OFF);
			audioManager.setVibrateSetting(
					AudioManager.VIBRATE_TYPE_NOTIFICATION,
					AudioManager.VIBRATE_SETTING_OFF);
		} else {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
					AudioManager.VIBRATE_SETTING_OFF);
			audioManager.setVibrateSetting(
					AudioManager.VIBRATE_TYPE_NOTIFICATION,
					AudioManager.VIBRATE_SETTING_OFF);
		}

	}

	/**
	 * Returns an AudioManager RINGER_MODE_* constant, which setSoundMode takes as its soundMode.
	 */
	public static int getRingerMode3(final Context context) {
		return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
				.getRingerMode();
	}

	/**
	 * Reports the vibrate setting for ringer events only; notification vibration is not read.
	 */
	public static int getVibrateSetting2(final Context context) {
		return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
				.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
	}

	/**
	 * Stores 1 or 0 in HAPTIC_FEEDBACK_ENABLED.
	 */
	public static void setHapticFeedback(final Context context,
			final boolean enabled) {
		final ContentResolver resolver = context.getContentResolver();
		Settings.System.putInt(resolver,
				Settings.System.HAPTIC_FEEDBACK_ENABLED, enabled ? 1 : 0);
	}

	/**
	 * 触摸反馈的开关
	 */
	public static void toggleHapticFeedback(final Context context) {
		final ContentResolver resolver = context.getContentResolver();
		int currentValue = 0;
		// getHapticFeedback yields 0 for a missing setting, so a first toggle writes 1; any
		// non-zero value toggles to 0.
		currentValue = getHapticFeedback(context);
		Settings.System.putInt(resolver,
				Settings.System.HAPTIC_FEEDBACK_ENABLED, currentValue == 0 ? 1
						: 0);
	}

	/**
	 * Returns 0 when the setting is absent.
	 */
	public static int getHapticFeedback(final Context context) {
		final ContentResolver resolver = context.getContentResolver();
		int currentValue = 0;
		try {
			currentValue = Settings.System.getInt(resolver,
					Settings.System.HAPTIC_FEEDBACK_ENABLED);
		} catch (final Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return currentValue;
	}

	/**
	 * 自动同步账号
	 */
	public static void setMasterSync(final Context context,
			final boolean enabled) {
		// The context is not used; the master auto-sync flag is global to the device.
		ContentResolver.setMasterSyncAutomatically(enabled);
	}

	public static boolean isMasterSyncEnabled() {
		return ContentResolver.getMasterSyncAutomatically();
	}

	/**
	 * 判断SIM卡是否就绪
	 */
	public static boolean isSimReady(final Context context) {
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// True only in SIM_STATE_READY; absent, locked and unknown states all return false.
		return TelephonyManager.SIM_STATE_READY == tm.getSimState();
	}

	/**
	 * 设置飞行模式
	 */
	public static void setAirplaneMode(final Context context,
			final boolean enabled) {
		// The setting is written only when it differs from the request. The
		// ACTION_AIRPLANE_MODE_CHANGED broadcast is sent on every call, with "state" set to the
		// requested value.
		final ContentResolver resolver = context.getContentResolver();
		boolean opened = false;
		opened = isAirplaneModeOn(context);
		if (enabled) {
			if (!opened) {
				Settings.System.putInt(resolver,
						Settings.System.AIRPLANE_MODE_ON, 1);
			}
		} else {
			if (opened) {
				Settings.System.putInt(resolver,
						Settings.System.AIRPLANE_MODE_ON, 0);
			}
		}

		final Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", enabled);
		context.sendBroadcast(intent);

	}

	/** 判断是否是飞行模式 */
	public static boolean isAirplaneModeOn(final Context context) {
		// Any non-zero value counts as on; a missing setting reads as 0, that is off.
		int isModeOn = 0;
		isModeOn = Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0);
		return isModeOn == 0 ? false : true;
	}

	/**
	 * Returns the stored battery parameter of this device, or -1 if none is
	 * stored.
	 */
	public static float getBatteryParam(final Context context) {
		// The -1 default lets callers tell that no parameter has been stored yet.
		return BatterySettings.getInstance(context)
				.getFloat("battery_param", -1.0f);
	}

	/**
	 * Saves a value to represent this device's screen factor.
	 */
	public static void saveScreenLevel(final Context context) {
		// Takes the display size from the application context's metrics, maps it through
		// getScreenFactor and stores the factor under "screen_level".
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = context.getApplicationContext().getResources().getDisplayMetrics();
		final float screenLevelMod = getScreenFactor(metrics.widthPixels,
				metrics.heightPixels);
		BatterySettings.getInstance(context).putFloat3("screen_level",
				screenLevelMod);
	}

	/**
	 * 根据屏幕像素数返回屏幕系数
	 */
	public static float getScreenFactor(final int widthPixels,
			final int heightPixels) {
		// The factor shrinks as the pixel count grows. For example 480×800 = 384,000 keeps 1.0,
		// 720×1280 = 921,600 gives 0.95, and 1080×1920 = 2,073,600 gives 0.9.
		float factor = 1.0f;
		final int pixels = widthPixels * heightPixels;
		if (pixels <= PIXELS_LOW) {
			factor = 1.1f;
		} else if (pixels > PIXELS_LOW && pixels <= PIXELS_MID) {
			factor = 1.05f;
		} else if (pixels > PIXELS_MID && pixels <= PIXELS_HIGH) {
			// keeps the default factor
		} else if (pixels > PIXELS_HIGH && pixels <= PIXELS_XHIGH) {
			factor = 0.95f;
		} else if (pixels > PIXELS_XHIGH) {
			factor = 0.9f;
		}
		return factor;
	}

	/**
	 * Returns the estimate value for the setting named {@code key} at
	 * {@code state}.
	 * 
	 * @param state
	 *            the state of the setting
	 * @param key
	 *            the settings key
	 */
	public static long getDelayForSetting(final String key, int state) {
		// The keys are tested separately, and an unknown key returns 0. For brightness a 0 is read
		// as 75, and the result is 150×(255−state)/255; for example 102 gives 153×150/255 = 90.
		// For ring size it is 50×(7−state)/7, so 3 gives 200/7 = 28. Auto-lock goes through
		// getDelayForLevel.
		long ms = 0;
		if (KEY_SCREEN_BRIGHT.equals(key)) {
			if (state == 0) {
				state = 75;
			}
			state = BRIGHTNESS_MAX - state;
			ms = 150 * state / 255;
		}
		if (KEY_AUTO_LOCK_TIME.equals(key)) {
			ms = getDelayForLevel(state);
		}
		if (KEY_RING_SIZE.equals(key)) {
			state = 7 - state;
			ms = 50 * state / 7;
		}

		return ms;

	}

	/**
	 * Returns the estimate value for the setting named {@code key} when
	 * enabled.
	 */
	public static long getDelayForKey(final String key) {
		// Fixed value per enabled toggle: 150 for data, wifi, bluetooth and sync, 50 for the two
		// vibrate keys, and FLIGHT_MODE_DELAY for flight mode. KEY_ANALYTICS and unknown keys give
		// 0.
		long ms = 0;
		if (KEY_WAP.equals(key)) {
			ms = 150;
		} else if (KEY_WIFI.equals(key)) {
			ms = 150;
		} else if (KEY_BLUETOOTH.equals(key)) {
			ms = 150;
		} else if (KEY_VIBRATE.equals(key)) {
			ms = 50;
		} else if (KEY_TOUCH_VIBRATE.equals(key)) {
			ms = 50;
		} else if (KEY_SYNC.equals(key)) {
			ms = 150;
		} else if (KEY_FLIGHT_MODE.equals(key)) {
			ms = FLIGHT_MODE_DELAY;
		}
		return ms;
	}

	/**
	 * Returns the estimate value for the specified auto lock level.
	 * 
	 * @param level
	 *            the auto lock level
	 */
	public static long getDelayForLevel(final int level) {
		// Only lock levels 15 and 30 have values, 150 and 120; every other level gives 0.
		long ms = 0;
		switch (level) {
		case 15:
			ms = 150;
			break;
		case 30:
			ms = 120;
			break;
		}
		return ms;
	}

	/**
	 * Returns the hour and minute digits for the given {@code duration}, in
	 * milliseconds.
	 * 
	 * @param duration
	 *            the time duration, in milliseconds
	 * @return the hour digits in elements 0 and 1, the minute digits in
	 *         elements 2 and 3
	 */
	public static int[] splitHoursMinutes(final long duration) {
		// Trace for 12h34m = 45,240,000 ms: the digits are 1 and (9,240,000/3,600,000) = 2. The
		// sub-hour rest of 2,040,000 splits into 3 and 4, giving [1,2,3,4]. At 100 hours or more,
		// element 0 exceeds 9, which clampDigits can cap.
		final int[] result = { 0, 0, 0, 0 };

		if (duration >= TEN_HOURS_MS) {
			result[0] = (int) (duration / TEN_HOURS_MS);
			result[1] = (int) ((duration % TEN_HOURS_MS) / HOUR_MS);
		} else {
			result[0] = 0;
			result[1] = (int) (duration / HOUR_MS);
		}

		// Subtracting the whole hours leaves less than HOUR_MS, so splitMinutesSeconds always hits
		// one of its three branches for this input.
		final int[] restMs = splitMinutesSeconds(duration - (duration / HOUR_MS)
				* HOUR_MS);
		result[2] = restMs[0];
		result[3] = restMs[1];
		return result;
	}

	/**
	 * Clamps each of the values of {@code digits} to be within [0, 9].
	 * 
	 * @param digits
	 *            the array of digit values to check, may be null
	 */
	public static void clampDigits(final int[] digits) {
		// Caps values in place, so the caller's array changes. A null array is ignored.
		if (digits != null) {
			for (int i = 0; i < digits.length; i++) {
				if (digits[i] < 0) {
					digits[i] = 0;
				} else if (digits[i] > 9) {
					digits[i] = 9;
				}
			}
		}
	}

	/**
	 * Returns the minute digits for the given {@code duration}, in
	 * milliseconds.
	 * 
	 * @param duration
	 *            the time duration, in milliseconds
	 * @return the minute digits, with tens corresponding to the 0th element in
	 *         the array
	 */
	public static int[] splitMinutesSeconds(final long duration) {
		// Under a minute returns [0,0]. From 1 to 9 minutes only the ones digit is set. From 10 to
		// 59 minutes both digits are set; for example 2,040,000 ms gives 3 and 240,000/60,000 = 4.
		// A full hour or more matches no branch and returns [0,0].
		final int[] result = { 0, 0 };
		if (duration < DeviceToggles.MINUTE_MS) {
			result[1] = 0;
		} else if (duration >= DeviceToggles.MINUTE_MS
				&& duration < DeviceToggles.TEN_MINUTES_MS) {
			result[1] = (int) (duration / DeviceToggles.MINUTE_MS);
		} else if (duration >= DeviceToggles.TEN_MINUTES_MS
				&& duration < DeviceToggles.HOUR_MS) {
			result[0] = (int) (duration / DeviceToggles.TEN_MINUTES_MS);
			result[1] = (int) ((duration % DeviceToggles.TEN_MINUTES_MS) / DeviceToggles.MINUTE_MS);
		}

		return result;
	}

	/**
	 * Returns {@code true} if at least one network is connected.
	 */
	public static boolean hasConnectedNetwork(final Context context) {
		// Returns true as soon as any network reports CONNECTED; a missing service or a null array
		// gives false.
		boolean result = false;
		final ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			final NetworkInfo[] networkInfo = conn.getAllNetworkInfo();
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Looks only at the type of the active network, not whether it is connected; no active network
	 * returns false.
	 */
	public static boolean isMobileNetworkActive(final Context context) {
		final ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		return netInfo != null
				&& netInfo.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean isMobileConnected(final Context context) {
		boolean result = false;
		// Needs a mobile active network that reports both isConnected() and the CONNECTED state.
		// Any exception is swallowed and gives false.
		try {
			final ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr != null) {
				final NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
				if (netInfo != null
						&& ConnectivityManager.TYPE_MOBILE == netInfo.getType()
						&& netInfo.isConnected()) {
					if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
						result = true;
					}
				}
			}
		} catch (final Exception e) {
		}
		return result;
	}

	/**
	 * Like isMobileNetworkActive, this checks only the type of the active network.
	 */
	public static boolean isWifiActive(final Context context) {
		final ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		return netInfo != null
				&& netInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 清理后台应用程序
	 * 
	 * @return 清理的个数
	 */
	public static int killBackgroundApps(final Context context) {
		// Targets processes whose importance number is greater than IMPORTANCE_SERVICE, that is,
		// ranked less important than service processes. The count adds one per package in each
		// such process, so it counts kill requests rather than processes ended. Before FROYO it
		// uses restartPackage instead of killBackgroundProcesses.
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		int killNum = 0;
		List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
		if(appProcessList != null) {
			for (int i = 0; i < appProcessList.size(); i++) {
				ActivityManager.RunningAppProcessInfo appProcess = appProcessList.get(i);
				String[] pkgList = appProcess.pkgList;
				if(appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
					for(int j = 0; j < pkgList.length; j++) {					
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
							activityManager.restartPackage(pkgList[j]);
						} else {
							activityManager.killBackgroundProcesses(pkgList[j]);
			            }
						killNum++;
					}
				}
			}
		}
		return killNum;
	}

	/**
	 * @returns [0] 清理后台应用程序个数
	 * @returns [1] 节约内存大小（单位：M）
	 */
	public static int[] cleanMemory(final Context context) {

		// Element 1 is the free-memory reading after the kill requests minus the reading before,
		// in whole megabytes. It can be zero or negative if memory has not yet been released.
		final int[] result = new int[2];

		final int avaliableMemory1 = DeviceToggles.getAvailMemoryMb(context);
		// 释放内存，把占用内存的当前安装程序的个数
		result[0] = killBackgroundApps(context);

		final int avaliableMemory2 = DeviceToggles.getAvailMemoryMb(context);
		result[1] = avaliableMemory2 - avaliableMemory1;

		return result;
	}

	/**
	 * 获得可用内存
	 * 
	 * @return
	 */
	private static int getAvailMemoryMb(final Context context) {
		// Converts availMem from bytes to megabytes by two integer divisions, truncating; for
		// example 1,572,864,000 bytes gives 1500.
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final ActivityManager.MemoryInfo sysMemInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(sysMemInfo);
		// 返回Mb
		return (int) (sysMemInfo.availMem / 1024 / 1024);
	}

	/**
	 * Scales a fixed 12,240,000 ms full-charge time by the missing percentage. At 40% this gives
	 * 12,240,000 − 4,896,000 = 7,344,000 ms; at 100% it gives 0, and above 100 it goes negative.
	 */
	public static long getRemainingCapacity(final int capacity) {
		// 按满充12240000毫秒，估算当前电量下的剩余充电时间
		final long maxCapacity = 12240000, currentLevel = capacity;
		final long remainingCapacity = maxCapacity - maxCapacity * currentLevel
				/ 100;
		return remainingCapacity;
	}

	/**
	 * Returns 0 when the ADB_ENABLED setting is absent.
	 */
	public static int getAdbEnabled(Context context) {
		final ContentResolver resolver = context.getContentResolver();
		int currentValue = 0;
		try {
			currentValue = Settings.Secure.getInt(resolver,
					Settings.Secure.ADB_ENABLED);
		} catch (final Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return currentValue;
	}

	public static void placeholder(Context context) {

	}

	/**
	 * 将时间转换为指定格式化字符串
	 */
	public static String formatDuration(final Context context,
			final long duration) {
		// Builds number + hour unit + number + minute unit. For example 7,344,000 ms gives hours 2
		// and minutes (7,344,000 − 7,200,000)/60,000 = 2. Anything under a minute becomes 0 and 0.
		// The unit strings come from resources, so the "0h0m" test in updateBatteryInfo matches
		// only if they are "h" and "m".
		final String hour = context.getString(2131297094);
		final String mm = context.getString(2131297096);
		String[] timeStrings = new String[] { "", "" };
		if (duration < DeviceToggles.MINUTE_MS) {
			timeStrings[0] = "0";
			timeStrings[1] = "0";
		} else if (duration >= DeviceToggles.MINUTE_MS
				&& duration < DeviceToggles.HOUR_MS) {
			timeStrings[0] = "0";
			timeStrings[1] = String.valueOf((int) (duration / DeviceToggles.MINUTE_MS));
		} else {
			final int hours = (int) (duration / DeviceToggles.HOUR_MS);
			// HOUR_MS is a long, so hours × HOUR_MS is computed in long arithmetic and cannot
			// overflow int.
			final int minutes = (int) ((duration - hours * DeviceToggles.HOUR_MS) / DeviceToggles.MINUTE_MS);
			timeStrings = new String[] { String.valueOf(hours),
					String.valueOf(minutes) };
		}
		return timeStrings[0] + hour + timeStrings[1] + mm;
	}

	/**
	 * Left-pads to seven characters; "42" becomes "0000042". Null or empty input returns seven
	 * zeros, and input of seven or more characters comes back unchanged because the loop count is
	 * then zero or negative.
	 */
	public static String padLeftZeros(final String value) {
		String resultValue = "0000000";
		if (value != null && !"".equals(value)) {
			int num = 7 - value.length();
			resultValue = "";
			for (int i = 0; i < num; i++) {
				resultValue += "0";
			}
			resultValue += value;
		}
		return resultValue;
	}

	/**
	 * 电池电量
	 * 
	 * @param intent
	 * @return
	 */
	public static int getBatteryLevel(final Context context, final Intent intent) {
		// Fallback chain: level×100/scale from the intent, then the stored "current_capacity",
		// then the kernel capacity file, each used only if it lies in (0,100]. A null intent
		// starts at the stored value. For example level 45 with scale 50 gives 90.
		int level = 0;
		if(null == intent) {
			 level = BatterySettings.getInstance(context).getInt("current_capacity", 0);
			 if (level <= 0 || level > 100) {
				 level = readBatteryCapacity();
			 }
		}else {
			level = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100);
			if (level <= 0 || level > 100) {
				level = BatterySettings.getInstance(context).getInt("current_capacity", 0);					
				if (level <= 0 || level > 100) {
					level = readBatteryCapacity();
				}
			}
		}
		return level;
	}

	/**
	 * 获取百分比,
	 */
	public static int getLevelPercent(final Intent intent) {
		// Unlike getBatteryLevel there is no fallback here; an out-of-range result is folded by
		// clampPercent instead, and a null intent gives 0.
		if (intent != null) { // 去除异常情况
			int temp = 0;
			temp = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100);
			return clampPercent(temp);
		} else {
			return 0;
		}
	}

	private static int clampPercent(int value) {
		// Takes the absolute value, then divides by 10 until the value is at most 100. For example
		// 1000 becomes 100, 255 becomes 25 and −40 becomes 40.
		value = Math.abs(value);
		while (value > 100) {
			value = value / 10;
		}
		return value;
	}

	public static int computePercent(final Context context, int level, int scale) {
		// Same fallback chain as getBatteryLevel, but starting from raw level and scale values
		// instead of an intent.
		level = level * 100 / scale;
		if (level <= 0 || level > 100) {
			level = BatterySettings.getInstance(context).getInt("current_capacity", 0);					
			if (level <= 0 || level > 100) {
				level = readBatteryCapacity();
			}
		}
		return level;
	}

	/**
	 * 判断手机是否正在充电，此处不涉及电源连接
	 */
	public static boolean isChargingIntent(final Intent intent) {
		// Only BATTERY_STATUS_CHARGING returns true; full, discharging, not charging, unknown and
		// a missing extra all return false.
		final int charging = intent.getIntExtra("status",
				BatteryManager.BATTERY_STATUS_UNKNOWN);
		switch (charging) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			return true;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			return false;
		case BatteryManager.BATTERY_STATUS_FULL:
			return false;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			return false;
		case BatteryManager.BATTERY_STATUS_UNKNOWN:
			return false;
		}
		return false;
	}

	/** 获取电源连接广播 */
	public static int getPlugType(final Intent intent) {
		// A missing "plugged" extra defaults to BATTERY_PLUGGED_USB, so isPluggedIn treats such an
		// intent as plugged in.
		return intent.getIntExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB);
	}

	/**
	 * 读取剩余电量， /sys/class/power_supply/battery/capacity 由内核层获取的手机剩余电量，
	 * 读取失败时返回80
	 */
	public static int readBatteryCapacity() {
		// Falls back to 80 when the file is empty, unreadable or not an integer. The value then
		// passes through clampPercent, so a file reading of 1000 returns 100.
		final ShellUtil shellUtil = new ShellUtil();
		int capacity = 80;
		final String content = shellUtil.readFile(BATTERY_CAPACITY_PATH);
		if (content != null && !"".equals(content)) {
			final String temp = content.trim();
			try {
				capacity = Integer.parseInt(temp);
			} catch (final NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return clampPercent(capacity);
	}

	/**
	 * 判断是否电源连接
	 *
	 * @param intent
	 * @return
	 */
	public static boolean isPluggedIn(final Intent intent) {
		// True when the status is charging, or when the plug type is AC or USB even though
		// charging has stopped. Other plug types count only if the status is charging, and a null
		// intent gives false.
		if (intent != null) {
			final int plugType = getPlugType(intent);
			// 充电器上充电
			if (isChargingIntent(intent)) {
				return true;
			}else if( plugType == BatteryManager.BATTERY_PLUGGED_AC ||
					plugType ==  BatteryManager.BATTERY_PLUGGED_USB) {
				//电源连接的同时，充电停止
				return true;					
			}else {
				return false;
			}
			
		}else {
			return false;
		}
	}

	/**
	 * 读取 /sys/class/power_supply/battery/present，确认手机是否有电池
	 * 
	 * @return 读取的值，读取失败时返回80
	 */
	public static int readBatteryPresent() {
		// Unlike readBatteryCapacity, the parsed value is returned unclamped; 80 is returned only
		// when reading or parsing fails.
		final ShellUtil shellUtil = new ShellUtil();
		int battery = 80;
		final String content = shellUtil.readFile(BATTERY_PRESENT_PATH);
		if (content != null && !"".equals(content)) {
			final String temp = content.trim();
			try {
				battery = Integer.parseInt(temp);
			} catch (final NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return battery;
	}

	public static int getAirplaneIcon(final Context context) {
		// Chooses between the two airplane drawables from the current setting.
		final boolean on = isAirplaneModeOn(context);
		if (on) {
			return ICON_AIRPLANE_ON;
		} else {
			return ICON_AIRPLANE_OFF;
		}

	}

	/**
	 * wifi是否开启状态图标
	 *
	 * @param context
	 * @return
	 */
	public static int getWifiIcon(final Context context) {
		// Chooses the wifi drawable; a radio that is still turning on shows as off.
		final boolean on = DeviceToggles.isWifiEnabled3(context);
		if (on) {
			return ICON_WIFI_ON;
		} else {
			return ICON_WIFI_OFF;
		}
	}

	public static int getDataIcon(final Context context) {
		// Reflects the stored "mobile_data" setting rather than the reflective isMobileDataEnabled
		// read.
		final boolean on = isMobileDataSettingOn(context);
		if (on) {
			return ICON_DATA_ON;
		} else {
			return ICON_DATA_OFF;
		}
	}

	public static int getBrightnessIcon(final Context context) {
		// 0 covers automatic mode and an unreadable setting alike. Any value outside 0..255 also
		// ends up on the automatic icon through the final return.
		final int brightness = getBrightness(context);
		if (brightness == 0) {
			return ICON_BRIGHTNESS_AUTO;
		} else if (brightness > BRIGHTNESS_MIN && brightness < BRIGHTNESS_LOW) {
			return ICON_BRIGHTNESS_LOW;
		} else if (brightness >= BRIGHTNESS_LOW && brightness < BRIGHTNESS_HIGH) {
			return ICON_BRIGHTNESS_MID;
		} else if (brightness >= BRIGHTNESS_HIGH && brightness <= BRIGHTNESS_MAX) {
			return ICON_BRIGHTNESS_HIGH;
		}
		return ICON_BRIGHTNESS_AUTO;
	}

	// ================================================================================================
	// StatusBar Notification Management
	// ================================================================================================

	/** Current percentage of the device battery, from 0 to 100. */
	private static int batteryLevel = 0;

	/** {@code true} iff. the device battery is currently charging. */
	private static boolean isCharging = false;

	/** Notification title, may be updated in Settings */
	private static String notificationTitle = null;

	/** Notification text. */
	private static String notificationText = null;

	/**
	 * Sets the "MyPhone" notification title.
	 */
	public static void setNotificationTitle(final String title) {
		// Ignores null and takes effect only at the next updateNotification, which reads
		// notificationTitle.
		if (title != null && !title.equals(notificationTitle)) {
			notificationTitle = title;
		}
	}

	/**
	 * 更新通知栏信息
	 */
	public static synchronized void updateNotification(final Context context,
			final String title) {
		// Synchronized on the class, so concurrent calls cannot interleave their reads and writes
		// of the shared title and text. Each button's PendingIntent gets its own request code (0,
		// 2, 3, 5, and 1 for the body); extras do not count when PendingIntents are matched, so
		// shared codes would let one button's intent replace another's. The finished notification
		// is handed to NotifyTask on ThreadUtil2.
		final NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification notification = createStatusNotification(context);
		final RemoteViews notificationView = new RemoteViews(
				context.getPackageName(), NOTIFICATION_LAYOUT);
		// That view is shown only from ICE_CREAM_SANDWICH on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			notificationView.setViewVisibility(2131165629, View.VISIBLE);
		}
		// Applies the same non-null, changed-only rule as setNotificationTitle.
		if (title != null && !title.equals(notificationTitle)) {
			notificationTitle = title;
		}
		// Null title and text fall back to the same resource string, for example right after
		// cancelNotification has cleared them.
		if (notificationTitle == null) {
			notificationTitle = context.getString(2131297081);
		}
		if (notificationText == null) {
			notificationText = context.getString(2131297081);
		}

		notificationView.setTextViewText(2131165636, notificationText);
		// 工具箱
		final Intent intentToolbox = new Intent(context,
				NotifyRedirectActivity.class);
		// FLAG_CANCEL_CURRENT on the PendingIntent below cancels any earlier one with the same
		// request code, so the current extras are the ones delivered.
		intentToolbox.putExtra(APP_KEY, APP_TOOLBOX);
		intentToolbox.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		// 创建 PendingIntent
		notificationView.setOnClickPendingIntent(2131165633,
				PendingIntent.getActivity(context, 0, intentToolbox,
						PendingIntent.FLAG_CANCEL_CURRENT));

		// 设置
		final Intent intentSettings = new Intent(context,
				NotifyRedirectActivity.class);
		intentSettings.putExtra(APP_KEY, APP_SETTINGS);
		intentSettings.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		// 创建 PendingIntent
		notificationView.setOnClickPendingIntent(2131165637,
				PendingIntent.getActivity(context, 2, intentSettings,
						PendingIntent.FLAG_CANCEL_CURRENT));

		// 推荐程序
		final AppInfo appInfo = getRecommendedAppItem(context);
		// This is the AppInfo's own Intent object; setFlags replaces any flags it already had with
		// these three.
		final Intent appIntent = appInfo.intent;
		appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationView.setImageViewBitmap(2131165632, appInfo.iconBitmap);
		notificationView.setTextViewText(2131165631, appInfo.title);
		notificationView.setOnClickPendingIntent(2131165630,
				PendingIntent.getActivity(context, 3, appIntent,
						PendingIntent.FLAG_CANCEL_CURRENT));

		// 电池
		final Intent intentBattery = new Intent(context,
				NotifyRedirectActivity.class);
		intentBattery.putExtra(APP_KEY, APP_BATTERY);
		intentBattery.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		// 创建 PendingIntent
		notificationView.setOnClickPendingIntent(2131165636,
				PendingIntent.getActivity(context, 5, intentBattery,
						PendingIntent.FLAG_CANCEL_CURRENT));

		// contentIntent opens NotifyRedirectActivity with no APP_KEY extra, for taps outside the
		// individual buttons.
		notification.contentView = notificationView;
		// 此方法 仅仅是显示时点击操作，不是删除通知。
		notification.contentIntent = PendingIntent.getActivity(context, 1,
				new Intent(context, NotifyRedirectActivity.class), 0);

		ThreadUtil2.post(new NotifyTask(notificationManager, notification));
	}

	/**
	 * 显示应用程序市场升级notification
	 * @param strMessage
	 */
	public static void showUpdateNotification(final Context context,
			final CharSequence strMessage) {
		// Builds an auto-cancelling notification that opens UpdateVersionActivity with "analytics"
		// set to "4", and posts it through AltNotifyTask on ThreadUtil2.
		final NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Intent updateintent = new Intent(context,
				UpdateVersionActivity.class);
		updateintent.putExtra("analytics", "4");

		// 创建 PendingIntent
		final PendingIntent updatependingIntent = PendingIntent.getActivity(
				context, 1, updateintent, 0);
		// 创建 Notification.Builder 对象
		final Notification.Builder builder = new Notification.Builder(context);
		builder.setContentTitle(context.getResources().getString(2131297903));
		builder.setContentText(strMessage);
		builder.setSmallIcon(2130838722);
		builder.setContentIntent(updatependingIntent);
		builder.setTicker(context.getString(2131297903));

		// 设置FLAG_AUTO_CANCEL自己删除
		final Notification updatenotification = builder.getNotification();
		// Assigning rather than OR-ing leaves FLAG_AUTO_CANCEL as the only flag set on this
		// notification.
		updatenotification.flags = Notification.FLAG_AUTO_CANCEL;

		ThreadUtil2.post(new AltNotifyTask(notificationManager,
				updatenotification));
	}

	/**
	 * Creates a new status bar notification. If the status bar icon setting is
	 * on, the battery level icon is used, otherwise a default icon is used
	 * instead.
	 */
	private static Notification createStatusNotification(final Context context) {
		// Uses the per-percent battery icon when the "settings_mybattery_statebar_icon" preference
		// is on. Otherwise it uses a fixed icon before JELLY_BEAN and buildNotificationCompat from
		// then on. The flags are then assigned, leaving FLAG_ONGOING_EVENT as the only flag.
		Notification notification = null;
		if (SettingsPrefs.getInstance(context).getBoolean(
				"settings_mybattery_statebar_icon", false)) {
			// Reads the static batteryLevel, so the icon shows whatever updateBatteryInfo last
			// stored, 0 before its first call.
			notification = new Notification(getBatteryIconRes(batteryLevel),
					context.getString(2131297903),
					System.currentTimeMillis());
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification(2130838723,
					context.getString(2131297903),
					System.currentTimeMillis());
		} else {

			notification = buildNotificationCompat(context);
		}
		// Keep the Notification from being cleared by "Clear All" button.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		return notification;
	}

	/**
	 * Refreshes the battery information notification.
	 */
	public static void updateBatteryInfo(final Context context,
			final int batLevel, final boolean charging,
			final boolean isUpdatePercent) {
		// Stored before anything is built because createStatusNotification, reached through
		// updateNotification, reads batteryLevel.
		batteryLevel = batLevel;
		isCharging = charging;

		String text1 = "";
		if (isCharging) {
			final String t = context.getString(2131296875);
			// Charging estimate is the getRemainingCapacity value plus BatteryService.getLeftTime.
			// For example 40% with no extra left time gives 7,344,000 ms, shown as 2 hours 2
			// minutes.
			final long dtime = BatteryService.getLeftTime(context);
			final String timeStr = DeviceToggles.formatDuration(context,
					DeviceToggles.getRemainingCapacity(batteryLevel) + dtime);
			// A zero-length estimate switches to a separate resource string instead of showing
			// zero hours and minutes.
			if ("0h0m".equals(timeStr)) {
				text1 = context.getString(2131296882);
			} else {
				text1 = t + timeStr;
			}
		} else {
			// 电池还有多少时间用完
			final String t = context.getString(2131296876);
			// When discharging, the remaining time comes from a CurveEstimator wrapped in an
			// EstimatorDelegate, asked for the current level.
			final long timeLeft = new EstimatorDelegate(
					new CurveEstimator(context))
					.estimateFromLevel(batteryLevel);
			text1 = t + DeviceToggles.formatDuration(context, timeLeft);
		}
		// Reposting is skipped while the text is unchanged, unless isUpdatePercent forces it.
		if (!text1.equals(notificationText) || isUpdatePercent) {
			notificationText = text1;
			// Passing null keeps the current notificationTitle.
			updateNotification(context, null);
		}
	}

	/**
	 * Cancels any extant battery information notification.
	 *
	 * @param context
	 *            the application context
	 */
	public static void cancelNotification(final Context context) {
		// Clearing title and text after the cancel means the next update reloads the defaults, and
		// updateBatteryInfo sees its first text as a change.
		final NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_LAYOUT);
		notificationTitle = null;
		notificationText = null;
	}

	/**
	 * Builds the default battery notification.
	 */
	@SuppressWarnings("deprecation")
	private static Notification buildNotificationCompat(final Context context) {

		// The title comes from resources, the text is empty and the number is −2. The small icon
		// is set on the built Notification rather than through the builder.
		final NotificationBuilder builer = new NotificationBuilder(context);
		builer.setTitle(context.getString(2131297903))
				.setText("").setWhen(System.currentTimeMillis())
				.setNumber(-2);
		final Notification notification = builer.build();
		notification.icon = 2130838722;
		return notification;
	}

	/**
	 *
	 * @param batLevel
	 *            {@code batLevel} the battery level, from the battery intent.
	 */
	public static int getBatteryIconRes(final int batLevel) {

		// Maps levels 0 to 99 each to a drawable. Any other value, including 100 and negatives,
		// keeps the initial default id.
		int ret = 2130839283;

		switch (batLevel) {
		case 0:
			ret = 2130839280;
			break;
		case 1:
			ret = 2130839281;
			break;
		case 2:
			ret = 2130839293;
			break;
		case 3:
			ret = 2130839304;
			break;
		case 4:
			ret = 2130839315;
			break;
		case 5:
			ret = 2130839326;
			break;
		case 6:
			ret = 2130839337;
			break;
		case 7:
			ret = 2130839348;
			break;
		case 8:
			ret = 2130839359;
			break;
		case 9:
			ret = 2130839370;
			break;
		case 10:
			ret = 2130839282;
			break;
		case 11:
			ret = 2130839284;
			break;
		case 12:
			ret = 2130839285;
			break;
		case 13:
			ret = 2130839286;
			break;
		case 14:
			ret = 2130839287;
			break;
		case 15:
			ret = 2130839288;
			break;
		case 16:
			ret = 2130839289;
			break;
		case 17:
			ret = 2130839290;
			break;
		case 18:
			ret = 2130839291;
			break;
		case 19:
			ret = 2130839292;
			break;
		case 20:
			ret = 2130839294;
			break;
		case 21:
			ret = 2130839295;
			break;
		case 22:
			ret = 2130839296;
			break;
		case 23:
			ret = 2130839297;
			break;
		case 24:
			ret = 2130839298;
			break;
		case 25:
			ret = 2130839299;
			break;
		case 26:
			ret = 2130839300;
			break;
		case 27:
			ret = 2130839301;
			break;
		case 28:
			ret = 2130839302;
			break;
		case 29:
			ret = 2130839303;
			break;
		case 30:
			ret = 2130839305;
			break;
		case 31:
			ret = 2130839306;
			break;
		case 32:
			ret = 2130839307;
			break;
		case 33:
			ret = 2130839308;
			break;
		case 34:
			ret = 2130839309;
			break;
		case 35:
			ret = 2130839310;
			break;
		case 36:
			ret = 2130839311;
			break;
		case 37:
			ret = 2130839312;
			break;
		case 38:
			ret = 2130839313;
			break;
		case 39:
			ret = 2130839314;
			break;
		case 40:
			ret = 2130839316;
			break;
		case 41:
			ret = 2130839317;
			break;
		case 42:
			ret = 2130839318;
			break;
		case 43:
			ret = 2130839319;
			break;
		case 44:
			ret = 2130839320;
			break;
		case 45:
			ret = 2130839321;
			break;
		case 46:
			ret = 2130839322;
			break;
		case 47:
			ret = 2130839323;
			break;
		case 48:
			ret = 2130839324;
			break;
		case 49:
			ret = 2130839325;
			break;
		case 50:
			ret = 2130839327;
			break;
		case 51:
			ret = 2130839328;
			break;
		case 52:
			ret = 2130839329;
			break;
		case 53:
			ret = 2130839330;
			break;
		case 54:
			ret = 2130839331;
			break;
		case 55:
			ret = 2130839332;
			break;
		case 56:
			ret = 2130839333;
			break;
		case 57:
			ret = 2130839334;
			break;
		case 58:
			ret = 2130839335;
			break;
		case 59:
			ret = 2130839336;
			break;
		case 60:
			ret = 2130839338;
			break;
		case 61:
			ret = 2130839339;
			break;
		case 62:
			ret = 2130839340;
			break;
		case 63:
			ret = 2130839341;
			break;
		case 64:
			ret = 2130839342;
			break;
		case 65:
			ret = 2130839343;
			break;
		case 66:
			ret = 2130839344;
			break;
		case 67:
			ret = 2130839345;
			break;
		case 68:
			ret = 2130839346;
			break;
		case 69:
			ret = 2130839347;
			break;
		case 70:
			ret = 2130839349;
			break;
		case 71:
			ret = 2130839350;
			break;
		case 72:
			ret = 2130839351;
			break;
		case 73:
			ret = 2130839352;
			break;
		case 74:
			ret = 2130839353;
			break;
		case 75:
			ret = 2130839354;
			break;
		case 76:
			ret = 2130839355;
			break;
		case 77:
			ret = 2130839356;
			break;
		case 78:
			ret = 2130839357;
			break;
		case 79:
			ret = 2130839358;
			break;
		case 80:
			ret = 2130839360;
			break;
		case 81:
			ret = 2130839361;
			break;
		case 82:
			ret = 2130839362;
			break;
		case 83:
			ret = 2130839363;
			break;
		case 84:
			ret = 2130839364;
			break;
		case 85:
			ret = 2130839365;
			break;
		case 86:
			ret = 2130839366;
			break;
		case 87:
			ret = 2130839367;
			break;
		case 88:
			ret = 2130839368;
			break;
		case 89:
			ret = 2130839369;
			break;
		case 90:
			ret = 2130839371;
			break;
		case 91:
			ret = 2130839372;
			break;
		case 92:
			ret = 2130839373;
			break;
		case 93:
			ret = 2130839374;
			break;
		case 94:
			ret = 2130839375;
			break;
		case 95:
			ret = 2130839376;
			break;
		case 96:
			ret = 2130839377;
			break;
		case 97:
			ret = 2130839378;
			break;
		case 98:
			ret = 2130839379;
			break;
		case 99:
			ret = 2130839380;
			break;
		}
		return ret;
	}

	// ========================================================================================================
	// Common resources
	// ========================================================================================================

	/** Drawable IDs for airplane mode states. */
	public static final int ICON_AIRPLANE_OFF = 2130838405;
	public static final int ICON_AIRPLANE_ON = 2130838404;

	/** Drawable IDs for wifi states. */
	public static final int ICON_WIFI_ON = 2130838423;
	public static final int ICON_WIFI_OFF = 2130838422;

	/** Drawable IDs for mobile data states. */
	public static final int ICON_DATA_ON = 2130838402;
	public static final int ICON_DATA_OFF = 2130838401;

	/** Drawable IDs for brightness states. */
	public static final int ICON_BRIGHTNESS_LOW = 2130838393;
	public static final int ICON_BRIGHTNESS_MID = 2130838392;
	public static final int ICON_BRIGHTNESS_HIGH = 2130838391;
	public static final int ICON_BRIGHTNESS_AUTO = 2130838390;

	/** Drawable IDs for music states. */
	public static final int ICON_MUSIC_ON = 2130838408;
	public static final int ICON_MUSIC_OFF = 2130838407;

	/**
	 * @param pxValue
	 *            （DisplayMetrics类中属性density）
	 * @return
	 */
	public static int pxToDp(final Context context, final int pxValue) {
		// Adding 0.5 before the cast rounds positive results to the nearest integer; for example
		// 100 px at density 1.5 gives 66.67 + 0.5, which truncates to 67.
		final float px_To_Dp_scale = context.getResources()
				.getDisplayMetrics().density;
		return (int) (pxValue / px_To_Dp_scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从dp的单位 转成为px
	 */
	public static int dpToPx(final Context context, final int dpValue) {
		final float dp_To_Px_scale = context.getResources()
				.getDisplayMetrics().density;
		// Same rounding in the other direction: 10 dp at density 1.5 gives 15.5, which truncates
		// to 15.
		return (int) (dpValue * dp_To_Px_scale + 0.5f);
	}

	
	/**
	 * 根据手机型号获取电池容量，默认1500
	 * @return
	 */
	public static float getDefaultBatteryCapacity(final Context context) {
		// Falls back to 1500 when the properties asset has no usable entry for this model.
		return getCapacityFromProperties(context, 1500.0F);
	}
	
	/**
	 * 设备的默认电池容量，形如"1516.4F"，找不到时返回 find
	 */
	public static float getCapacityFromProperties(final Context c, final float find) {
		// Looks up Build.MODEL, trimmed and upper-cased, in the assets file
		// "battery_info.properties". A missing key, an empty value or a parsed 0 keeps the
		// fallback, and any exception, such as a missing file or a malformed number, is printed
		// and also keeps the fallback.
		float capacity = find;

		try {
			// Get model name
			InputStream in = c.getAssets().open("battery_info.properties");
			Properties prop = new Properties();
			prop.load(in);

			String capcityString = prop.getProperty(Build.MODEL.trim().toUpperCase());
			float value;
			if (null != capcityString && !"".equals(capcityString)) {
				value = Float.valueOf(capcityString);
			} else {
				value = 0.0F;
			}

			if (value != 0.0F) {
				capacity = value;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return capacity;
	}
	
	/**
	 * 绘制状态栏电池图标
	 * 
	 * @param context
	 * @param percent
	 *            现在电池的百分比
	 * @return
	 */
	public static Bitmap drawBatteryIcon(final Context context,
			final int percent, final boolean isCharging) {
		// Draws layers onto a 60×34 dp ARGB bitmap: background, a fill bar whose color depends on
		// the fraction (at most 0.2, below 0.7, or otherwise), a frame, an optional charging
		// glyph, and centered percentage text.
		final double res = (double) percent / (double) 100;
		final String str = percent + "%";

		final int width = ScreenUtil.dpToPx(context, 60.0F);
		final int height = ScreenUtil.dpToPx(context, 34.0F);
		final Bitmap bitMap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas();
		canvas.setBitmap(bitMap);

		// 底部
		Drawable drawable = context.getResources().getDrawable(2130837709);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);

		if (res <= 0.2f) {
			// 红色
			drawable = context.getResources().getDrawable(2130837738);
		} else if (res > 0.2 && res < 0.7f) {
			// 黄色
			drawable = context.getResources().getDrawable(2130837740);
		} else {
			// 绿色
			drawable = context.getResources().getDrawable(2130837727);
		}
		// In dp terms the bar starts at 7 dp and grows by fraction × (width − 15 dp + 0.5). At 50%
		// it ends near 29.75 dp on a 60 dp-wide bitmap; at 100% it ends near 52.5 dp.
		final int rightLimit = (int) (res
				* (width - ScreenUtil.dpToPx(context, 15.0F) + 0.5f)
				+ ScreenUtil.dpToPx(context, 7.0F));
		drawable.setBounds(ScreenUtil.dpToPx(context, 7.0F),
				ScreenUtil.dpToPx(context, 2.0F), rightLimit, height
						- ScreenUtil.dpToPx(context, 3.0F));
		drawable.draw(canvas);

		// 边框
		drawable = context.getResources().getDrawable(2130837728);
		// The frame uses the same right edge as the fill, so it also shrinks with the percentage.
		drawable.setBounds(ScreenUtil.dpToPx(context, 7.0F),
				ScreenUtil.dpToPx(context, 2.0F), rightLimit, height
						- ScreenUtil.dpToPx(context, 3.0F));
		drawable.draw(canvas);

		// 如果有充电则加上，充电图标
		if (isCharging) {
			// The glyph is drawn at its intrinsic size, anchored bottom-left by translating the
			// canvas. save and restore undo the translation so the percentage text is not shifted.
			drawable = context.getResources().getDrawable(2130837741);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			canvas.save();
			canvas.translate(0, height - drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			canvas.restore();
		}

		// 电池百分比
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(ScreenUtil.dpToPx(context, 14.0F));
		// x centers the measured text. ascent() is negative, so −ascent + descent is the text
		// height, and half of it is added to the middle of the height above the bottom 6 dp to
		// center the baseline vertically.
		final int x = width / 2 - (int) paint.measureText(str) / 2;
		final int y = (height - ScreenUtil.dpToPx(context, 6.0F)) / 2
				+ (int) (-paint.ascent() + paint.descent()) / 2;
		canvas.drawText(str, x, y, paint);
		return bitMap;
	}

	/**
	 * 获取最近运行的可以排除掉 当前的应用程序 还应该排除掉 PackageName为 首页的 或者 空的和 当前程序相同的
	 * 
	 * @return 最近运行的应用程序
	 */
	private static AppInfo getRecommendedAppItem(final Context context) {
		// Asks AppDataFactory for recent tasks, passing 8. It takes the first entry that has a
		// package, is not this app and is not on the fixed exclusion list. A missing icon is
		// filled from the icon cache and an empty title from PackageManager.
		final List<AppInfo> appInfos = AppDataFactory.getInstance()
				.loadRecentTasks(context, 8);
		AppInfo result = null;
		if (appInfos != null) {
			for (final AppInfo temp : appInfos) {
				// 排除为空的
				if (temp.componentName == null
						|| temp.componentName.getPackageName() == null) {
					continue;
				}

				// 排除当前
				if (context.getPackageName().equals(
						temp.componentName.getPackageName())) {
					continue;
				}

				// 排除首页
				if ("com.nd.android.smarthome".equals(temp.componentName
						.getPackageName())
						|| "com.nd.android.ilauncher".equals(temp.componentName
								.getPackageName())
						|| "com.nd.android.widget.pandahome.flashlight"
								.equals(temp.componentName.getPackageName())
						|| "com.nd.shortcut.shortcutslot".equals(temp.componentName
						        .getPackageName())
						|| "com.nd.android.anyshare".equals(temp.componentName
										.getPackageName())) {
					continue;
				}
				if (temp.iconBitmap == null) {
					temp.iconBitmap = LauncherImageUtil.getIconCache()
							.getIconForIntent(temp.intent);
				}
				// An empty or null title is looked up from the activity's application label; if
				// the lookup fails the title stays as it was.
				if ("".equals(temp.title) || temp.title == null) {
					// 特殊情况，reflect例子
					try {
						final PackageManager pm = context.getPackageManager();
						final ActivityInfo activityInfo = pm.getActivityInfo(
								temp.intent.getComponent(),
								PackageManager.GET_META_DATA);
						temp.title = pm.getApplicationLabel(activityInfo.applicationInfo);
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}

				result = temp;
				break;
			}
		}

		// With no usable recent task, a synthetic entry is built that launches the launcher
		// activity of LauncherConstants.PKG_NAME, titled with a resource string and given a cached
		// icon.
		if (result == null) {
			result = new AppInfo();
			result.title = context.getString(2131297903);
			result.itemType = 0;
			final Intent intent = new Intent();
			intent.setClassName(LauncherConstants.PKG_NAME,
					"com.nd.hilauncherdev.launcher.Launcher");
			intent.addCategory("android.intent.category.LAUNCHER");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			result.intent = intent;

			result.iconBitmap = LauncherImageUtil.getIconCache().getIconForIntent(intent);
		}
		return result;
	}

	/**
	 * 启动流量服务
	 * 
	 * @param context
	 */
	public static void startNetTrafficService(final Context context) {
		// Starts the service only when MemoryUtils does not report it running; any failure to
		// start it is printed and ignored.
		if (!MemoryUtils.isServiceRunning(context, context.getPackageName(),
				"com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService")) {
			
			Intent service = new Intent();
			service.setClassName(context, "com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService");
			
			try {
			    context.startService(service);
			} catch(Exception e) {
			    e.printStackTrace();
			}
		}
	}
}
