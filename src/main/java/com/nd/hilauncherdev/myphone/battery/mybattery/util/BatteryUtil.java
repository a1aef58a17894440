/*
 * Estimates battery drain on Android from the platform's battery statistics and power profile: a
 * per-hardware breakdown, a per-app list, and remaining-time estimates for activities at a given
 * charge level. One lazily built instance holds the power profile, the currents derived from it at
 * construction, and the latest BatteryStatsImpl snapshot, which getHardwareUsage and
 * collectProcessStats reload on every call. Per-app figures flow from collectProcessStats into
 * AppBatteryDatabase rows. loadAppBatteryBeans then reads those rows into a uid-keyed bean map
 * that the list builders and getAppBatteryBean read. When statistics or stored totals are missing,
 * CPU ticks from /proc/<pid>/stat stand in; the class also kills processes, schedules alarms and
 * derives hex lookup keys with AES.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.TrafficStats;
import android.os.BatteryStats;
import android.os.BatteryStats.Timer;
import android.os.BatteryStats.Uid;
import android.os.BatteryStats.Uid.Proc;
import android.os.BatteryStats.Uid.Wakelock;
import android.os.Build;
import android.os.Debug.MemoryInfo;
import android.os.Parcel;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.util.SparseArray;

import com.android.internal.app.IBatteryStats;
import com.android.internal.os.BatteryStatsImpl;
import com.android.internal.os.PowerProfile;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;
import com.nd.hilauncherdev.myphone.battery.database.AppBatteryDatabase;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.database.ShellUtil;
import com.nd.hilauncherdev.myphone.battery.estimate.CurveEstimator;
import com.nd.hilauncherdev.myphone.battery.estimate.EstimatorDelegate;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppBatteryBean;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppListItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.HardwareItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.receiver.BatteryPointLogReceiver;
import com.nd.hilauncherdev.myphone.battery.service.BatteryParamService;
import com.nd.hilauncherdev.myphone.mycleaner.util.ProcessScanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 提供电池信息的实用类
 *
 */
public class BatteryUtil {

	public static final String INTELLIGENT_SET_KEY = "intelligent_set";
	public static final String AUTO_START_KEY = "auto_start";

    public static final String INTELLIGENT_SET_PREF_NAME = "intelligent_set";

	/**
	 * isSelfPackage treats this package like this app's own, so it is filtered from the per-app
	 * lists, from stored collections and from killSelectedApps.
	 */
	public static final String SMARTHOME_PACKAGE = "com.nd.android.smarthome";

	/**
	 * Minimum share, in percent, an app needs to appear in getAppPowerList. The battery-stats
	 * branch drops shares below it, and the /proc branch also drops shares equal to it. So 0.05%
	 * is dropped by both, and exactly 0.1% only by the second.
	 */
	public static final double POWER_THRESHOLD = 0.1;

	public static final int LEVEL_LOW = 0;
	public static final int LEVEL_MEDIUM = 0;
	public static final int LEVEL_HIGH = 0;
	public static final int LEVEL_CRITICAL = 0;
	
	public static final int STATUS_OK = 0;
	public static final int STATUS_ERROR = 0;
	public static final int STATUS_PENDING = 0;

    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_USER = 0;
    public static final int TYPE_SERVICE = 0;

    public static final int SORT_BY_CPU = 0;
    public static final int SORT_BY_MEMORY = 0;
    public static final int SORT_BY_TIME = 0;
    public static final int SORT_BY_DATA = 0;
    public static final int SORT_BY_POWER = 0;
    
    /**
     * Sole instance created by getInstance; it keeps the Context of the first call for its whole
     * life.
     */
    private static BatteryUtil instance = null;
    
    private Context context = null;
    private PackageManager packageManager = null;
    /**
     * Set in the constructor; several methods re-fetch it from a passed Context only when it is
     * null.
     */
    private ActivityManager activityManager = null;

    /** 应用耗电量信息集合 */
    private Map appBatteryBeans = new ConcurrentHashMap();
    
    /**
     * Maps a profile key to its average current, filled by buildPowerProfileMap. Readers unbox
     * entries through (Double) casts, so every key read elsewhere must be put there or the
     * unboxing throws NullPointerException.
     */
    private Map powerProfileMap = null;
    /** 电池使用状态实例 */
    private BatteryStatsImpl batteryStats = null;
    /** 系统的功耗配置 */
    private PowerProfile powerProfile;
    /** 电池电量记录起点 */
    private final int batteryLevelStart = 0;
    /** 电池电量记录终点 */
    private final int batteryLevelEnd = 0;
    /** 电池电量记录峰值 */
    private final int batteryLevelPeak = 0;
    /** 电池容量 */
    private static float batteryCapacity;
    /** 以下数值分别表示在各状态下的电流（毫安/小时） */
    private double cpuAndRadioPower = 0.0;
    /**
     * Each derived current sums profile entries for one activity; initPowerValues fills them, and
     * one get*TimeMillis method divides the capacity by each.
     */
    private double screenCpuRadioPower = 0.0;
    private double screenRadioPower = 0.0;
    private double screenWifiPower = 0.0;
    private double screenCpuVideoPower = 0.0;
    private double cpuAudioPower = 0.0;
    private double bluetoothPower = 0.0;
    private double screenCpuGpsPower = 0.0;
    private double screenFullCpuMidPower = 0.0;
    private double screenFullCpuMaxPower = 0.0;
    private double cpuScreenPower = 0.0;
    private double cpuWifiScreenPower = 0.0;
    private double cpuVideoPower = 0.0;
    private double cpuAudioAvgPower = 0.0;
    private double screenVideoCpuMaxPower = 0.0;
    
    /**
     * Level overrides loaded once by getConfiguredLevel from the asset named "level"; its keys are
     * hex strings produced by encryptString.
     */
    private Properties levelConfig;

    /**
     * Last process snapshot. getAppPowerList fills it from ProcessScanner, while
     * collectProcessStats, getRunningAppList and isUidRunning fill it from ActivityManager, each
     * replacing the previous one.
     */
    private List runningProcesses;
    
    private int speedStepCount; //CPU速度档数
    private double[] cpuPowerPerStep; //每档CPU速度对应的电流（毫安/小时）
    /**
     * Scratch space: getProcCpuPower overwrites every entry on each call before reading it, so the
     * values only describe the process handled last.
     */
    private long[] cpuTimePerStep; //当前进程在某档速度下运行的时间
    
    /**
     * Builds the profile first because buildPowerProfileMap, initCpuArrays and initPowerValues all
     * read it, and the map must exist before initPowerValues unboxes its entries. Battery
     * statistics load last and may stay null.
     */
    private BatteryUtil(Context context) {
    	this.context = context;
    	packageManager = context.getPackageManager();
    	activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	
    	powerProfile = new PowerProfile(context);
    	powerProfileMap = buildPowerProfileMap();
    	initCpuArrays();
    	initPowerValues();
    	loadBatteryStats();
    }
    
    @SuppressWarnings({ "unchecked"})
	private void loadBatteryStats() {
    	// Cleared first so a failed load never leaves an older snapshot behind; every consumer
    	// checks for null.
    	batteryStats = null;
    	IBatteryStats stats = IBatteryStats.Stub.asInterface(ServiceManager.getService("batteryinfo"));
    	try {
    		if(stats!=null) {
    			// getStatistics is gone from the platform's interface, so it is looked up by name.
    			byte[] data = (byte[]) stats.getClass().getMethod("getStatistics").invoke(stats);
    			Parcel parcel = Parcel.obtain();
    			parcel.unmarshall(data, 0, data.length);
    			// The bytes are the service's parcel form, and rewinding to position 0 after
    			// unmarshall lets CREATOR read from the start.
    			parcel.setDataPosition(0);
    			batteryStats = (BatteryStatsImpl) BatteryStatsImpl.CREATOR.createFromParcel(parcel);
    		}
		} catch (Exception e) {
			// Errors thrown while loading, such as a missing class, are swallowed by the next
			// catch and also leave batteryStats null.
			e.printStackTrace();
		} catch (Error e) {}
    }
    
    /**
     * 初始化电池功耗目标值
     */
    private void initPowerValues() {
        //电池容量
        batteryCapacity = DeviceToggles.getDefaultBatteryCapacity(context);
        // Every sum here unboxes powerProfileMap entries, so this must run after
        // buildPowerProfileMap. Example: a CPU active current of 100 mA and a radio active current
        // of 200 mA give 100 + 200/2 = 200 mA for the call case.
        cpuAndRadioPower = (Double) powerProfileMap.get(PowerProfile.POWER_CPU_ACTIVE) + (Double) powerProfileMap
              .get(PowerProfile.POWER_RADIO_ACTIVE) / 2;
        screenCpuRadioPower = (Double) powerProfileMap.get(PowerProfile.POWER_CPU_ACTIVE) + (Double) powerProfileMap
              .get(PowerProfile.POWER_RADIO_ACTIVE) / 2 + (Double) powerProfileMap
              .get(PowerProfile.POWER_SCREEN_ON);
        screenRadioPower = (Double) powerProfileMap.get(PowerProfile.POWER_RADIO_ACTIVE) / 2 + (Double) powerProfileMap
              .get(PowerProfile.POWER_SCREEN_ON);
        screenWifiPower = (Double) powerProfileMap.get(PowerProfile.POWER_WIFI_ACTIVE) + (Double) powerProfileMap
              .get(PowerProfile.POWER_WIFI_ON) + (Double) powerProfileMap.get(PowerProfile.POWER_SCREEN_ON);
        // The mid step index is count/2 and the top one is count-1. Eight steps give 4 and 7,
        // while the single-step fallback from getSpeedStepCount gives 0 for both.
        screenCpuVideoPower = (Double) powerProfileMap.get(PowerProfile.POWER_SCREEN_ON) + powerProfile
              .getAveragePower(PowerProfile.POWER_CPU_ACTIVE, getSpeedStepCount() / 2) + (Double) powerProfileMap
              .get(PowerProfile.POWER_VIDEO);
        cpuAudioPower = (Double) powerProfileMap.get(PowerProfile.POWER_CPU_ACTIVE) + (Double) powerProfileMap
              .get(PowerProfile.POWER_AUDIO);
        bluetoothPower = (Double) powerProfileMap.get(PowerProfile.POWER_CPU_ACTIVE) + (Double) powerProfileMap
              .get(PowerProfile.POWER_BLUETOOTH_ACTIVE) + (Double) powerProfileMap.get(PowerProfile.POWER_BLUETOOTH_ON);
        screenCpuGpsPower = (Double) powerProfileMap
              .get(PowerProfile.POWER_GPS_ON) + powerProfile
              .getAveragePower(PowerProfile.POWER_CPU_ACTIVE, getSpeedStepCount() - 1) + (Double) powerProfileMap
              .get(PowerProfile.POWER_SCREEN_ON);
        screenFullCpuMidPower = powerProfile.getAveragePower(PowerProfile.POWER_CPU_ACTIVE,
              getSpeedStepCount() / 2) + (Double) powerProfileMap.get(PowerProfile.POWER_SCREEN_FULL);
        screenFullCpuMaxPower = powerProfile.getAveragePower(PowerProfile.POWER_CPU_ACTIVE,
              getSpeedStepCount() - 1) + (Double) powerProfileMap.get(PowerProfile.POWER_SCREEN_FULL);
        cpuScreenPower = (Double) powerProfileMap.get(PowerProfile.POWER_CPU_ACTIVE) + (Double) powerProfileMap
              .get(PowerProfile.POWER_SCREEN_ON);
        cpuWifiScreenPower = (Double) powerProfileMap.get(PowerProfile.POWER_CPU_ACTIVE) + ((Double) powerProfileMap
              .get(PowerProfile.POWER_WIFI_ACTIVE) + (Double) powerProfileMap.get(PowerProfile.POWER_WIFI_ON) +
              (Double) powerProfileMap.get(PowerProfile.POWER_SCREEN_ON));
        cpuVideoPower = (Double) powerProfileMap.get(PowerProfile.POWER_CPU_ACTIVE) + (Double) powerProfileMap
              .get(PowerProfile.POWER_SCREEN_ON) + (Double) powerProfileMap.get(PowerProfile.POWER_VIDEO);
        cpuAudioAvgPower = powerProfile.getAveragePower(PowerProfile.POWER_CPU_ACTIVE,
              getSpeedStepCount() / 2) + (Double) powerProfileMap.get(PowerProfile.POWER_AUDIO);
        screenVideoCpuMaxPower = (Double) powerProfileMap.get(PowerProfile.POWER_SCREEN_ON) + (powerProfile
              .getAveragePower(PowerProfile.POWER_CPU_ACTIVE, getSpeedStepCount() - 1) + (Double) powerProfileMap
              .get(PowerProfile.POWER_VIDEO));
    }
    
