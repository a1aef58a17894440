/*
 * Static helpers that read and flip device settings for launcher toggle widgets: Wi-Fi, Bluetooth,
 * GPS, mobile data, brightness, sync, airplane mode, ringer, keyguard, rotation, screen timeout,
 * haptics and media scan, plus launching companion apps. Most toggles read the current state
 * through the matching is/get method, then write the opposite or next state through a system
 * manager, a Settings table or reflection into hidden platform services, usually with a toast.
 * Several toggles also mirror the new state into the one private SharedPreferences file returned
 * by getPreferences. Static fields carry state across calls: a lazily created keyguard lock, a
 * main-looper handler for the delayed GPS follow-up, the media-scan worker thread with its last
 * start time, and a cached mount service.
 */
package com.nd.hilauncherdev.kitset.systemtoggler;

import android.app.Activity;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ServiceManager;
import android.os.storage.IMountService;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.nd.analytics.NdAnalytics;
import com.nd.hilauncherdev.app.SettingActions;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeValues;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemToggler {

    /**
     * Created on the first toggleAutoLockScreen call and reused afterwards, so its disable and
     * reenable calls all act on the same lock object.
     */
    private static KeyguardManager.KeyguardLock keyguardLock;

    private final static int DEFAULT_STATE = 0;

    /**
     * Preference key under which isNetworkConnected records the type of the active network each
     * time one exists.
     */
    private static final String PREF_NETWORK_TYPE = "panda_fuelmanage_network_type";
    public static final String ONE_KEY_OFFSCREEN_PACKAGE = "com.nd.android.widget.pandahome.ionekeyoffscreen";
    public static final String ONE_KEY_OFFSCREEN_ACTIVITY = "com.nd.android.widget.pandahome.ionekeyoffscreen.OneKeyOffScreenActivity";
    public static final String LOCKSCREEN_PACKAGE = "com.nd.android.ihome.export.lockscreen";

    public static final String FLASHLIGHT_PACKAGE = "com.nd.android.widget.pandahome.flashlight";
    public static final String FLASHLIGHT_ACTIVITY = "com.nd.android.widget.pandahome.flashlight.FlashLightToggleActivity";
    public static final String FLASHLIGHT_EXPORT_PACKAGE = "com.nd.hilauncherdev.export.flashLight";

    public static int REQUEST_CODE = 13;

    /**
     * Read by showFlashlightWarning; while it is true, the missing-app toast is suppressed.
     */
    public static Boolean flashlightChecked = false;

    public static String TOGGLE_RECEIVE_ACTION = "com.nd.hilauncherdev.flashLight.systemToggle.receive";

    /**
     * Cache filled by getMountService; it stays null until a lookup succeeds.
     */
    private static IMountService mountService;
    /**
     * Name of the private preference file that getPreferences opens; every preference read and
     * write in this class goes through it.
     */
    private static final String PREFS_NAME = "panda_fuelmanage";
    /**
     * Buckets returned by getBrightnessLevel; LEVEL_AUTO marks automatic mode whatever the stored
     * brightness value is.
     */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_AUTO = -1;
    /**
     * Time in milliseconds of the last media-scan start that passed every guard in startMediaScan,
     * used for its two-second debounce.
     */
    private static long lastActionTime = 0;

    public final static String ZXING_PACKAGE = "com.nd.android.widget.pandahome.zxing";
    public final static String ZXING_ACTIVITY = "com.nd.android.widget.pandahome.zxing.CaptureActivity";

    /**
     * Bound to the main looper, so tasks posted from any thread, such as the delayed GPS check,
     * run on the UI thread.
     */
    public static Handler handler = new ToggleHandler(Looper.getMainLooper());

    /**
     * Media-scan thread started by startMediaScan, kept so that a later request can see whether
     * the previous one is still running.
     */
    private static Thread workerThread;

    /**
     * Set to true at the start of toggleRingerMode; nothing in this class clears it.
     */
    public static boolean ringerToggling = false;
    public static boolean autoToggleEnabled = true;

    /**
     * 截屏: 交给桌面的一键截屏快捷操作
     */
    public static void captureScreen(Context context) {
        // A throwaway AppInfo is built only to carry the screen-capture action, because
        // ShortcutActionHandler takes an item rather than a bare intent.
        AppInfo item = new AppInfo();
        item.intent = new Intent(SettingActions.ONE_KEY_SCREENCAPTURE);
        new ShortcutActionHandler(item).apply(context, 0);
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns false when there is no active network. Otherwise it records the network type through
     * saveNetworkType before answering, so calling it also updates stored preferences. A network
     * that is still connecting counts as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connMgr.getActiveNetworkInfo();
        if (ni == null)
            return false;
        saveNetworkType(context, ni);
        return ni.isConnectedOrConnecting();
    }

    /**
     * Reads the telephony data link state rather than any user switch; DATA_CONNECTING also counts
     * as connected.
     */
    public static boolean isMobileDataConnected(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = mTelephonyManager.getDataState();
        return state == TelephonyManager.DATA_CONNECTED || state == TelephonyManager.DATA_CONNECTING;
    }

    /**
     * commit writes synchronously, so the value is stored before isNetworkConnected returns.
     */
    private static void saveNetworkType(Context context, NetworkInfo ni) {
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(PREF_NETWORK_TYPE, ni.getType());
        editor.commit();
    }

    /**
     * Any SIM state other than READY, such as absent or locked, gives false.
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return TelephonyManager.SIM_STATE_READY == tm.getSimState();
    }

    /**
     * A missing Wi-Fi service is reported as disabled.
     */
    public static boolean isWifiEnabled2(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null)
            return false;
        return wifiManager.isWifiEnabled();
    }

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, which is reported as disabled.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        if (bluetoothAdapter == null)
            return false;
        return bluetoothAdapter.isEnabled();
    }

    /**
     * The allowed-providers setting holds a comma-separated list of provider names, so a substring
     * match on gps tells whether the GPS provider is in it.
     */
    public static boolean isGpsEnabled(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED).contains("gps");
    }

    /**
     * Before Gingerbread, the answer is whether the mobile network is currently CONNECTED. From
     * Gingerbread on, the ConnectivityManager getter below decides. Each reflection failure caught
     * below yields false instead of propagating.
     */
    public static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager ConnectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Class ConnManager = ConnectMgr.getClass();
        // Null parameter types select the no-argument getMobileDataEnabled.
        Class[] turePara = null;
        Method m = null;
        Boolean enableMobile = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                NetworkInfo mNetworkInfo = ConnectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mNetworkInfo != null && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    enableMobile = true;
                } else {
                    enableMobile = false;
                }
            } else {
                // Hidden API, looked up by reflection
                m = ConnManager.getMethod("getMobileDataEnabled", turePara);
                enableMobile = (Boolean) m.invoke(ConnectMgr, new Object[] {});
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            enableMobile = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            enableMobile = false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            enableMobile = false;
        } catch (SecurityException e) {
            e.printStackTrace();
            enableMobile = false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            enableMobile = false;
        }
        return enableMobile.booleanValue();
    }

    /**
     * If the brightness setting is missing, the value stays 0 and the result is false. The
     * threshold is on the 0..255 scale: 77 gives false and 78 gives true.
     */
    public static boolean isScreenBrightnessHigh(Context context) {
        int screenBrightnessValue = 0;
        try {
            screenBrightnessValue = android.provider.Settings.System.getInt(
                    context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        int value = 77;
        return screenBrightnessValue > value;
    }

    /**
     * Automatic mode wins over any stored value and yields LEVEL_AUTO; a missing mode also
     * defaults to automatic. Otherwise the buckets are 1..10 NONE, 11..79 LOW, 80..159 MEDIUM, and
     * everything else HIGH. Example: manual mode with brightness 120 gives LEVEL_MEDIUM, while 0
     * (also left when the value is missing) reaches the last branch and gives LEVEL_HIGH.
     */
    public static int getBrightnessLevel(Context context) {
        int brightnessMode = android.provider.Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        int brightness = 0;
        try {
            brightness = android.provider.Settings.System.getInt(
                    context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        int brightnessLevel = LEVEL_NONE;
        if (brightnessMode == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            brightnessLevel = LEVEL_AUTO;
        } else if (brightness >= 1 && brightness <= 10) {
            brightnessLevel = LEVEL_NONE;
        } else if (brightness > 10 && brightness < 80) {
            brightnessLevel = LEVEL_LOW;
        } else if (brightness >= 80 && brightness < 160) {
            brightnessLevel = LEVEL_MEDIUM;
        } else {
            brightnessLevel = LEVEL_HIGH;
        }

        return brightnessLevel;
    }

    /**
     * Reads the account-wide master sync flag, not any per-account or per-authority setting.
     */
    public static boolean isAutoSyncEnabled() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    /**
     * A missing setting defaults to 0 and reads as off; any non-zero value counts as on.
     */
    public static boolean isAirplaneModeOn(Context context) {
        ContentResolver cr = context.getContentResolver();
        return Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static int getRingerMode2(Context context) {
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode();
    }

    /**
     * Reads the app's own flag kept by toggleAutoLockScreen, not the system keyguard state; it is
     * true when never set.
     */
    public static boolean isAutoLockScreenEnabled(Context context) {
        SharedPreferences settings = getPreferences(context);
        return settings.getBoolean("autoLockScreen", true);
    }

    /**
     * Only the exact value 1 counts as enabled; a missing setting reads as 0.
     */
    public static boolean isAutoRotateEnabled(Context context) {
        int value = Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        return value == 1;
    }

    /**
     * The return value is the intended new state, computed from the state read before the switch.
     * It is returned even if setWifiEnabled throws and is caught.
     */
    public static boolean toggleWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        boolean isWifiEnabled = wifiManager.isWifiEnabled();
        try {
            if (isWifiEnabled) {
                wifiManager.setWifiEnabled(false);
                ToastUtil.showToast(context, R.string.toast_wifi_off);
            } else {
                wifiManager.setWifiEnabled(true);
                ToastUtil.showToast(context, R.string.toast_wifi_on);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !isWifiEnabled;
    }

    /**
     * Returns true only when Bluetooth was off and enable was requested; turning it off, or having
     * no adapter, returns false. enable and disable are asynchronous, so the adapter may not have
     * changed yet when this returns.
     */
    public static boolean toggleBluetooth(Context context) {
        boolean isSuccess = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtil.showTextToast(context, "Bluetooth is not available!");
        } else {
            boolean isBluetoothEnabled = bluetoothAdapter.isEnabled();
            if (isBluetoothEnabled) {
                bluetoothAdapter.disable();
                ToastUtil.showToast(context, R.string.toast_bluetooth_off);
            } else {
                bluetoothAdapter.enable();
                ToastUtil.showToast(context, R.string.toast_bluetooth_on);
            }
            isSuccess = !isBluetoothEnabled;
        }
        return isSuccess;
    }

    /**
     * From Ice Cream Sandwich on, the method only opens the location settings screen and returns;
     * the broadcast path below runs only on older releases.
     */
    public static void toggleGps(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ActivityUtils.startActivitySafely(context, locationIntent);
            return;
        }
        // The state is read before the broadcast, so the delayed task and the stored flag both
        // work from the pre-toggle value.
        boolean gpsEnabled = isGpsEnabled(context);
        Intent gpsIntent = new Intent();
        // The broadcast targets the system Settings widget provider, with the alternative category
        // and a custom data URI passed exactly as written.
        gpsIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        gpsIntent.addCategory("android.intent.category.ALTERNATIVE");
        gpsIntent.setData(Uri.parse("custom:3"));
        try {
            context.sendBroadcast(gpsIntent);
            Log.d("com.nd.hilauncherdev", "...." + isGpsEnabled(context));

            // GpsToggleTask runs on the main thread two seconds later with the pre-toggle state,
            // after the settings broadcast has had time to act.
            handler.postDelayed(new GpsToggleTask(context, gpsEnabled), 2000L);

            SharedPreferences settings = getPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            // Stores the expected new state, the inverse of what was read, rather than reading the
            // provider list again.
            editor.putBoolean("isGPSOn", !gpsEnabled);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks run in order. Airplane mode blocks everything with a toast. Then a ready SIM is
     * required, unless the device model contains one specific name. Finally the current switch
     * state picks the direction. Gingerbread and later use the ConnectivityManager reflection
     * path, and older releases use the telephony one. Reflection failures from
     * setMobileDataEnabled are caught here, leaving only a stack trace and no toast.
     */
    public static void toggleMobileData(Context context) {
        int airplaneModeValue = Settings.System.getInt(
                context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0);
        if (airplaneModeValue == 0) {
            if (DeviceUtils.getModel().contains("EVO 4G") || isSimReady(context)) {
                try {
                    if (isMobileDataEnabled(context)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                            setMobileDataEnabled(context, false);
                        } else {
                            setMobileDataViaTelephony(context, false);
                        }
                        ToastUtil.showToast(context, R.string.toast_mobile_data_off);
                    } else {
                        // Airplane mode was already ruled out above, so this second read only
                        // matters if the mode changes between the two reads.
                        if (!isAirplaneModeOn(context)) {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                                setMobileDataEnabled(context, true);
                            } else {
                                setMobileDataViaTelephony(context, true);
                            }
                            ToastUtil.showToast(context, R.string.toast_mobile_data_on);
                        }
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(context, R.string.toast_sim_not_ready);
            }
        } else {
            ToastUtil.showToast(context, R.string.toast_in_flight_mode);
        }
    }

    /**
     * Reaches the hidden binder object held in ConnectivityManager's private mService field and
     * calls its setMobileDataEnabled(boolean) directly. Every reflection failure is thrown to the
     * caller, and toggleMobileData catches them; an exception inside the target method arrives
     * wrapped in InvocationTargetException.
     */
    public static void setMobileDataEnabled(Context context, boolean enabled)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        ConnectivityManager conman = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getDeclaredField only sees fields declared on this exact class, not on a superclass.
        Class conmanClass = Class.forName(conman.getClass().getName());
        Field iConnectivityManagerField = conmanClass
                .getDeclaredField("mService");
        iConnectivityManagerField.setAccessible(true);
        Object iConnectivityManager = iConnectivityManagerField.get(conman);
        Class iConnectivityManagerClass = Class
                .forName(iConnectivityManager.getClass().getName());
        // getDeclaredMethod looks only at the proxy's own class, and setAccessible lets the call
        // go through even if the method is not public.
        Method setMobileDataEnabledMethod = iConnectivityManagerClass
                .getDeclaredMethod("setMobileDataEnabled",
                        Boolean.TYPE);
        setMobileDataEnabledMethod.setAccessible(true);
        setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
    }

    /**
     * Gets the internal telephony object through TelephonyManager's private getITelephony and
     * calls its enable or disable data method by name. Any failure is swallowed with a stack
     * trace, so the caller's toast still shows.
     */
    public static void setMobileDataViaTelephony(Context context, boolean enabled) {
        TelephonyManager telephonyService = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method getITelephonyMethod = telephonyService.getClass()
                    .getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);

            Object ITelephonyStub = getITelephonyMethod
                    .invoke(telephonyService);

            if (enabled) {
                ITelephonyStub.getClass().getMethod("enableDataConnectivity")
                        .invoke(ITelephonyStub);
            } else {
                ITelephonyStub.getClass().getMethod("disableDataConnectivity")
                        .invoke(ITelephonyStub);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and starting an
     * activity from a non-Activity context without it throws.
     */
    public static void openBrightnessSettings(Context context) {
        Intent intent = new Intent(context, BrightnessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as openBrightnessSettings, but opens the BrightnessActivity from the battery package.
     */
    public static void openBatteryBrightnessSettings(Context context) {
        Intent intent = new Intent(context, com.nd.hilauncherdev.myphone.battery.BrightnessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getRingVolume(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_RING);
    }

    /**
     * Each call moves one step through the cycle below. It writes the system brightness, adjusts
     * the current window so the change shows at once, and stores the value under "brightness". Raw
     * values on the 0..255 scale go auto, then 10, 77, 153, 255, then 150 with auto mode back on.
     * Anything thrown, such as SettingNotFoundException from a missing brightness value, is caught
     * and its message shown as a toast.
     */
    public static void cycleBrightness(Activity activity) {
        try {
            int brightnessVal = 0;
            int val = 10;

            ContentResolver cr = activity.getContentResolver();
            brightnessVal = android.provider.Settings.System.getInt(cr,
                    Settings.System.SCREEN_BRIGHTNESS);

            int statusVal = android.provider.Settings.System.getInt(
                    cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            // Switching to manual first lets the brightness written below take effect. The branch
            // below still tests statusVal, the mode read before this write.
            if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == statusVal)
                android.provider.Settings.System.putInt(cr,
                        Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            String brightnessStr = Settings.System.SCREEN_BRIGHTNESS;

            // 255 is the top of the system scale; in integer arithmetic, max*6/10 is 153 and
            // max*4/10 is 102.
            int max = 255;

            // Cycle: auto -> 0% -> 30% -> 60% -> 100% -> auto
            if (statusVal == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                ToastUtil.showTextToast(activity, activity.getResources()
                        .getString(R.string.toast_brightness) + "0%");
                brightnessVal = 10;
                val = brightnessVal;
                Settings.System.putInt(cr, brightnessStr, brightnessVal);
                WindowManager.LayoutParams params = activity.getWindow()
                        .getAttributes();
                // Window brightness is a 0..1 fraction; the int cast truncates to whole hundredths
                // before dividing back.
                params.screenBrightness = (float) ((int) (0.03f * 100)) / 100.0f;
                activity.getWindow().setAttributes(params);
            } else if (brightnessVal == 10) {
                brightnessVal = 77;
                val = brightnessVal;
                ToastUtil.showTextToast(activity, activity.getResources()
                        .getString(R.string.toast_brightness) + "30%");
                Settings.System.putInt(cr, brightnessStr, val);

                WindowManager.LayoutParams params = activity.getWindow()
                        .getAttributes();
                params.screenBrightness = (float) ((int) (0.30f * 100)) / 100.0f;
                activity.getWindow().setAttributes(params);
            } else if (brightnessVal > 0 && brightnessVal < (max * 6 / 10)) {
                brightnessVal = max * 6 / 10;
                val = brightnessVal;
                ToastUtil.showTextToast(activity, activity.getResources()
                        .getString(R.string.toast_brightness) + "60%");
                Settings.System.putInt(cr, brightnessStr, val);
                WindowManager.LayoutParams params = activity.getWindow()
                        .getAttributes();
                params.screenBrightness = (float) ((int) (0.60f * 100)) / 100.0f;
                activity.getWindow().setAttributes(params);
            } else if (brightnessVal >= (max * 4 / 10) && brightnessVal < max) {
                brightnessVal = max;
                val = brightnessVal;
                Settings.System.putInt(activity.getContentResolver(),
                        brightnessStr, val);
                ToastUtil.showTextToast(activity, activity.getResources()
                        .getString(R.string.toast_brightness) + "100%");
                WindowManager.LayoutParams params = activity.getWindow()
                        .getAttributes();
                params.screenBrightness = (float) ((int) (1.00f * 100)) / 100.0f;
                activity.getWindow().setAttributes(params);
            } else if (brightnessVal == max) {
                brightnessVal = max * 150 / 255;
                val = brightnessVal;
                ToastUtil.showTextToast(activity, activity.getResources().getString(
                        R.string.toast_brightness_auto));
                Settings.System.putInt(cr, brightnessStr, val);
                Settings.System.putInt(
                        cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            } else {
                // Zero or negative readings fall through unchanged, and only the preference is
                // rewritten.
                val = brightnessVal;
            }

            SharedPreferences settings = getPreferences(activity);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("brightness", val);
            editor.commit();
        } catch (Throwable e) {
            ToastUtil.showTextToast(activity, e.getMessage());
        }
    }

    /**
     * Flips the master sync flag based on its current value.
     */
    public static void toggleAutoSync(Context context) {
        boolean isAutoSyncEnabled = isAutoSyncEnabled();
        if (isAutoSyncEnabled) {
            ContentResolver.setMasterSyncAutomatically(false);
            ToastUtil.showToast(context, R.string.toast_auto_sync_off);
        } else {
            ContentResolver.setMasterSyncAutomatically(true);
            ToastUtil.showToast(context, R.string.toast_auto_sync_on);
        }
    }

    /**
     * Above Jelly Bean, the method only opens a settings screen. Devices whose model contains one
     * of several listed substrings, or whose manufacturer matches, get general settings, except
     * two exact models; all others get wireless settings. On older releases it writes
     * AIRPLANE_MODE_ON directly and broadcasts the change.
     */
    public static void toggleAirplaneMode(Context context) {

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            String model = DeviceUtils.getModel();
            String upperModel = model.toUpperCase();
            if (upperModel != null && (upperModel.contains("LENOVO") || upperModel.contains("HUAWEI")
                    || upperModel.contains("SM-") || upperModel.contains("VIVO")
                    || "OPPO".equalsIgnoreCase(DeviceUtils.getManufacturer()))
                    && !"N1T".equals(upperModel) && !"SM-G9098".equals(upperModel)) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                ActivityUtils.startSettingsActivity(context, intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                ActivityUtils.startSettingsActivity(context, intent);
            }
        } else {
            ContentResolver cr = context.getContentResolver();
            boolean isAirPlaneMode = isAirplaneModeOn(context);
            if (isAirPlaneMode) {
                Settings.System.putInt(cr, Settings.System.AIRPLANE_MODE_ON, 0);
                ToastUtil.showToast(context, R.string.toast_airplane_off);
            } else {
                Settings.System.putInt(cr, Settings.System.AIRPLANE_MODE_ON, 1);
                ToastUtil.showToast(context, R.string.toast_airplane_on);
            }
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            // The extra carries the new state just written, the inverse of the value read.
            intent.putExtra("state", !isAirPlaneMode);
            context.sendBroadcast(intent);
        }
    }

    /**
     * The new mode comes from the current ringer mode plus the vibrate setting. Normal with
     * vibrate on goes to vibrate. Normal with vibrate off or only-silent goes to silent. Silent
     * with vibrate off or only-silent goes to normal without vibration. Every other pair goes to
     * normal with vibration on. Ringer and notification vibrate settings are set to match each
     * result.
     */
    public static void toggleRingerMode(Context context) {
        ringerToggling = true;
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int cur = getRingerMode2(context);
        int tar = DeviceToggles.getVibrateSetting2(context);
        if ((cur == AudioManager.RINGER_MODE_NORMAL) && (tar == AudioManager.VIBRATE_SETTING_ON)) {
            am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_ON);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_ON);
            ToastUtil.showToast(context, R.string.toast_silent_sound_mode);
        } else if ((cur == AudioManager.RINGER_MODE_NORMAL) && ((tar == AudioManager.VIBRATE_SETTING_OFF) || (tar == AudioManager.VIBRATE_SETTING_ONLY_SILENT))) {
            am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_OFF);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_OFF);
            ToastUtil.showToast(context, R.string.toast_mute_sound_mode);
        } else if ((cur == AudioManager.RINGER_MODE_SILENT) && ((tar == AudioManager.VIBRATE_SETTING_OFF) || (tar == AudioManager.VIBRATE_SETTING_ONLY_SILENT))) {
            am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_OFF);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_OFF);
            ToastUtil.showToast(context, R.string.toast_normal_sound_mode);
        } else {
            am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_ON);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_ON);
            ToastUtil.showToast(context, R.string.toast_normal_sound_mode);
        }
        // The extra broadcast is sent only on API 13 and below, and never on the three device
        // groups DeviceUtils flags.
        if (!DeviceUtils.isFirstRingerQuirkDevice() && !DeviceUtils.isSecondRingerQuirkDevice() && !DeviceUtils.isThirdRingerQuirkDevice()
            && Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            sendRingerModeChanged(context, cur);
        }
    }

    /**
     * Any failure to send is ignored.
     */
    private static void sendRingerModeChanged(Context c, int oldModel) {
        try {
            Intent intent = new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION);//“声音正常/静音/震动"状态改变
            intent.putExtra(AudioManager.EXTRA_RINGER_MODE, oldModel);
            c.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The three branches give the order: normal with vibration, then vibrate, then silent, then
     * normal with vibration again. Any pair matching neither of the first two branches lands on
     * normal with vibration on. Unlike toggleRingerMode, it always sends the change broadcast.
     */
    public static void cycleRingerMode(Context context) {
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int cur = getRingerMode2(context);
        int tar = DeviceToggles.getVibrateSetting2(context);

        if ((cur == AudioManager.RINGER_MODE_NORMAL) && (tar == AudioManager.VIBRATE_SETTING_ON)) {
            am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_ON);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_ON);
            ToastUtil.showToast(context, R.string.toast_silent_sound_mode);
        } else if ((cur == AudioManager.RINGER_MODE_VIBRATE) && (tar == AudioManager.VIBRATE_SETTING_ON)) {
            am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_OFF);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_OFF);
            ToastUtil.showToast(context, R.string.toast_mute_sound_mode);
        } else {
            am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_ON);
            am.setVibrateSetting(
                    AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_ON);
            ToastUtil.showToast(context, R.string.toast_normal_sound_mode);
        }

        sendRingerModeChanged(context, cur);
    }

    /**
     * The stored flag, not the system state, decides the direction. Turning the lock off disables
     * the keyguard through the shared lock. Turning it on disables and then re-enables through
     * that same lock, so the re-enable has a matching disable on it.
     */
    public static void toggleAutoLockScreen(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);

        if (keyguardLock == null) {
            keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        }
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        boolean status = settings.getBoolean("autoLockScreen", true);
        if (status) {
            keyguardLock.disableKeyguard();
            editor.putBoolean("autoLockScreen", false);
            ToastUtil.showToast(context, R.string.toast_keyguard_disable);
        } else {
            keyguardLock.disableKeyguard();
            keyguardLock.reenableKeyguard();
            editor.putBoolean("autoLockScreen", true);
            ToastUtil.showToast(context, R.string.toast_keyguard_able);
        }
        editor.commit();
    }

    /**
     * Writes the system rotation setting and mirrors the new value into the "autoRotate"
     * preference; the log line reads the setting back to show what was stored.
     */
    public static void toggleAutoRotate(Context context) {
        int value = 0;
        if (isAutoRotateEnabled(context)) {
            value = 0;
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, value);
            getPreferences(context).edit()
                    .putBoolean("autoRotate", false).commit();
            ToastUtil.showToast(context, R.string.toast_autorotate_off);
        } else {
            value = 1;
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, value);
            getPreferences(context).edit()
                    .putBoolean("autoRotate", true).commit();
            Log.e("toggleGravity", "gravity="
                    + (isAutoRotateEnabled(context) ? true : false));
            ToastUtil.showToast(context, R.string.toast_autorotate_on);
        }
    }

    /**
     * MEDIA_SHARED means the storage is currently exported over USB mass storage and unavailable
     * to apps.
     */
    public static boolean isExternalStorageShared() {
        return Environment.MEDIA_SHARED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * Guards run in order, each ending with a toast: a release above Jelly Bean, removed storage,
     * a start within two seconds of the last one, or a previous scan thread still alive.
     * lastActionTime is updated only after every guard passes. Example: a start at 10000 ms
     * rejects any request before 12000 ms.
     */
    public static void startMediaScan(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            ToastUtil.showToast(context, R.string.toast_unavailable);
            return;
        }
        if (Environment.MEDIA_REMOVED.equals(Environment.getExternalStorageState())) {
            ToastUtil.showToast(context, R.string.toast_sd_card_not_found);
            return;
        }
        long lastTime = System.currentTimeMillis();
        if ((lastTime - lastActionTime) < 2000L) {
            ToastUtil.showToast(context, R.string.toast_too_frequent_click);
            return;
        }
        if (workerThread != null) {
            if (workerThread.isAlive()) {
                ToastUtil.showToast(context, R.string.toast_too_frequent_click);
                return;
            }
        }
        lastActionTime = lastTime;
        // Any previous thread reaching here is no longer alive, per the check above. Its reference
        // is dropped, anything thrown by stop is ignored, and a new UsbToggleTask thread takes its
        // place.
        if (workerThread != null) {
            try {
                workerThread.stop();
            } catch (Exception e) {
            } catch (Error e) {
            }
            workerThread = null;
        }
        workerThread = new Thread(new UsbToggleTask(context));
        workerThread.start();
    }

    @Deprecated
    public static void deprecatedNoOp(Context context) {
    }

    /**
     * Refreshes the cached mount service as a side effect; the answer itself comes only from the
     * external storage state being MEDIA_MOUNTED.
     */
    public static boolean isExternalStorageMounted() {
        mountService = getMountService();
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * Moves the screen-off timeout to the next level from BatteryModeValues, wrapping levels 0 to
     * 6: level 6 becomes 7, which resets to 0. The "screenOvertime" preference flips on every
     * call, whatever level is reached.
     */
    public static void cycleScreenOvertime(Context context) {
        int cur = DeviceToggles.getScreenOffTimeout(context);
        int tar = BatteryModeValues.toTimeoutLevel(cur) + 1;
        if (tar == 7) {
            tar = 0;
        }
        DeviceToggles.setScreenOffTimeout(context, BatteryModeValues.toTimeoutSeconds(tar));

        boolean status = getPreferences(context).getBoolean("screenOvertime", false);
        getPreferences(context).edit().putBoolean("screenOvertime", !status).commit();
    }

    /**
     * The haptic setting is toggled first and then read back. A reading of 0 stores true and shows
     * the on toast; anything else stores false and shows the off toast.
     */
    public static void toggleTactilityReaction(Context context) {
        DeviceToggles.toggleHapticFeedback(context);
        if (DeviceToggles.getHapticFeedback(context) == 0) {
            getPreferences(context).edit()
                    .putBoolean("tactilityReaction", true).commit();
            ToastUtil.showToast(context, R.string.toast_haptic_feedback_on);
        } else {
            getPreferences(context).edit()
                    .putBoolean("tactilityReaction", false).commit();
            ToastUtil.showToast(context, R.string.toast_haptic_feedback_off);
        }
    }

    /**
     * startFlashLightExport either shows an install or update guide and returns true, or starts
     * the flashlight app and returns false. The no-app toast appears only in the second case, and
     * only when status is true and flashlightChecked is false.
     */
    public static void showFlashlightWarning(Context context, boolean status) {
        boolean shouldWarning = startFlashLightExport(context,
                FLASHLIGHT_PACKAGE, FLASHLIGHT_EXPORT_PACKAGE);
        if (!shouldWarning && status && !flashlightChecked) {
            ToastUtil.showToast(context, R.string.toast_no_flashlight_app);
        }
    }

    public static void openOneKeyOffScreen(Context context) {
        launchPandaActivity(context, ONE_KEY_OFFSCREEN_PACKAGE, ONE_KEY_OFFSCREEN_ACTIVITY);
    }

    public static void openZxingScanner(Context context) {
        launchPandaActivity(context, ZXING_PACKAGE, ZXING_ACTIVITY);
    }

    /**
     * Returns true when a download guide was shown because the package is missing or needs an
     * update, and false when the app was started. On start, the export action is broadcast with
     * the analytics CUID and FLAG_INCLUDE_STOPPED_PACKAGES, so receivers in an app that has never
     * run still get it. For the flashlight export action, an activity with that action plus
     * ".start" is started first.
     */
    public static boolean startFlashLightExport(Context context,
            String packageName, String exportPackage) {
        boolean shouldWarning = true;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            ApkUtils.showDownloadGuide(context, packageName, context.getString(R.string.to_guide_install), context.getString(R.string.guide_flashlight_content));
        } else if (PackageUtils.needsUpdate(context, packageName, info.versionCode)) {
            ApkUtils.showDownloadGuide(context, packageName, context.getString(R.string.to_guide_update), context.getString(R.string.guide_flashlight_content_update));
        } else {
            shouldWarning = false;
            if (exportPackage.equals("com.nd.hilauncherdev.export.flashLight")) {
                Intent tIntent = new Intent("com.nd.hilauncherdev.export.flashLight.start");
                ActivityUtils.startActivitySafely(context, tIntent);
            }
            Intent tIntent = new Intent(exportPackage);
            tIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            Bundle bundle = new Bundle();
            bundle.putString("cuid_key", NdAnalytics.getCUID(context));
            tIntent.putExtras(bundle);
            context.sendBroadcast(tIntent);
        }
        return shouldWarning;
    }

    /**
     * Being synchronized on the class, concurrent calls run one at a time. The flashlight package
     * is looked up only when the target package is missing. With neither present, a download guide
     * for the flashlight package is shown, titled for the requested tool. An outdated fallback
     * package gets an update guide and false. Otherwise, the requested class is started in
     * whichever package was found, and true is returned.
     */
    public static synchronized boolean launchPandaActivity(Context context,
            String packageName, String className) {
        PackageInfo info = null;
        PackageInfo flashlightInfo = null;
        boolean isSuccess = false;

        PackageManager pm = context.getPackageManager();
        PackageManager pm2 = context.getPackageManager();
        try {
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Fall back to the flashlight package when the target package is missing
            try {
                flashlightInfo = pm2.getPackageInfo(FLASHLIGHT_PACKAGE, 0);

            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        // For any package other than the two known ones, the title and content stay empty strings.
        if (info == null && flashlightInfo == null) {
            CharSequence title = "";
            CharSequence content = "";
            if (ONE_KEY_OFFSCREEN_PACKAGE.equals(packageName)) {
                title = context.getText(R.string.to_guide_install_one_key_off_screen);
                content = context.getText(R.string.guide_one_key_off_screen_content);
            } else if (ZXING_PACKAGE.equals(packageName)) {
                title = context.getText(R.string.to_guide_install_zxing);
                content = context.getText(R.string.guide_zxing_content);
            }
            ApkUtils.showDownloadGuide(context, FLASHLIGHT_PACKAGE, title, content);
        } else {
            String foundPackageName = "";
            if (info != null) {
                foundPackageName = info.packageName;
            } else {
                foundPackageName = flashlightInfo.packageName;
                if (PackageUtils.needsUpdate(context, foundPackageName, flashlightInfo.versionCode)) {
                    CharSequence title = "";
                    CharSequence content = "";
                    if (ONE_KEY_OFFSCREEN_PACKAGE.equals(packageName)) {
                        title = context.getText(R.string.to_guide_update_one_key_off_screen);
                        content = context.getText(R.string.guide_one_key_off_screen_content_update);
                    } else if (ZXING_PACKAGE.equals(packageName)) {
                        title = context.getText(R.string.to_guide_update_zxing);
                        content = context.getText(R.string.guide_zxing_content_update);
                    }
                    ApkUtils.showDownloadGuide(context, FLASHLIGHT_PACKAGE, title, content);
                    return isSuccess;
                }
            }

            // The component keeps the requested class name even when the package found is the
            // flashlight fallback.
            ComponentName flashLightName = new ComponentName(foundPackageName, className);
            Intent flashLightIntent = new Intent().setComponent(flashLightName);
            flashLightIntent.putExtra("cuid_key", NdAnalytics.getCUID(context));
            ActivityUtils.startActivitySafely(context, flashLightIntent);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Looks up the mount binder through ServiceManager and caches the first non-null result. A
     * null binder, or any Exception or Error, leaves the cache empty so the next call tries again;
     * synchronized keeps concurrent callers from racing on the cache.
     */
    private static synchronized IMountService getMountService() {
        IMountService service = null;
        if (mountService == null) {
            try {
                IBinder b = ServiceManager.getService("mount");
                if (b != null) {
                    service = IMountService.Stub.asInterface(b);
                    mountService = service;
                }
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
        return mountService;
    }

}