    /**
     * 获取CPU中速度的级数
     *
     * @return
     */
    private int getSpeedStepCount() {
        // Falls back to one step when the cluster query throws, which keeps the array sizes and
        // the step indices used elsewhere at zero or above.
        int count = 1;
        try {
            count = powerProfile.getNumSpeedStepsInCpuCluster(0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 检测各状态下的电流值是否都不小于1
     *
     * @return
     */
    public boolean allPowerAboveOne() {
    	// False when any of the fifteen derived currents is under 1. Each is a divisor in a
    	// get*TimeMillis method, where a zero current with a positive capacity makes the double
    	// quotient Infinity and the long cast yield Long.MAX_VALUE.
    	return !(cpuAndRadioPower < 1.0
        || screenCpuRadioPower < 1.0
        || screenRadioPower < 1.0
        || screenWifiPower < 1.0
        || screenCpuVideoPower < 1.0
        || cpuAudioPower < 1.0
        || bluetoothPower < 1.0
        || screenCpuGpsPower < 1.0
        || screenFullCpuMidPower < 1.0
        || screenFullCpuMaxPower < 1.0
        || cpuScreenPower < 1.0
        || cpuWifiScreenPower < 1.0
        || cpuVideoPower < 1.0
        || cpuAudioAvgPower < 1.0
        || screenVideoCpuMaxPower < 1.0);
    }

    /**
     * 初始化CPU速度的相关参数
     */
    private void initCpuArrays() {
        // Per-step CPU currents are cached once here; speedStepCount also bounds the per-process
        // loops in getProcCpuPower.
        speedStepCount = getSpeedStepCount();
        cpuPowerPerStep = new double[speedStepCount];
        cpuTimePerStep = new long[speedStepCount];
        for (int index = 0; index < speedStepCount; index++) {
            cpuPowerPerStep[index] = powerProfile.getAveragePower(PowerProfile.POWER_CPU_ACTIVE, index);
        }
    }

    /**
     * 获取{@link BatteryUtil}实例
     *
     * @param context 应用上下文
     * @return {@link BatteryUtil}实例
     */
	public static synchronized BatteryUtil getInstance(Context context) {
		// Synchronized lazy singleton: only the first caller's Context is stored, and later
		// Contexts are ignored.
		if(instance!=null) {
			return instance;
		}
		instance = new BatteryUtil(context);
		return instance;
	}
	
	/**
	 * 获取硬件耗电信息列表
	 *
	 * @return 硬件耗电信息列表
	 */
	public List getHardwareUsage() {
        List list = new ArrayList();
        // Reloads statistics first; if that fails, the result is an empty list rather than six
        // zero entries.
        loadBatteryStats();

        if (batteryStats == null) {
            return list;
        }
		//毫秒
		long elapseRealTime = SystemClock.elapsedRealtime();
		// computeBatteryRealtime takes and returns microseconds, so elapsed milliseconds are
		// scaled by 1000, and realTime is what the per-component helpers measure against.
		long elapseRealTimeMicroSec = elapseRealTime * 1000L;
		long realTime = 0L;
		if (batteryStats != null) {
			realTime = batteryStats.computeBatteryRealtime(elapseRealTimeMicroSec, 0);
		}
		batteryStats.computeBatteryRealtime(elapseRealTimeMicroSec, 0);
		Resources res = context.getResources();
		// 全部流量
		long totalRx = getTotalRxBytes();
		long totalTx = getTotalTxBytes();
		long mobileRx = getMobileRxBytes();
		long mobileTx = getMobileTxBytes();

        // Average cost per transferred byte from getDataBytePower; Wi-Fi bytes are the device
        // total minus the mobile bytes.
        double dataCostAvg = getDataBytePower();
        long mobileBytes = mobileRx + mobileTx;
        long wifiBytes = totalRx + totalTx - mobileRx - mobileTx;
        double screenPower = getScreenPower(realTime);

        // CPU耗电
        double cpuPower = getUidCpuPower();
        // When no process CPU time is recorded, CPU falls back to idle current over screen-off
        // time.
        if (cpuPower == 0) {
            cpuPower = getCpuIdlePower();
        }

        // phone
        double phonePower = getPhonePower(realTime);
        double radioPower = getRadioSignalPower(realTime);
        // If radio plus call power would exceed screen power and there was call time, radio is
        // replaced by call power alone. Example: screen 500, radio 400 and phone 200 give radio
        // 200.
        if (radioPower + phonePower > screenPower && phonePower > 0) {
            radioPower = phonePower;
        }

        // wifi
        double wifiPower = getWifiPower(realTime);
        double wifiBytesPower = wifiBytes * dataCostAvg;
        // Byte cost is added to Wi-Fi-on power only if the total stays below screen power; if
        // Wi-Fi-on alone already exceeds it, byte cost replaces it. Example with screen 100: on 30
        // and bytes 50 give 80, on 120 and bytes 50 give 50.
        if (wifiPower + wifiBytesPower < screenPower) {
            wifiPower = wifiPower + wifiBytesPower;
        }
        if (wifiPower > screenPower) {
            wifiPower = wifiBytesPower;
        }

        // mobile
        double mobilePower = mobileBytes * dataCostAvg + getMobileDataPower();
        // Example: with screen power 100, a mobile figure of 360 becomes 360/180 = 2, while 90
        // stays 90.
        if (mobilePower > screenPower) {
            // 数据流量耗电超过屏幕耗电时按比例缩小
            mobilePower = mobilePower / 180;
        }

        double bluetoothPower = getBluetoothPower(realTime);

        /** sum */
        double sum = screenPower + cpuPower + radioPower + wifiPower + mobilePower
                + bluetoothPower;
        // Each share is 100*power/sum with two decimals, and the integer rank is truncated but
        // raised to at least 1. Example: screen 37.5 of a sum of 150 gives "25.00%" and rank 25,
        // and a 0.4% share gives rank 1. A zero sum makes each share NaN, whose int cast is 0, so
        // each rank becomes 1.
        DecimalFormat df = new DecimalFormat("#0.00");
        // values() visits the six constants in declaration order, and each has its own case, so
        // six items are built.
        for (HardWareType type : HardWareType.values()) {
        	HardwareItem item = new HardwareItem();
        	switch (type) {
				case SCREEN:
					item.setType(HardWareType.SCREEN);
					item.setIcon(res.getDrawable(2130838804));
					item.setTitle(res.getString(2131296362));
					item.setPower(screenPower);
					item.setSummary(df.format(100 * screenPower / sum) + "%");
					int rank = (int)(100*screenPower / sum);
					item.setRank(rank <= 0 ? 1 : rank);
					break;
					
				case CPU:
					item.setType(HardWareType.CPU);
					item.setIcon(res.getDrawable(2130838801));
					item.setTitle(res.getString(2131296358));
					item.setPower(cpuPower);
					item.setSummary(df.format(100 * cpuPower / sum) + "%");
					int cpuRank = (int)(100*cpuPower / sum);
					item.setRank(cpuRank <= 0 ? 1 : cpuRank);
					break;
					
				case PHONE:
					item.setType(HardWareType.PHONE);
					item.setIcon(res.getDrawable(2130838803));
					item.setTitle(res.getString(2131296360));
					item.setPower(radioPower);
					item.setSummary(df.format(100 * radioPower / sum) + "%");
					int phoneRank = (int)(100*radioPower / sum);
					item.setRank(phoneRank <= 0 ? 1 : phoneRank);
					break;
					
				case WIFI:
					item.setType(HardWareType.WIFI);
					item.setIcon(res.getDrawable(2130838805));
					item.setTitle(res.getString(2131296363));
					item.setPower(wifiPower);
					item.setSummary(df.format(100 * wifiPower / sum) + "%");
					int wifiRank = (int)(100*wifiPower / sum);
					item.setRank(wifiRank <= 0 ? 1 : wifiRank);
					break;
					
				case GPRS:
					item.setType(HardWareType.GPRS);
					item.setIcon(res.getDrawable(2130838802));
					item.setTitle(res.getString(2131296359));
					item.setPower(mobilePower);
					item.setSummary(df.format(100 * mobilePower / sum) + "%");
					int mobileRank = (int)(100*mobilePower / sum);
					item.setRank(mobileRank <= 0 ? 1 : mobileRank);
					break;
					
				case BLUETOOTH:
					item.setType(HardWareType.BLUETOOTH);
					item.setIcon(res.getDrawable(2130838800));
					item.setTitle(res.getString(2131296357));
					item.setPower(bluetoothPower);
					item.setSummary(df.format(100 * bluetoothPower / sum) + "%");
					int bluetoothRank = (int)(100*bluetoothPower / sum);
					item.setRank(bluetoothRank <= 0 ? 1 : bluetoothRank);
					break;

				default:
					break;
			}
        	list.add(item);
        }
        // The final order comes from HardwareItem's natural ordering, not from the enum order.
        Collections.sort(list);
        return list;
	}
	
	/**
     * CPU idle power
     * @return CPU idle power usage
     */
    private double getCpuIdlePower() {
        double power = 0D;
        if (batteryStats != null) {
            long elapseRealTimeMicroSec = SystemClock.elapsedRealtime() * 1000L;
            long realTime = batteryStats.computeBatteryRealtime(elapseRealTimeMicroSec, 0);
            long screenOn = batteryStats.getScreenOnTime(realTime, 0);
            // Screen-off time in milliseconds times the idle current, divided by 1000, gives
            // milliamp-seconds. Example: 3,600,000 ms off at 5 mA gives 18,000.
            long elapseTimeMsec = (realTime - screenOn) / 1000;
            power = elapseTimeMsec * powerProfile.getAveragePower(PowerProfile.POWER_CPU_IDLE) / 1000;
        }
        return power;
    }

    /**
     * get phone power
     *
     * @param realtimeUs real time in micro second
     * @return phone power
     */
    private double getPhonePower(long realtimeUs) {
        double power = 0D;
        if (batteryStats != null) {
            // Call time in microseconds becomes milliseconds, then it is charged at the radio
            // active current and divided by 1000. Example: 60,000 ms at 200 mA gives 12,000.
            long timeMsec = batteryStats.getPhoneOnTime(realtimeUs, 0) / 1000;

            power = timeMsec * powerProfile.getAveragePower(PowerProfile.POWER_RADIO_ACTIVE) / 1000;
        }
        return power;
    }

    /**
     * get screen power
     *
     * @param realTime battery real time
     * @return power
     */
    private double getScreenPower(long realTime) {
        double power = 0D;
        if (batteryStats != null) {
            long dt = realTime;
            double spower0 = 0.0D;
            double screenPowerMax = powerProfile.getAveragePower(PowerProfile.POWER_SCREEN_FULL);

            for (int i = 0; i < BatteryStats.NUM_SCREEN_BRIGHTNESS_BINS; ++i) {
                // Bin i is charged at (i+0.5)/bins of the full-brightness current, so with 5 bins,
                // bin 0 costs 10% and bin 4 costs 90%. Example: 300 mA full and 60,000 ms in bin 2
                // add 300*2.5/5*60000 = 9,000,000 before the /1000 below.
                spower0 += screenPowerMax
                           * (i + 0.5F) / BatteryStats.NUM_SCREEN_BRIGHTNESS_BINS
                           * (batteryStats.getScreenBrightnessTime(i, realTime,
                        0) / 1000);
            }
            // If no brightness-bin time was recorded, screen-on time at the screen-on current is
            // used instead.
            if (spower0 > 0.0D)
                power = spower0 / 1000;
            else {
                power = batteryStats.getScreenOnTime(dt, 0) / 1000
                        * powerProfile.getAveragePower(PowerProfile.POWER_SCREEN_ON)
                        / 1000;
            }
        }
        return power;
    }

    /**
     * get signal power
     *
     * @param realtimeElapse elapse time in real time
     * @return power in mAh
     */
    private double getRadioSignalPower(long realtimeElapse) {
        double power = 0.0D;
        if (batteryStats != null) {
            int noScanningNum = 0;
            try {
                // The bin count is read reflectively from SignalStrength; if that fails it stays
                // 0, and only scanning time is charged.
                Class<?> signalClazz =
                        Class.forName("android.telephony.SignalStrength");

                Field numSignalStrengthField =
                        signalClazz.getDeclaredField("NUM_SIGNAL_STRENGTH_BINS");
                numSignalStrengthField.setAccessible(true);

                noScanningNum = numSignalStrengthField.getInt(signalClazz);
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < noScanningNum; i++) {
                // Microseconds are divided twice by 1000 to whole seconds, so the result is in
                // milliamp-seconds like the other helpers, and each bin uses its own radio-on
                // current from the profile.
                long time = batteryStats.getPhoneSignalStrengthTime(i,
                        realtimeElapse, 0) / 1000 / 1000;
                power += time * powerProfile.getAveragePower(PowerProfile.POWER_RADIO_ON, i);
            }

            long scanningTime = batteryStats.getPhoneSignalScanningTime(realtimeElapse, 0)
                    / 1000 / 1000;
            power += scanningTime * powerProfile.getAveragePower(PowerProfile.POWER_RADIO_SCANNING);
        }
        return power;
    }

    private double getWifiPower(long realtimeElapse) {
        double power = 0D;
        if (batteryStats != null) {
            // Wi-Fi-on time in milliseconds times the Wi-Fi-on current over 1000, in
            // milliamp-seconds.
            long power_time = batteryStats.getWifiOnTime(realtimeElapse, 0) / 1000;
            power = power_time * powerProfile.getAveragePower(PowerProfile.POWER_WIFI_ON) / 1000;
        }
        return power;
    }

    /**
     * 移动数据连接的耗电
     *
     * @return
     */
    private double getMobileDataPower() {
        double power = 0D;
        // 透过batteryStats获得耗电
        if (batteryStats != null) {
            // Radio data uptime is in microseconds; it is converted to milliseconds and charged at
            // the profile's radio-on current.
            final long radioDataUptimeMs = batteryStats.getRadioDataUptime() / 1000;
            power = radioDataUptimeMs * powerProfile.getAveragePower(PowerProfile.POWER_RADIO_ON) / 1000;
        }
        return power;
    }

    /**
     * get CPU power usage by uid
     *
     * @return CPU power usage
     */
    @SuppressWarnings("unchecked")
    private double getUidCpuPower() {
        double power = 0D;
        if (batteryStats != null) {
            // Sums CPU cost over every process of every uid, then divides by 1000 once at the end.
            SparseArray uidStats = batteryStats.getUidStats();
            final int uidStatsSize = uidStats.size();
            for (int i = 0; i < uidStatsSize; i++) {
                Uid uid = (Uid) uidStats.valueAt(i);
                Map procStats = uid.getProcessStats();
                if (procStats.size() > 0) {
                    for (Map.Entry ent : (Set<Map.Entry>) procStats.entrySet()) {
                        power += getProcCpuPower((Proc) ent.getValue());
                    }
                }
            }
            power = power / 1000;
        }
        return power;
    }

    private double getProcCpuPower(Proc p) {
        double power = 0D;
        // User plus system time, scaled by 10, is the process CPU time that is spread over the
        // speed steps.
        long timeTicks = (p.getUserTime(0) + p.getSystemTime(0)) * 10;
        int totalTTicks = 0;
        for (int not = 0; not < speedStepCount; not++) {
            cpuTimePerStep[not] = getTimeAtCpuSpeedStep(p, not);
            totalTTicks += cpuTimePerStep[not];
        }

        // With no per-step time recorded, the whole time is charged at the lowest step's current;
        // otherwise time is split by each step's share. Example: steps with 30 and 10 ticks, 100
        // units of CPU time and currents 100 and 200 give 0.75*100*100 + 0.25*100*200 = 12,500.
        if (totalTTicks == 0) {
            power = power + cpuPowerPerStep[0] * timeTicks;
        } else {
            for (int k = 0; k < speedStepCount; k++) {
                power += ((double) cpuTimePerStep[k] / (double) totalTTicks) * (double) timeTicks * cpuPowerPerStep[k];
            }
        }
        return power;
    }

    /**
     * Proc.getTimeAtCpuSpeedStep is gone from the platform, so it is looked up by name; without it
     * the step counts no time.
     */
    private long getTimeAtCpuSpeedStep(Proc p, int step) {
        try {
            return (Long) p.getClass().getMethod("getTimeAtCpuSpeedStep", int.class, int.class).invoke(p, step, 0);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * get bluetooth power
     *
     * @return bluetooth power usage
     */
    private double getBluetoothPower(long realTime) {
        double power = 0D;
        if (batteryStats != null) {
            long onTime = batteryStats.getBluetoothOnTime(realTime, 0) / 1000;
            int count = batteryStats.getBluetoothPingCount();
            // On-time is charged at the Bluetooth-on current, plus each ping at the AT-command
            // current, both divided by 1000. Example: 100,000 ms at 1 mA and 20 pings at 5 give
            // 100 + 0.1 = 100.1.
            power = onTime * powerProfile.getAveragePower(PowerProfile.POWER_BLUETOOTH_ON) / 1000
                    + count * powerProfile.getAveragePower(PowerProfile.POWER_BLUETOOTH_AT_CMD) / 1000;
        }
        return power;
    }
    
    /**
     * 加载应用耗电信息
     *
     * @return 应用耗电总和
     */
    private synchronized double loadAppBatteryBeans() {
        // The shared map is cleared in place rather than replaced, so after this returns it holds
        // only this load's rows.
        if (appBatteryBeans != null) {
            appBatteryBeans.clear();
        } else {
            appBatteryBeans = new ConcurrentHashMap();
        }
        double powerSum = 0.0;
        AppBatteryDatabase appDb = null;
        Cursor c = null;
        try {
        	appDb = new AppBatteryDatabase(context);
        	c = appDb.queryAll();
        	// An empty or missing table triggers one collection pass and a second query. If that
        	// cursor is still null, the loop throws, the catch below logs it, and the method
        	// returns 0.
        	if(c == null || (c!=null&&c.getCount()<=0)) { 
        		//数据为空，重新获取后取出
        		collectProcessStats();
        		c = appDb.queryAll();
        	}
        	while(c.moveToNext()) {
        		int uid, pid;
        		String pkg, name;
        		double cpu, cpuUser, cpuFore, cpuLast, gps, wakeLock, wakeLockTime, wakeLockCount,
        		audio, dataTx, dataRx, screen, screenTime, bluetooth;
        		uid = c.getInt(c.getColumnIndex("uid"));
        		pid = c.getInt(c.getColumnIndex("pid"));
        		pkg = c.getString(c.getColumnIndex("pkg"));
        		name = c.getString(c.getColumnIndex("process"));
        		// The "last" column is later subtracted from the usage total.
        		cpuLast = c.getDouble(c.getColumnIndex("last"));

				// Rows without packages are skipped, as are rows whose package list or process
				// name is this app's own or SMARTHOME_PACKAGE.
				if (pkg == null || pkg.length() <= 0) {
					continue;
				}
				String[] pkgs = pkg.split(",");
				boolean selfArray = containsSelfPackage(pkgs)||containsSelfPackage(new String[]{name});
        		if(selfArray) continue;

        		AppBatteryBean bean = new AppBatteryBean();
        		
        		AppBatteryBean.AppLevel level;
                double totalUsage = 0.0;
                cpu = c.getDouble(c.getColumnIndex("cpu"));
                cpuUser = c.getDouble(c.getColumnIndex("cpu_time_user"));
        		cpuFore = c.getDouble(c.getColumnIndex("cpu_fore_time"));
                totalUsage += cpu;

        		gps = 0.0;

        		wakeLock = c.getDouble(c.getColumnIndex("wakelock"));
        		wakeLockTime = c.getDouble(c.getColumnIndex("wakelock_time"));
        		wakeLockCount = c.getDouble(c.getColumnIndex("wakelock_count"));

        		audio = c.getDouble(c.getColumnIndex("data"));
        		dataTx = c.getDouble(c.getColumnIndex("data_tx"));
        		dataRx = c.getDouble(c.getColumnIndex("data_rx"));
        		totalUsage += audio;

        		screen = c.getDouble(c.getColumnIndex("sensor"));
        		screenTime = c.getDouble(c.getColumnIndex("sensor_time"));
                totalUsage += screen;

        		// The total is the cpu column plus the "data" and "sensor" columns, and rows whose
        		// total is zero or below are skipped. Example: 5 + 2 + 3 gives 10.
        		if(totalUsage<=0.0) {
        			continue; //总耗电为0
        		}
        		// The value passed to setBluetoothPower is the total minus the "last" column,
        		// floored at 0. This value is what getAppLevel, the list builders and powerSum
        		// use. Example: a total of 10 and last 4 store 6, while last 12 stores 0.
        		bluetooth = totalUsage - cpuLast;
        		if(bluetooth<0.0) bluetooth = 0.0;
                bean.setUid(uid);
                bean.setPid(pid);
                bean.setPackageNames(pkgs);
                bean.setName(name);
                bean.setTotalPower(cpu);
                
                bean.setCpuPower(cpuUser);
                bean.setCpuForegroundPower(cpuFore);
                
                bean.setGpsPower(gps);

                bean.setWakelockTime(wakeLockTime);
        		bean.setWakelockCount(wakeLockCount);

                bean.setAudioPower(audio);
                
                bean.setDataTxPower(dataTx);
        		bean.setDataRxPower(dataRx);

                bean.setScreenPower(screen);
        		bean.setSensorTime(screenTime);

        		bean.setBluetoothPower(bluetooth);
                // 系统 uid 的应用统一视为普通应用
                if (uid < 10000) {
        			level = AppBatteryBean.AppLevel.HUMAN_APP;
        		} else {
        			// Only uids of 10000 and above are scored by getAppLevel.
        			level = getAppLevel(bean);
        		}
                bean.setLevel(level);
                // Keyed by uid: a later row with the same uid replaces the earlier bean in the
                // map, while powerSum keeps both rows' values.
                appBatteryBeans.put(uid, bean);
                powerSum += bluetooth;
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	if(c!=null) c.close();
        	if(appDb!=null) appDb.close();
        }
		return powerSum;
    }
    
    private AppBatteryBean.AppLevel getAppLevel(AppBatteryBean bean) {
        AppBatteryBean.AppLevel thelevel_config, thelevel_cac;

        // Beans with no positive stored power are HUMAN_APP without consulting the config or the
        // score.
        if (bean == null
              || bean.getBluetoothPower() <= 0.0f) {
            thelevel_cac = AppBatteryBean.AppLevel.HUMAN_APP;
        } else {
        	thelevel_config = getConfiguredLevel(bean);
        	thelevel_cac = calculateAppLevel(bean);
        	// Returns whichever of the two has the smaller getLevel() value, and the configured
        	// one on ties.
        	if (thelevel_cac.getLevel() >= thelevel_config.getLevel()) {
        		thelevel_cac = thelevel_config;
        	}
        }

        return thelevel_cac;
    }

    private AppBatteryBean.AppLevel calculateAppLevel(AppBatteryBean bean) {
        double cpu, wakeLock, gps, wifi, data, audio, screen;
        AppBatteryBean.AppLevel thelevel_cac;
        // Inputs are the bean fields as loadAppBatteryBeans filled them: cpu is the cpu_time_user
        // column, wakeLock the cpu_fore_time column, data and audio the data_tx and data_rx
        // columns, and screen the sensor_time column.
        cpu = bean.getCpuPower();
        wakeLock = bean.getCpuForegroundPower();
        gps = bean.getGpsPower();
        wifi = bean.getWifiPower();
        data = bean.getDataTxPower();
        audio = bean.getDataRxPower();
        screen = bean.getSensorTime();

		thelevel_cac = AppBatteryBean.AppLevel.HUMAN_APP;
        int count = 0;
        // Points: 30 each for screen above 1.1×wakeLock and for wifi above 0.1×wakeLock, 15 for
        // cpu below wakeLock, 20 for gps above 0.1×wakeLock, and 5 for over 1024 combined tx and
        // rx, for a maximum of 100.
        if (screen > 1.1 * wakeLock) {
            count += 30;
        }
        if (wifi > 0.1 * wakeLock) {
            count += 30;
        }
        if (cpu < wakeLock) {
            count += 15;
        }
        if (gps > 0.1 * wakeLock) {
            count += 20;
        }
        if ((data + audio) / 1024f > 1f) {
            count += 5;
        }

        // Bands are 60 or more, 41–59, 26–40, 11–25, and 10 or less. Example: screen 500, wakeLock
        // 400, cpu 300 and 2048 transferred, with wifi and gps at most 40, score 30 + 15 + 5 = 50,
        // giving RUBBISH_APP.
        if (count >= 60) {
        	thelevel_cac = AppBatteryBean.AppLevel.LIUMANG_APP;
        } else if (count > 40) {
        	thelevel_cac = AppBatteryBean.AppLevel.RUBBISH_APP;
        } else if (count > 25) {
        	thelevel_cac = AppBatteryBean.AppLevel.HUMAN_APP;
        } else if (count > 10) {
        	thelevel_cac = AppBatteryBean.AppLevel.THREE_GOOD_APP;
        } else {
        	thelevel_cac = AppBatteryBean.AppLevel.DO_NOTHING_APP;
        }

        return thelevel_cac;
    }
    
    private AppBatteryBean.AppLevel getConfiguredLevel(AppBatteryBean bean) {
        // Properties is assigned before loading, so if the asset fails to open, this call returns
        // HUMAN_APP and later calls find a non-null empty table and skip the load.
        if(levelConfig==null) {
        	levelConfig = new Properties();
        	try {
				levelConfig.load(context.getAssets().open("level"));
			} catch (IOException e) {
				e.printStackTrace();
				return AppBatteryBean.AppLevel.HUMAN_APP;
			}
        }
		String[] appPkgs = null;
		String p = null,value=null;
		appPkgs = bean.getPackageNames();
		if(appPkgs==null||appPkgs.length<=0) {
			return AppBatteryBean.AppLevel.HUMAN_APP;
		}
		for(int i=0;i<appPkgs.length;i++) {
			p = appPkgs[i];
			// Keys in the asset are encryptString outputs, so each package name is transformed the
			// same way before the lookup; a null transform skips that package.
			String encryptedKey = encryptString(p, "app_level");
			value = encryptedKey == null ? null : (String) levelConfig.get(encryptedKey);
			if(value==null||"".equals(value)) {
				continue;
			} else {
				try {
					// The first package with a non-empty value decides. Values 1 to 5 map to
					// DO_NOTHING, THREE_GOOD, HUMAN, RUBBISH and LIUMANG, and any other integer or
					// non-numeric text gives HUMAN_APP. With no match at all, the result is
					// HUMAN_APP.
					int level = Integer.parseInt(value);
					switch(level) {
					case 1: return AppBatteryBean.AppLevel.DO_NOTHING_APP;
					case 2: return AppBatteryBean.AppLevel.THREE_GOOD_APP;
					case 3: return AppBatteryBean.AppLevel.HUMAN_APP;
					case 4: return AppBatteryBean.AppLevel.RUBBISH_APP;
					case 5: return AppBatteryBean.AppLevel.LIUMANG_APP;
					default:
						return AppBatteryBean.AppLevel.HUMAN_APP;
					}
				}catch(Exception e) {
					e.printStackTrace();
					return AppBatteryBean.AppLevel.HUMAN_APP;
				}
			}
		}
		return AppBatteryBean.AppLevel.HUMAN_APP;
    }

    /**
     * 检查当前包名是否包含自己的包名，此处主要用于过滤自己的数据
     *
     * @param pkgs
     * @return
     */
    private boolean containsSelfPackage(String[] pkgs) {
    	// Null or empty input never counts as this app's own.
    	if(pkgs==null||pkgs.length<=0) {
    		return false;
    	}
    	for(int i=0;i<pkgs.length;i++) {
    		if(this.isSelfPackage(pkgs[i])) {
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
	 * 获取程序耗电列表
	 * @return 程序耗电列表
	 */
	@SuppressWarnings("unchecked")
	public List getAppPowerList() {
		List list = new ArrayList();
        AppListItem item;
		String strPkg;
        // Reloading the beans first refreshes the stored totals, and their sum picks the branch:
        // stored per-app figures when positive, otherwise CPU ticks read from /proc.
        double powerSum = loadAppBatteryBeans();
		runningProcesses = ProcessScanner.getRunningProcesses(activityManager);
        ApplicationInfo info;
        DecimalFormat df = new DecimalFormat("#0.00");
        if (powerSum > 0.0) {
            Map uid2PidMap = new HashMap();
            // Maps each running process's uid to its pid. Processes sharing a uid leave the last
            // one's pid, and package lists that resolve to uid 0 are left out.
            for (int index = 0; runningProcesses != null && index < runningProcesses.size(); index++) {
                RunningAppProcessInfo processInfo = (RunningAppProcessInfo) runningProcesses
                        .get(index);
                int uid = findPackageUid(processInfo.pkgList);
                if (uid != 0) {
                    uid2PidMap.put(uid, processInfo.pid);
                }
            }
        	for (Map.Entry e : (Set<Map.Entry>) appBatteryBeans.entrySet()) {
                int uid = (Integer) e.getKey();
                AppBatteryBean appBatteryBean = (AppBatteryBean) e.getValue();

                double powerUsage = appBatteryBean.getBluetoothPower();
                if (powerUsage == 0.0) {
                    continue;
                }
                // Share in percent of the summed stored power. Example: 5 of 2,000 is 0.25% and
                // stays, while 1 of 2,000 is 0.05% and is dropped.
                double usage = 100 * powerUsage / powerSum;
                if (usage < POWER_THRESHOLD) {
                    continue;
                }

                // Names that getApplicationInfo cannot resolve are skipped by the catch below.
                strPkg = getBeanPackageName(appBatteryBean);
                try {
                    info = packageManager
                            .getApplicationInfo(strPkg, 0);
                    if (info == null)
                        continue;
                } catch (NameNotFoundException e1) {
                    continue;
                }
                item = new AppListItem();
                item.setIcon(info.loadIcon(packageManager));
                item.setTitle(info.loadLabel(packageManager).toString());
                item.setPackageName(strPkg);
                // The long cast drops the fraction of the stored power.
                item.setPowerUsage((long) powerUsage);
                item.setPriority(uid);
                // Visible means the uid has a running process; the count field then holds that
                // process's pid when it is positive.
                if (uid2PidMap != null && uid2PidMap.containsKey(uid)) {
                    item.setVisible(true);
                    if ((Integer) uid2PidMap.get(uid) > 0) {
                        item.setCount((Integer) uid2PidMap.get(uid));
                    }
                } else {
                    item.setVisible(false);
                }
                item.setDescription(df.format(usage) + "%");
                item.setRank((int) usage);
                // Preselected for killing only when the app is user-installed or an updated system
                // app, and not this app.
                if (isUserApp(info)
                        && !isSelfPackage(strPkg)) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
                list.add(item);
            }
        } else {
            /** 系统CPU时间总和 */
            double cpuTimeTotal = 0.0D;
            // Fallback path: per-process CPU ticks from /proc/<pid>/stat, where fields 14 and 15,
            // at indices 13 and 14 after splitting on spaces, are user and system time.
            ShellUtil shellUtil = new ShellUtil();
            Map processCpuTimeMap = new HashMap();
            RunningAppProcessInfo processInfo;
            for (int index = 0; index < runningProcesses.size(); index++) {
                processInfo = (RunningAppProcessInfo) runningProcesses.get(index);
                if(containsSelfPackage(processInfo.pkgList)) continue;
                /** 运行进程ID */
                int pid = processInfo.pid;
                /** 当前编号（PID）的CPU状态 */
                String cpuStat = shellUtil.readFile("/proc/" + pid + "/stat");
                if (cpuStat == null || "".equals(cpuStat)) {
                    continue;
                }
                String[] tks = cpuStat.split(" ");
                long timeTicks = (long) Long.parseLong(tks[13])
                                 + (long) Long.parseLong(tks[14]);
                // Keyed by process name, which is later looked up as a package name, so process
                // names that are not package names are dropped at that lookup.
                processCpuTimeMap.put(processInfo.processName, timeTicks);
                cpuTimeTotal += timeTicks;
            }  
        	// The denominator counts only processes above one ten-thousandth of the total, so
        	// near-idle processes do not dilute the shares.
        	double cpuActiveTime = sumActiveCpuTime(processCpuTimeMap,cpuTimeTotal);
            for (Map.Entry e : (Set<Map.Entry>) processCpuTimeMap.entrySet()) {
                String processName = (String) e.getKey();
                try {
                    info = packageManager
                            .getApplicationInfo(processName, 0);
                } catch (NameNotFoundException e1) {
                    continue;
                }
                if (info == null || isSelfPackage(info.packageName)){
					continue;
				}
                long appPower = (Long) e.getValue();
                if (appPower == 0L) {
                    continue;
                }
                // Example: 500 ticks against 10,000 active ticks give 5.0%, and shares at or under
                // 0.1% are dropped.
                double usage = 100L * appPower / cpuActiveTime;
                if (usage <= POWER_THRESHOLD){
					continue;
				}
                item = new AppListItem();
                item.setIcon(info.loadIcon(packageManager));
                item.setTitle(info.loadLabel(packageManager).toString());
                item.setPackageName(processName);
                item.setPriority(info.uid);
                item.setPowerUsage(appPower);
                item.setDescription(df.format(usage) + "%");
                item.setRank((int) usage);
                if (isUserApp(info)
                        && !isSelfPackage(processName)) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
                item.setVisible(true);
                list.add(item);
            }
        }
        // Final order comes from AppListItem's natural ordering.
        Collections.sort(list);
        return list;
    }

    private String getBeanPackageName(AppBatteryBean appBatteryBean) {
    		String packageName;
    		// The order of tries: a null bean gives "", uid 1000 gives "system", then the bean's
    		// process name if it is an installed package, else the bean's first installed package
    		// with a non-zero icon, else "".
    		if(appBatteryBean==null) {
    			return "";
    		}else if(appBatteryBean.getUid()==1000){
    			return "system";
    		}
            packageName = appBatteryBean.getName();
            if (!isPackageInstalled(packageName)) {
                packageName = findPackageWithIcon(appBatteryBean.getPackageNames());
            } 
    		return packageName;
    }
    
    private boolean isPackageInstalled(String packageName) {
    	// Installed means getApplicationInfo with no flags does not throw NameNotFoundException.
    	int flags = 0;
		try {    
            packageManager.getApplicationInfo(packageName, flags);    
        } catch (PackageManager.NameNotFoundException e) {    
            return false;    
        }    
        return true;    
    	
    }
    
    private double sumActiveCpuTime(Map processCpuTimeMap,double cpuTimeTotal) {
        double activeCpuTime = 0.0f;
        // The threshold is total/10000, truncated. A total of 1,000,000 gives 100, so a process
        // with 100 ticks adds nothing and one with 101 adds 101.
        long processThreshold = (long) (cpuTimeTotal / 10000.0D);
        for (Object object : processCpuTimeMap.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            long cpuTime = (Long) entry.getValue();
            activeCpuTime += cpuTime > processThreshold ? cpuTime : 0;
        }
    	return activeCpuTime;
    }

    /**
     * 采集进程状态
     */
    @SuppressWarnings("unchecked")
    public void collectProcessStats() {
        // Refreshes statistics and picks the source by whether that worked. Both paths write one
        // row per qualifying uid through saveUsage, all stamped with the same wall-clock time.
        loadBatteryStats();
		int uid;
		String[] pkgs, appPkgs;
		long timeTicks = 0;
		long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
		int pid;
		ContentValues values;
		if(batteryStats==null) {
			// /proc path: each running process is read, and ticks stay 0 when the stat file is
			// empty or unreadable.
			runningProcesses = activityManager.getRunningAppProcesses();
			ShellUtil shellUtil = new ShellUtil();
            for (int index = 0; runningProcesses != null && index < runningProcesses.size(); index++) {
				RunningAppProcessInfo processInfo = (RunningAppProcessInfo) runningProcesses
                        .get(index);
                /** 运行进程ID */
                pid = processInfo.pid;
                /** 当前编号（PID）的CPU状态 */
				String cpuStat = shellUtil.readFile("/proc/" + pid + "/stat");
				timeTicks = 0;
                if (cpuStat != null && !"".equals(cpuStat)) {
                    String[] tks = cpuStat.split(" ");
					timeTicks = (long) Long.parseLong(tks[13])
						  + (long) Long.parseLong(tks[14]);
                }
		 	    pkgs = processInfo.pkgList;
				if(containsSelfPackage(pkgs)) continue;
				uid = findPackageUid(pkgs);
				// Keeps uid 1000 and uids above 10000; the same rule drops uids below 10000 other
				// than 1000, and 10000 itself, in the statistics path too.
				if(uid==1000||uid>10000) {
				} else {
					continue;
				}

				// This path stores process-level columns such as pid, psrun and process name, and
				// writes none of the power columns.
				values = new ContentValues();
				values.put("uid", uid);
				values.put("pid", pid);
				values.put("psrun", timeTicks);
				values.put("pkg", joinPackages(pkgs));
				values.put("process", processInfo.processName);
				values.put("opentime", currentTimeMillis);
				saveUsage(uid, values);
			}
		} else {
			// Both clocks are in microseconds; wakelock and sensor timers are read against battery
			// realtime, and service start times against battery uptime.
			long realTime = batteryStats.computeBatteryRealtime(SystemClock.elapsedRealtime() * 1000L, 0);
			long elapsedRealTime = batteryStats.computeBatteryUptime(
					SystemClock.elapsedRealtime() * 1000L, 0);
			SparseArray uidStats = batteryStats.getUidStats();
			int size = uidStats.size();
			for (int index = 0; index < size; index++) {
				Uid statUid = (Uid) uidStats.valueAt(index);
				uid = statUid.getUid();
				if (uid<=10000&&uid!=1000) {
                    continue;
                }

				values = new ContentValues();

                Map procStats;
                procStats = statUid.getProcessStats();
                
                double cpu = getCpuPowerSum(procStats);
                long cpuTimeUser = 0L;
                long cpuTimeSystem = 0L;
                long cpuForegroundTime = 0L;
                for (Object object : procStats.entrySet()) {
                    Map.Entry entry = (Map.Entry) object;
                    Proc proc = (Proc) entry.getValue();

                    // Process times are scaled by 10 as in getProcCpuPower, and user and system
                    // time are stored together in the cpu_time_user column.
                    cpuTimeUser += proc.getUserTime(0)*10;
                    cpuTimeSystem += proc.getSystemTime(0)*10;
                    cpuForegroundTime += proc.getForegroundTime(0)*10;
                }

                Map pkgStats;
                pkgStats = statUid.getPackageStats();
                // The service figure only takes part in the save test below and is not stored.
                double serviceTime = getServiceStartTime(pkgStats,
                        elapsedRealTime);

                Map wakelockStats = statUid.getWakelockStats();

                double[] wakelockData = getWakelockStats(wakelockStats, realTime);
                // The data column is the uid's battery-stats byte count times the average per-byte
                // cost, while data_tx and data_rx hold the raw TrafficStats byte counts for the
                // uid.
                long tcpBytesOfUid = getTcpBytes(statUid, 0);
                long dataTxPower = TrafficStats.getUidTxBytes(uid);
                long dataRxPower = TrafficStats.getUidRxBytes(uid);
                double data = tcpBytesOfUid * getDataBytePower();
                SparseArray sensorArray = statUid.getSensorStats();
                // Sensor stats are copied from the SparseArray into a map keyed by handle for
                // getSensorPower.
                Map sensorStats = new HashMap();
                for (int s = 0; s < sensorArray.size(); s++)
                    sensorStats.put(sensorArray.keyAt(s), sensorArray.valueAt(s));

                double[] arrayOfDouble = getSensorPower(this.context,sensorStats,realTime);
				values.put("uid", uid);
                appPkgs = packageManager.getPackagesForUid(uid);
                // Uids without any package are skipped after all their figures were computed.
                if (appPkgs == null || appPkgs.length == 0) {
                    continue;
                }

				values.put("pkg", joinPackages(appPkgs));
				values.put("cpu", cpu);
				values.put("cpu_time_user", cpuTimeSystem + cpuTimeUser);
				values.put("cpu_fore_time", cpuForegroundTime);

				values.put("wakelock", wakelockData[0]);
				values.put("wakelock_time", wakelockData[1]);
				values.put("wakelock_count", wakelockData[2]);


				values.put("data", data);
				values.put("data_tx", dataTxPower);
				values.put("data_rx", dataRxPower);
				values.put("sensor", arrayOfDouble[0]);
				values.put("sensor_time", arrayOfDouble[1]);
				values.put("opentime", currentTimeMillis);
				
				// A row is written only when the sensor, CPU, service, wakelock and data costs sum
				// above 0.
				if(arrayOfDouble[0] + (cpu + serviceTime + wakelockData[0] + data) > 0){
					saveUsage(uid, values);
                }
            }
        }
    }

	private String joinPackages(String[] pkgs) {
    	String pkg = "";
    	if(pkgs==null||pkgs.length<1) {
    		return pkg;
    	}
    	int length = pkgs.length;
    	for(int i=0;i<length;i++) {
    		// Commas go only between entries, which the split(",") in loadAppBatteryBeans
    		// reverses. Example: ["a","b","c"] gives "a,b,c", one entry gives itself, and null or
    		// empty gives "".
    		if(i>length-2) {
    			pkg+=pkgs[i];
    		} else {
	    		pkg+=pkgs[i]+",";
    		}
    	}
    	return pkg;
    }
    
    private double[] getSensorPower(Context context,Map sensorStats, long realTime) {
        double[] arrayOfDouble = new double[] { 0.0, 0.0 };
        if (sensorStats != null) {
            SensorManager sensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
            for (Object object : sensorStats.entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                Uid.Sensor sensor = (Uid.Sensor) entry.getValue();
                int handle = sensor.getHandle();
                // Sensor time in microseconds becomes milliseconds; power times milliseconds over
                // 1000 gives milliamp-seconds, while slot 1 accumulates the raw milliseconds.
                // Example: 5 mA for 60,000 ms adds 300.
                long sensorTime = sensor.getSensorTime().getTotalTimeLocked(realTime, 0) / 1000;
                double power = 0.0;
                switch (handle) {
                    // Handle -10000 is charged at the profile's GPS-on current. Other handles are
                    // passed to getDefaultSensor and use that sensor's getPower(), or 0 when none
                    // is returned.
                    case -10000:
                        power = (Double) powerProfileMap.get(PowerProfile.POWER_GPS_ON);
                        break;
                    default:
                        Sensor sensor_defaultSensor = sensorManager.getDefaultSensor(handle);
                        if (sensor_defaultSensor != null) {
                            power = sensor_defaultSensor.getPower();
                        }
                }
                arrayOfDouble[0] += power * sensorTime
                                         / 1000.0;
                arrayOfDouble[1] += sensorTime;
            }

        }
        return arrayOfDouble;
    }

    private long getTcpBytes(Uid statUid,int which) {
        if(statUid == null) return 0;
        // Mobile and Wi-Fi bytes, both received and sent, for one uid; a null uid gives 0.
        return statUid.getNetworkActivityBytes(BatteryStats.NETWORK_MOBILE_RX_DATA, which)
                + statUid.getNetworkActivityBytes(BatteryStats.NETWORK_MOBILE_TX_DATA, which)
                + statUid.getNetworkActivityBytes(BatteryStats.NETWORK_WIFI_RX_DATA, which)
                + statUid.getNetworkActivityBytes(BatteryStats.NETWORK_WIFI_TX_DATA, which);
    }

    /**
     * 统计唤醒锁的等效耗电、持有时间和次数
     *
     * @param wakelockStats
     * @param realTime
     * @return [耗电, 时间, 次数]
     */
    private double[] getWakelockStats(Map wakelockStats, long realTime) {
        double[] result = new double[]{0.0,0.0, 0.0};
        if (wakelockStats != null) {
            long time = 0;
            long count = 0;
            for (Object object : wakelockStats.entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                Wakelock statWakelock = (Wakelock) entry.getValue();
                Timer wakeTime = statWakelock.getWakeTime(0);
                if (wakeTime != null) {
                    // Summed wake time is in microseconds, and only timers that exist count.
                    time += wakeTime.getTotalTimeLocked(realTime, 0);
                    count += wakeTime.getCountLocked(0);
                }
            }
            result[1] = time/1000;
            // Cost is the CPU active current times milliseconds, divided by 1000 and by 100.
            // Example: 200 mA for 60,000 ms gives 200*60000/1000/100 = 120.
            result[0] = (Double) powerProfileMap.get(PowerProfile.POWER_CPU_ACTIVE) * (time/1000) / 1000 / 100;
            result[2] = count;
        }
        return result;
    }

    /**
     * 计算出所有的正在后台运行的Service的等效耗电
     *
     * @param pkgStats     应用数据
     * @param elapsedRealTime 程序总运行时间
     * @return
     */
    private double getServiceStartTime(Map pkgStats, long elapsedRealTime) {
        double result = 0.0D;
        if (pkgStats != null) {
            for (Iterator iterator = pkgStats.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry ent = (Map.Entry) iterator.next();
                Uid.Pkg s = (Uid.Pkg) ent.getValue();
                Map serviceStats = s.getServiceStats();
                for (Object object : serviceStats.entrySet()) {
                    Map.Entry ent2 = (Map.Entry) object;
                    ent2.getKey();
                    // Each service's start time is divided by 1,000,000 with long division, so
                    // values below one million contribute 0.
                    result += ((Uid.Pkg.Serv) ent2.getValue()).getStartTime(elapsedRealTime, 0) / 1000000L;
                }
            }
        }
        return result;
    }

    /**
     * 计算各进程的CPU耗电总和
     *
     * @param procStats
     * @return
     */
    private double getCpuPowerSum(Map procStats) {
        double sum = 0.0D;
        if (procStats != null) {
            for (Object object : procStats.entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                Proc proc = (Proc) entry.getValue();
                // Same per-process cost as getUidCpuPower, but divided per process and limited to
                // one uid's processes.
                sum += getProcCpuPower(proc)/1000;
            }
        }
        return sum;
    }

    /**
     * 返回列表中第一个已安装且带图标的包名
     *
     * @param pkgs
     * @return 失败返回空字符串
     */
    private String findPackageWithIcon(String[] pkgs) {
        if (pkgs == null || pkgs.length < 1) {
            return "";
        }
        for (int i = 0; i < pkgs.length; i++) {
            try {
                ApplicationInfo info = packageManager.
                        getApplicationInfo(pkgs[i], 0);
                // Packages that are not installed throw and are skipped silently; the first
                // installed one with an icon resource wins.
                if (info.icon != 0) {
                    return pkgs[i];
                }
            } catch (Exception ex) {
            }
        }
        return "";
    }

	/**
	 * 保存耗电指标
	 * @param values
	 */
	private void saveUsage(int uid, ContentValues values) {
			AppBatteryDatabase db = null;
			try {
				// Opens a new database handle per call and closes it in finally when it was
				// opened. Failures are only logged, so the caller is not told a row was lost.
				db = new AppBatteryDatabase(context);
				db.saveByUid(uid, values);
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				if(db!=null) {
					db.close();
				}
			}
	}

    /**
     * 查找包对应的UID
     *
     * @param packages 包名
     * @return 包名对应的 uid ，如果没有对应的UID，返回 0
     */
    private int findPackageUid(String[] packages) {
        if (packages == null || packages.length <= 0) {
            return 0;
        } else {
            for (int i = 0; i < packages.length; i++) {
                try {
                    ApplicationInfo info = packageManager.
                            getApplicationInfo(packages[i], 0);
                    // Returns the uid of the first installed package in the list; 0 means none
                    // resolved, and callers treat 0 as not found.
                    return info.uid;
                } catch (NameNotFoundException e) {
                }
            }
        }
        return 0;
    }

    /**
     * 获取CPU核心数量
     *
     * @return
     */
    public static int getCpuCoreCount() {
        try {
			// Counts entries accepted by CpuDirFilter. If the directory cannot be listed,
			// listFiles returns null, the dereference throws, and the fallback is 1.
			return new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter()).length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 1;
    }

    public String getTopPackageName() {
        RunningTaskInfo runningTaskInfo = (RunningTaskInfo) activityManager.getRunningTasks(1).get(0);
        // Uses the base activity of the most recent task, or "" when that entry is null.
        String topActivityPackage = (runningTaskInfo != null ? runningTaskInfo.baseActivity.getPackageName() : "");
        return topActivityPackage;
    }

    public Map buildPowerProfileMap() {
        HashMap<String, Double> profileMap = new HashMap<String, Double>();
        // Built from its own PowerProfile; every key that other methods unbox from the map is put
        // here.
        PowerProfile powerProfile = new PowerProfile(context);
        profileMap.put(PowerProfile.POWER_AUDIO, powerProfile.getAveragePower(PowerProfile.POWER_AUDIO));
        profileMap.put(PowerProfile.POWER_BLUETOOTH_ACTIVE, powerProfile.getAveragePower(PowerProfile.POWER_BLUETOOTH_ACTIVE));
        profileMap.put(PowerProfile.POWER_BLUETOOTH_ON, powerProfile.getAveragePower(PowerProfile.POWER_BLUETOOTH_ON));
        profileMap.put(PowerProfile.POWER_CPU_ACTIVE, powerProfile.getAveragePower(PowerProfile.POWER_CPU_ACTIVE));
        profileMap.put(PowerProfile.POWER_CPU_IDLE, powerProfile.getAveragePower(PowerProfile.POWER_CPU_IDLE));
        // The platform no longer names the "cpu.speeds" and "none" keys.
        profileMap.put("cpu.speeds", powerProfile.getAveragePower("cpu.speeds"));
        profileMap.put(PowerProfile.POWER_GPS_ON, powerProfile.getAveragePower(PowerProfile.POWER_GPS_ON));
        profileMap.put("none", powerProfile.getAveragePower("none"));
        profileMap.put(PowerProfile.POWER_RADIO_ACTIVE, powerProfile.getAveragePower(PowerProfile.POWER_RADIO_ACTIVE));
        profileMap.put(PowerProfile.POWER_RADIO_ON, powerProfile.getAveragePower(PowerProfile.POWER_RADIO_ON));
        profileMap.put(PowerProfile.POWER_RADIO_SCANNING, powerProfile.getAveragePower(PowerProfile.POWER_RADIO_SCANNING));
        profileMap.put(PowerProfile.POWER_SCREEN_FULL, powerProfile.getAveragePower(PowerProfile.POWER_SCREEN_FULL));
        profileMap.put(PowerProfile.POWER_SCREEN_ON, powerProfile.getAveragePower(PowerProfile.POWER_SCREEN_ON));
        profileMap.put(PowerProfile.POWER_VIDEO, powerProfile.getAveragePower(PowerProfile.POWER_VIDEO));
        profileMap.put(PowerProfile.POWER_WIFI_ACTIVE, powerProfile.getAveragePower(PowerProfile.POWER_WIFI_ACTIVE));
        profileMap.put(PowerProfile.POWER_WIFI_ON, powerProfile.getAveragePower(PowerProfile.POWER_WIFI_ON));
        profileMap.put(PowerProfile.POWER_WIFI_SCAN, powerProfile.getAveragePower(PowerProfile.POWER_WIFI_SCAN));
        return profileMap;
    }

    /**
     * 读取CPU频率
     *
     * @return
     */
    public static Long[][] readCpuFreqTable() {
        // Fixed 50 rows of [frequency, time]. Rows past the file's end stay null, and a 51st line
        // or an unparsable token throws out of the loop into the catch, keeping the rows read so
        // far.
        Long[][] freqTable = new Long[50][2];
        try {
            FileReader fr = new FileReader(
                    "/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state");
            BufferedReader br = new BufferedReader(fr);
            int i = 0;
            String line = null;
            while ((line = br.readLine()) != null) {
                // Each line is split on single whitespace characters: the first token is the
                // frequency and the second the time spent at it.
                String[] timeInState = line.split("\\s");
                freqTable[i][0] = Long.valueOf(timeInState[0]);
                freqTable[i][1] = Long.valueOf(timeInState[1]);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return freqTable;
    }

    private double getDataBytePower() {
        double power = 0D;

        if (batteryStats != null && powerProfileMap != null) {
            try {
                // Wi-Fi cost uses the Wi-Fi active current as is, while the mobile current is
                // doubled by the /0.5.
                double wifiPower = (Double) powerProfileMap.get(PowerProfile.POWER_WIFI_ACTIVE) /
                                   1.0f;
                double mobilePower = (Double) powerProfileMap.get(PowerProfile.POWER_RADIO_ACTIVE) /
                                     0.5f;

                long mobileRx = batteryStats.getMobileTcpBytesReceived(0);
                long mobileTx = batteryStats.getMobileTcpBytesSent(0);
                long mobileBytes = mobileRx + mobileTx;
                long totalRx = batteryStats.getTotalTcpBytesReceived(0);
                long totalTx = batteryStats.getTotalTcpBytesSent(0);
                long totalBytes = totalRx + totalTx;
                long wifiBytes = totalBytes - mobileBytes;
                long uptimeMs = batteryStats.getRadioDataUptime() / 1000;
                /** 8 bit = 1 Byte */
                long bitPerSec = uptimeMs != 0 ? (8 * mobileBytes * 1000 / uptimeMs) : 200000L;
                if (bitPerSec / 8 == 0) {
                    bitPerSec = 200000L;
                }
                long bytePerSec = bitPerSec/8;

                if (mobileBytes + wifiBytes != 0) {
                    // Wi-Fi bytes are costed as if sent at 125,000 bytes/s and mobile bytes at the
                    // measured rate, then weighted by byte counts; zero bytes leave 0. Example:
                    // Wi-Fi 100 mA with 3,000,000 bytes and mobile 200 mA at 10,000 bytes/s with
                    // 1,000,000 bytes give (2,400 + 20,000)/4,000,000 = 0.0056.
                    power = (wifiPower / (1000 * 1000 / 8) * wifiBytes + mobilePower /
                                                                         bytePerSec * mobileBytes) / (mobileBytes + wifiBytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return power;
    }

    /**
     * 根据当前电量，计算手机待机时间
     *
     * @param level
     * @return 毫秒
     */
    public long getTelTimeMillis(int level) {
        // Capacity in milliamp-hours over the current gives hours at full charge, which is scaled
        // by level percent and 3,600,000 ms per hour. Example: 2,000 mAh, 200 mA and level 50 give
        // 10*0.5*3,600,000 = 18,000,000 ms, five hours.
        double ret = batteryCapacity / cpuAndRadioPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算手机3G待机时间
     *
     * @param level
     * @return 毫秒
     */
    public long getTel3gTimeMillis(int level) {
        // Same formula with CPU active, half the radio active current and screen on.
        double ret = batteryCapacity / screenCpuRadioPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算手机GPRS待机时间
     *
     * @param level
     * @return 毫秒
     */
    public long getGprsTimeMillis(int level) {
        // Same formula with half the radio active current plus screen on, without CPU.
        double ret = batteryCapacity / screenRadioPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算手机WIFI待机时间
     *
     * @param level
     * @return 毫秒
     */
    public long getWifiTimeMillis(int level) {
        // Same formula with Wi-Fi active, Wi-Fi on and screen on.
        double ret = batteryCapacity / screenWifiPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算手机本地视频播放时间
     *
     * @param level
     * @return 毫秒
     */
    public long getMovieTimeMillis(int level) {
        // Divides by screen on, the mid-step CPU current and the video current.
        double ret = batteryCapacity / screenCpuVideoPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算手机本地音乐播放时间
     *
     * @param level
     * @return 毫秒
     */
    public long getMusicTimeMillis(int level) {
        // Divides by CPU active plus the audio current.
        double ret = batteryCapacity / cpuAudioPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算手机Bluetooth播放时间
     *
     * @param level
     * @return 毫秒
     */
    public long getBluetoothTimeMillis(int level) {
        // Divides by CPU active plus Bluetooth active and Bluetooth on.
        double ret = batteryCapacity / bluetoothPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算GPS使用时间
     *
     * @param level
     * @return 毫秒
     */
    public long getGpsTimeMillis(int level) {
        // Divides by GPS on, the top-step CPU current and screen on.
        double ret = batteryCapacity / screenCpuGpsPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算2D游戏时间
     *
     * @param level
     * @return 毫秒
     */
    public long getGame2dTimeMillis(int level) {
        // Divides by the full-brightness screen with the mid-step CPU current.
        double ret = batteryCapacity / screenFullCpuMidPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算3D游戏时间
     *
     * @param level
     * @return 毫秒
     */
    public long getGame3dTimeMillis(int level) {
        // Divides by the full-brightness screen with the top-step CPU current, so it is shorter
        // than the 2D estimate whenever the top step draws more than the middle one.
        double ret = batteryCapacity / screenFullCpuMaxPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算阅读时间
     *
     * @param level
     * @return 毫秒
     */
    public long getReadTimeMillis(int level) {
        // Divides by CPU active plus screen on.
        double ret = batteryCapacity / cpuScreenPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算在线播放时间
     *
     * @param level
     * @return 毫秒
     */
    public long getOnlineMovieTimeMillis(int level) {
        // Divides by CPU active plus both Wi-Fi currents and screen on.
        double ret = batteryCapacity / cpuWifiScreenPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算拍照时间
     *
     * @param level
     * @return 毫秒
     */
    public long getCameraTimeMillis(int level) {
        // Divides by CPU active, screen on and the video current.
        double ret = batteryCapacity / cpuVideoPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算录音时间
     *
     * @param level
     * @return 毫秒
     */
    public long getVoiceRecTimeMillis(int level) {
        // Divides by the mid-step CPU current plus audio.
        double ret = batteryCapacity / cpuAudioAvgPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 根据当前电量，计算摄像时间时间
     *
     * @param level
     * @return 毫秒
     */
    public long getVideoRecTimeMillis(int level) {
        // Divides by screen on, the top-step CPU current and the video current.
        double ret = batteryCapacity / screenVideoCpuMaxPower * level / 100.0 * 3.6E06;
        return (long) ret;
    }

    /**
     * 设置报警，每半个小时执行一次log
     */
    public void scheduleLogAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        Calendar calendar2 = Calendar.getInstance();
        // The first trigger is the next :00 or :30 boundary: 10:17:40 goes to 10:30:00 and 10:45
        // goes to 11:00:00. At 23:45 the hour becomes 24, which the lenient Calendar rolls into
        // 00:00 of the next day.
        if (minute >= 30) {
            calendar2.set(year, month, date, ++hour, 0, 0);
        } else {
            calendar2.set(year, month, date, hour, 30, 0);
        }
        long offsetMillis = calendar2.getTimeInMillis() - calendar.getTimeInMillis();

        AlarmManager mAlarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, BatteryPointLogReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so a repeat call
        // replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC alarms fire on wall-clock time without waking the device, and the period of
        // 1,800,000 ms is thirty minutes. The trigger equals calendar2's time, since offsetMillis
        // was taken from it.
        mAlarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis()
                                                     + offsetMillis, 1000 * 1800, pendingIntent);
    }

    private boolean isUserApp(ApplicationInfo applicationInfo){
        // True for apps without FLAG_SYSTEM and for system apps that were updated.
        return (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

	/**
	 * 根据相应的包名，杀死其进程
	 * @param context 上下文
	 * @param packName 应用包名
	 */
	public void killApp(Context context, String packName) {
        if(DeviceUtils.isRooted()) {
            // 只允许包名中的合法字符进入 shell 命令
            if (packName == null || !packName.matches("[\\w.:]+")) {
                return;
            }
             Process p = null;
            try {
                // On rooted devices the jar is copied into the app's directory and run through
                // app_process with a kill command, and the shell process is destroyed in finally.
                DeviceInfo.copyNdJar(context);
                p = DeviceInfo.runShellCommands("export LD_LIBRARY_PATH=/vendor/lib:/system/lib\n",
                        "export CLASSPATH="+DeviceInfo.getAppDirPath(context)+"/files/nd.jar\n",
                        "exec /system/bin/app_process /system/bin com.nd.jar.Nd kill "+packName+"\n",
                        "exit\n");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(p!=null)
                    try {
                        p.destroy();
                    } catch (Exception e) {
                    }
            }
        } else {
            if(activityManager==null) {
                activityManager = (ActivityManager)
                        context.getSystemService(Context.ACTIVITY_SERVICE);
            }

            if (packName != null && !"".equals(packName)) {
                // Without root, API levels below 8 use restartPackage and later ones
                // killBackgroundProcesses; null or empty names are ignored.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
                    activityManager.restartPackage(packName);
                else
                    activityManager.killBackgroundProcesses(packName);
            }
        }
	}
	
	/**
	 * 结束列表中选中且可见的程序
	 * @param context 上下文
	 * @param appPowerList 程序耗电列表
	 * @return 结束的程序数
	 */
	public int killSelectedApps(Context context, List appPowerList) {
		if(activityManager==null) activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int count = 0;
		if (null != appPowerList && appPowerList.size() > 0) {
			int size = appPowerList.size();
			AppListItem item;
			String packageName;
			for (int i = 0; i < size; ++i) {
				item = (AppListItem) appPowerList.get(i);
				// Only selected and visible items are killed. Each is then hidden, so a second
				// call on the same list does not count it again, and own packages are skipped
				// without counting.
				if (item.isSelected() == true&&item.isVisible()) {
					packageName = item.getPackageName();
                    if(isSelfPackage(packageName)) continue;
                    killApp(context, packageName);
					item.setVisible(false);
					++count;
				}
			}
		}
		return count;
	}
	
    /**
     * 获取释放资源的结果
     *
     * @return int数组，[0] 清理前后的内存差值，[1] 清理前后的进程数差值
     */
    public int[] getFreedResources() {
        int[] results = new int[2];
        int totalProcesses, totalMemory, freeProcesses, freeMemory;
        List runningAppProcesses = activityManager.getRunningAppProcesses();
        MemoryCleaner mcc = MemoryCleaner.getInstance(context);
        // Each snapshot is getUsedMemory() minus getFreeMemory() plus the running-process count,
        // and the results are before minus after. Example: 120 processes before and 100 after give
        // 20.
        totalMemory = mcc.getUsedMemory() - mcc.getFreeMemory();
        totalProcesses = runningAppProcesses.size();

        mcc.clean(true);
        freeMemory = mcc.getUsedMemory() - mcc.getFreeMemory();
        freeProcesses = activityManager.getRunningAppProcesses().size();

        results[0] = totalMemory - freeMemory;
        results[1] = totalProcesses - freeProcesses;
        return results;
    }

    private boolean isSelfPackage(String packageName) {
        // Matches the app's own package or SMARTHOME_PACKAGE; null never matches.
        return context.getPackageName().equals(packageName)
                || SMARTHOME_PACKAGE.equals(packageName);
    }

    public void startParamService(Context context) {
        // One-shot: the flag is set before scheduling and no code here clears it, so only the
        // first call schedules the service, one second ahead on the RTC clock.
        boolean started = BatterySettings.getInstance(context).getBoolean("is_service_starteed", false);
        if(!started) {
            AlarmManager mAlarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, BatteryParamService.class);
            PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent, 0);
            Date currentDate = new Date();
            BatterySettings.getInstance(context).putBoolean("is_service_starteed", true);
            mAlarmManager.set(AlarmManager.RTC, currentDate.getTime() + 1000, pendingIntent);
        }
    }

    /**
	 * 获取系统运行的程序列表
     *
     * @return 系统运行的程序列表
	 */
	@SuppressWarnings("unchecked")
	public List getRunningAppList() {
        List appPowerList = new ArrayList();
        // The reload picks the branch as in getAppPowerList, but only running user apps are listed
        // and no shares are computed. The count field holds a pid, which fillMemoryInfo relies on.
        double powerSum = loadAppBatteryBeans();
		if(activityManager==null) {
			activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		}
        if(packageManager==null) {
        	packageManager = context.getPackageManager();
        }
		runningProcesses = activityManager.getRunningAppProcesses();
        if (powerSum > 0.0) {
            /** 应用耗电 */
            AppBatteryBean bean = null;
            AppListItem item;
            String packageName;
            ApplicationInfo info;
            Map uid2PidMap = new HashMap();
			for (int index = 0; index < runningProcesses.size(); index++) {
                RunningAppProcessInfo processInfo = (RunningAppProcessInfo) runningProcesses
                        .get(index);
				int uid = findPackageUid(processInfo.pkgList);
				if (uid != 0) {
					uid2PidMap.put(uid, processInfo.pid);
				}
			}
        	for (Map.Entry e : (Set<Map.Entry>) appBatteryBeans.entrySet()) {
                int uid = (Integer) e.getKey();
                // Beans whose uid has no running process are skipped.
                if (!uid2PidMap.containsKey(uid)) {
                    continue;
                }
                bean = (AppBatteryBean) e.getValue();
                // Truncated to a whole number, so stored values under 1 are dropped.
                long power = (long) bean.getBluetoothPower();
                if (power == 0L) {
                    continue;
                }

                packageName = getBeanPackageName(bean);
				try {
	                info = packageManager
	                        .getApplicationInfo(packageName, 0);
					if(!isUserApp(info)) {
						continue;
					}
					if (isSelfPackage(info.packageName) || info == null){
						continue;
					}
				} catch(NameNotFoundException e1) {
					continue;
				}
                item = new AppListItem();
                item.setIcon(info.loadIcon(packageManager));
                item.setTitle(info.loadLabel(packageManager).toString());
				item.setPackageName(packageName);
                item.setCount((Integer) uid2PidMap.get(uid));
                item.setPriority(uid);
                appPowerList.add(item);
            }
        } else {
		String packageName;
            ApplicationInfo info;
            AppListItem item;
            ShellUtil shellUtil = new ShellUtil();
			for (int index = 0; index < runningProcesses.size(); index++) {
            	RunningAppProcessInfo processInfo = (RunningAppProcessInfo) runningProcesses
                    .get(index);
                int pid = processInfo.pid;
                String cpuStat = shellUtil.readFile("/proc/" + pid + "/stat");
                if (cpuStat == null || "".equals(cpuStat)) {
                    continue;
                }
                String[] cpuStats = cpuStat.split(" ");
                long timeTicks = Long.parseLong(cpuStats[13])
                                 + Long.parseLong(cpuStats[14]);
                // Processes with no CPU ticks are skipped.
                if (timeTicks == 0) {
                    continue;
                }
                packageName = processInfo.processName;
                try {
                    info = packageManager
                            .getApplicationInfo(packageName, 0);
					if(!isUserApp(info)) {
						continue;
					}
					if (isSelfPackage(info.packageName) || info == null){
						continue;
					}
				} catch(NameNotFoundException ee) {
					continue;
				}
                item = new AppListItem();
                item.setIcon(info.loadIcon(packageManager));
                item.setTitle(info.loadLabel(packageManager).toString());
                item.setPackageName(packageName);
                item.setCount(pid);
                item.setPriority(info.uid);
                appPowerList.add(item);
            }
        }
        if (null != appPowerList && appPowerList.size() > 0) {
            Collections.sort(appPowerList);
        }
		return fillMemoryInfo(context,appPowerList);
	}

	@SuppressWarnings("unchecked")
	private List fillMemoryInfo(Context context, List appPowerList) {
		int size = appPowerList.size();
		int[] pids = new int[size];
		for(int i=0;i<size;i++) {
			pids[i] = ((AppListItem)appPowerList.get(i)).getCount();
		}
		Map pid2MemMap = new HashMap();
		if(activityManager==null) {
			activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		}
		// The returned array lines up with pids. Total PSS is in kilobytes, so times 1024 gives
		// bytes, which is stored through setLastUpdateTime.
		MemoryInfo[] memArray = activityManager.getProcessMemoryInfo(pids);
		MemoryInfo info;
		long mem;
		for(int i=0;i<memArray.length;i++) {
			info = memArray[i];
			mem = ((long)info.getTotalPss()) * 1024;
			pid2MemMap.put(pids[i], mem);
		}
		AppListItem item;
		for (int index = 0; index < appPowerList.size(); index++) {
            item = (AppListItem) appPowerList.get(index);
			// Looked up by pid, so items sharing a pid get the same value.
			item.setLastUpdateTime((Long) pid2MemMap.get(item.getCount()));
		}
		return appPowerList;
	}
	
    /**
     * 根据 uid 获取程序耗电信息
     *
     * @param uid 应用 uid
     * @param pid 进程 id，大于 0 时同时读取该进程的内存占用
     * @return 程序耗电信息
     */
    @SuppressWarnings("unchecked")
	public AppBatteryBean getAppBatteryBean(Context context, int uid, int pid) {
		// Reloads all beans only when the uid is missing, so a present uid returns the cached bean
		// without refreshing it; a uid still missing after the reload gives null.
		if (appBatteryBeans == null || !appBatteryBeans.containsKey(uid)) {
    		loadAppBatteryBeans();
    	}
        AppBatteryBean appBatteryBean = (AppBatteryBean) appBatteryBeans.get(uid);
        if(pid>0 && appBatteryBean != null) {
        	int[] pids = new int[]{pid};
        	if(activityManager==null) {
        		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        	}
			MemoryInfo[] array = activityManager.getProcessMemoryInfo(pids);
			// Memory is set on the cached bean itself, in bytes converted from total PSS
			// kilobytes.
			long mem = ((long)array[0].getTotalPss()) * 1024;
			appBatteryBean.setMemory(mem);
        }
        return appBatteryBean;
	}

	/**
	 * 判断应用使用是否在运行
	 * @param uid
	 * @return 在运行，返回true
	 */
	public boolean isUidRunning(int uid) {
		// Refreshes the shared process snapshot and resolves each process's packages to a uid,
		// returning true at the first match.
		runningProcesses = activityManager.getRunningAppProcesses();
        for (int index = 0; index < runningProcesses.size(); index++) {
            RunningAppProcessInfo processInfo = (RunningAppProcessInfo) runningProcesses
                    .get(index);
            int thisUid = findPackageUid(processInfo.pkgList);
            if(thisUid==uid) {
            	return true;
            }
        }
		return false;
	}
	
    public static boolean hasTrafficStats() {
        boolean has = false;
        try {
            // TrafficStats exists from API level 8, so any SDK above 7 qualifies, and a parse
            // failure means false.
            if(Integer.parseInt(android.os.Build.VERSION.SDK)> 7) {
                has = true;
            }
        } catch(Exception e) {}
        return has;
    }

    public static long getTotalRxBytes() {
        long result = 0;
        if(hasTrafficStats()) {
        	try {
                // Stays 0 when TrafficStats is unavailable or throws, including a missing class;
                // the three getters below follow the same pattern.
                result = TrafficStats.getTotalRxBytes();
			} catch(Exception e) {
			} catch (NoClassDefFoundError e) {}
        }
		return result;
	}
    public static long getTotalTxBytes() {
        long result = 0;
        if(hasTrafficStats()) {
        	try {
                result = TrafficStats.getTotalTxBytes();
			} catch(Exception e) {
			} catch (NoClassDefFoundError e) {}
        }
		return result;
	}
    public static long getMobileRxBytes() {
        long result = 0;
        if(hasTrafficStats()) {
        	try {
        		result = TrafficStats.getMobileRxBytes();
			} catch(Exception e) {
			} catch (NoClassDefFoundError e) {}
        }
		return result;
	}
    public static long getMobileTxBytes() {
        long result = 0;
        if(hasTrafficStats()) {
        	try {
        		result = TrafficStats.getMobileTxBytes();
			} catch(Exception e) {
			} catch (NoClassDefFoundError e) {}
        }
		return result;
	}

    public static String encryptString(String str,String key){
		// Null text or key gives null, and so does any failure in key derivation or encryption,
		// which getConfiguredLevel treats as no entry. Otherwise the result is the uppercase hex
		// of the ciphertext.
		if(str==null||key==null){
			return null;
		}
		String encryptResult = null;
		try{
			byte[] aesKey=generateAesKey(key.getBytes());
			byte[] encryptData = str.getBytes();
			byte[] enResutlBytes = aesEncrypt(aesKey,encryptData);
			encryptResult = bytesToHex(enResutlBytes);
		}catch(Throwable e){
		}
		return encryptResult;
	}

	private static byte[] aesEncrypt(byte[] aesKey, byte[] encryptData) throws InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
		// Plain "AES" leaves the mode and padding to the provider's default.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] enResutlBytes = cipher.doFinal(encryptData);
		return enResutlBytes;
	}

	private static byte[] generateAesKey(byte[] key) throws NoSuchAlgorithmException,
			NoSuchProviderException {
		KeyGenerator kgen;
		kgen = KeyGenerator.getInstance("AES");
		// The key is a 128-bit KeyGenerator output driven by a SHA1PRNG from the "Crypto"
		// provider, seeded with the key bytes. Lookups in getConfiguredLevel match only if this
		// gives the same key for the same seed on every run; without that provider, getInstance
		// throws NoSuchProviderException.
		SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG","Crypto");
		secureRandom.setSeed(key);
		kgen.init(128, secureRandom);
		SecretKey skey = kgen.generateKey();
		return skey.getEncoded();
	}

	public static String bytesToHex(byte[] bytes){
		StringBuffer md5str = new StringBuffer();
		for (int i = 0; i < bytes.length; i++){
			// Bytes are signed, so negatives are shifted up by 256, and values under 16 get a
			// leading zero. Example: {10, -1} gives "0AFF".
			int digital = bytes[i];
			if (digital < 0) {
				digital += 256;
			}
			if (digital < 16) {
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital).toUpperCase());
		}
		return md5str.toString();
	}

	/**
	 * 硬件耗电类型枚举
	 *
	 */
	public enum HardWareType {

		/**
		 * values() returns these in this order, which is the order in which getHardwareUsage
		 * builds items before sorting.
		 */
		SCREEN {
	        @Override
	        public int getHardwareName() {
	            // The same id that getHardwareUsage passes to getString for this type's title.
	            return 2131296362;
	        }
	    },
		CPU {
	        @Override
	        public int getHardwareName() {
	            return 2131296358;
	        }
	    },
		PHONE {
	        @Override
	        public int getHardwareName() {
	            return 2131296360;
	        }
		},
		WIFI {
	        @Override
	        public int getHardwareName() {
	            return 2131296363;
	        }
	    },
		GPRS {
	        @Override
	        public int getHardwareName() {
	            return 2131296359;
	        }
	    },
		BLUETOOTH {
	        @Override
	        public int getHardwareName() {
	            return 2131296357;
	        }
	    };
		
		/** 获取该硬件名称的字符串资源ID */
	    public abstract int getHardwareName();
	}

	/**
	 * 时间的枚举
	 */
	public enum TimeEnum {
	    /** 默认值 */
	    DEFAULT_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            // Builds a new estimator pair on each call and works from the level alone, unlike
	            // the other constants, which use the singleton's derived currents.
	            return new EstimatorDelegate(new CurveEstimator(context)).estimateFromLevel(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296400);
	        }
	    },
	    /** 手机待机 */
	    TEL_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            // Goes through getInstance, so the singleton keeps whichever Context created it
	            // first.
	            return BatteryUtil.getInstance(context).getTelTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296395);
	        }
	    },
	    /** 3G */
	    TEL_3G_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getTel3gTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296397);
	        }
	    },
	    /** GPRS */
	    GPRS_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getGprsTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296401);
	        }
	    },
	    /** WIFI */
	    WIFI_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getWifiTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296409);
	        }
	    },
	    /** 视频 */
	    MOVIE_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getMovieTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296403);
	        }
	    },
	    /** 音乐 */
	    MUSIC_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getMusicTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296404);
	        }
	    },
	    /** 蓝牙 */
	    BLUETOOTH_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getBluetoothTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296398);
	        }
	    },
	    /** GPS */
	    GPS_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getGpsTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296402);
	        }
	    },
	    /** 2D游戏 */
	    GAME2D_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getGame2dTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296394);
	        }
	    },
	    /** 3D游戏 */
	    GAME3D_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getGame3dTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296396);
	        }
	    },
	    /** 阅读 */
	    READ_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getReadTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296406);
	        }
	    },
	    /** 在线视频 */
	    ONLINE_MOVIE_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getOnlineMovieTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296405);
	        }
	    },
	    /** 照相 */
	    CAREMA_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getCameraTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296399);
	        }
	    },
	    /** 录音 */
	    VOICE_REC_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getVoiceRecTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296408);
	        }
	    },
	    /** 录像 */
	    VIDEO_REC_TIME_KEY {
	        @Override
	        public long getTime(Context context, int level) {
	            return BatteryUtil.getInstance(context).getVideoRecTimeMillis(level);
	        }

	        @Override
	        public String getName(Context context) {
	            return context.getString(2131296407);
	        }
	    };

	    /**
	     * 获取指定电量的剩余时间
	     *
	     * @param context 应用上下文
	     * @param level   电池电量
	     * @return 剩余时间，单位 毫秒
	     */
	    public abstract long getTime(Context context, int level);

	    /**
	     * 获取名称
	     *
	     * @param context 应用上下文
	     * @return 名称
	     */
	    public abstract String getName(Context context);
	}
}
