/*
 * Estimates remaining battery time in milliseconds from a quadratic drain curve plus per-setting
 * drains. curveDrain uses the high curve at level 20 and above and the low curve below 20. Each
 * curve is read from BatterySettings under "high" or "low", or, when absent, derived from the
 * static batteryCapacity and saved back. estimateFromLevel adds the drain of the device's current
 * settings and nudges the curve value toward DeviceToggles.getBatteryParam. estimateFromPattern
 * adds the drain a Pattern's settings would cause, using the stored current_capacity as the level.
 */
package com.nd.hilauncherdev.myphone.battery.estimate;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeValues;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * 描述曲线电量估算方式
 */
public class CurveEstimator implements Estimator {
	/** 基准点为80% */
	private static final int REFERENCE_LEVEL = 80;

	/** 默认数据采集的电池容量 */
	private static float batteryCapacity;

	private Context context;

	/**
	 * batteryCapacity is static, so each new instance overwrites the value all instances use.
	 */
	public CurveEstimator(Context context) {
		this.context = context;
		batteryCapacity = DeviceToggles.getDefaultBatteryCapacity(context);
	}

	/**
	 * 根据曲线描述和其他信息估计待机时间.分别使用了高低电量区间曲线
	 * 
	 * @param level
	 *            当前电量
	 * @return 当前电量下还能待机的时间
	 */
	@Override
	public long estimateFromLevel(int level) {
		long drainPerMinute = curveDrain(level);

		// 计算的drain的每分钟耗电是未经调整的，没有对periodDrain未加权处理。
		long periodDrain = sumSettingsDrain();

		// 读取电池参数并调整电量.
		long batteryParam = (long) DeviceToggles.getBatteryParam(context);

		// A value of -1 means there is no battery parameter. Otherwise the drain moves a tenth of
		// the gap toward it, using integer division; for example, drain 500 and parameter 300 give
		// 500 - 20 = 480.
		if (batteryParam != -1) {
			if (drainPerMinute > batteryParam)
				drainPerMinute -= (long) (drainPerMinute - batteryParam) / 10;
			else
				drainPerMinute += (long) (batteryParam - drainPerMinute) / 10;
		}

		// Multiplying by level before dividing by 100 keeps precision in long arithmetic, and 60 *
		// 1000 turns minutes into milliseconds. For example, a sum of 300 at level 50 gives 150 *
		// 60000 = 9,000,000.
		return (drainPerMinute + periodDrain) * (level) / 100 * 60 * 1000;
	}

	/** 累加各周期性的固定设置项的drain */
	private long sumSettingsDrain() {
		// Adds the drains for current brightness, screen-off timeout and media volume. It then
		// adds a fixed drain for each of these: mobile data off, a Wi-Fi, Bluetooth, vibrate or
		// haptic state other than 1, master sync off, and airplane mode on.
		long result = 0;

		// 屏幕亮度/屏幕超时/铃声音量
		result += DeviceToggles.getDelayForSetting("screen_bright",
				DeviceToggles.getBrightness(context))
				+ DeviceToggles.getDelayForSetting("auto_lock_time",
						DeviceToggles.getScreenOffTimeout(context))
				+ DeviceToggles.getDelayForSetting("ring_size",
						DeviceToggles.getMediaVolume(context));

		// 各开关状态对应的耗电
		if (!DeviceToggles.isMobileDataSettingOn(context))
			result += DeviceToggles.getDelayForKey("wap");
		if (DeviceToggles.getWifiState(context) != 1)
			result += DeviceToggles.getDelayForKey("wifi");

		if (DeviceToggles.getBluetoothState(context) != 1)
			result += DeviceToggles.getDelayForKey("bluetooth");

		if (DeviceToggles.getVibrateSetting2(context) != 1)
			result += DeviceToggles.getDelayForKey("vibrate");
		if (DeviceToggles.getHapticFeedback(context) != 1)
			result += DeviceToggles.getDelayForKey("touch_vibrate");

		if (!DeviceToggles.isMasterSyncEnabled())
			result += DeviceToggles.getDelayForKey("sync");

		if (DeviceToggles.isAirplaneModeOn(context))
			result += DeviceToggles.getDelayForKey("flyght_mode");

		return result;
	}

	/**
	 * 根据电量取曲线值的方程
	 * 
	 * @param level
	 *            当前电量
	 * @return 当前电量下耗电值
	 */
	private long curveDrain(int level) {
		// Both curves are loaded on every call, though only one is used, so a missing "high" or
		// "low" key is computed and saved on the first call.
		long returnValue = 0;
		// 得到当前电池容量的分段系数
		float[] base = getHighCurve(context, batteryCapacity);
		// 得到当前电池容量的分段系数
		float[] dimPeriod = getLowCurve(context, batteryCapacity);

		// 计算上断电上升区间的值
		if (level >= 20) {
			returnValue = (long) (base[0] * level * level + base[1] * level + base[2]);
		} else {// 计算下断电下降区间的值
			returnValue = (long) (dimPeriod[0] * level * level + dimPeriod[1] * level + dimPeriod[2]);
		}

		return returnValue;
	}

	/**
	 * 电量上升区间.获取曲线参数值.如果保存的参数中曲线参数不存在,则根据电池参数计算,并记忆。
	 * */
	public float[] getHighCurve(Context context, float batteryParam) {
		// 可以保存的参数键值,即有序的曲线系数
		String key = "high";

		String defauleVal = "";
		String result = BatterySettings.getInstance(context).getString(key, defauleVal);

		if (result != null && !"".equals(result))
			return parseCurve(context, result, batteryParam);
		else {
			return computeHighCurve(batteryParam);
		}
	}

	private float[] computeHighCurve(float batteryParam) {
		float[] baseCurve = new float[3];
		// 电量上升区间方程 y=ax2+bx+c 的系数

		// 归一化到标准的80%电量，60min待机耗电值上
		float modeSum = batteryParam / REFERENCE_LEVEL * 60;
		baseCurve[1] = (0.45F - 0.12F) * 7500.0F * modeSum / 120000.0F
				- 2100.0F * (1.0F - 0.45F) * modeSum / 120000.0F;
		baseCurve[0] = ((1.0F - 0.45F) * modeSum - 50.0F * baseCurve[1]) / 7500.0F;
		baseCurve[2] = modeSum - 10000.0F * baseCurve[0] - 100.0F * baseCurve[1];

		saveCurve("high", baseCurve);
		return baseCurve;
	}

	/**
	 * 电量下降区间.获取曲线参数值.如果保存的参数中曲线参数不存在,则根据电池参数计算,并记忆。
	 * */
	public float[] getLowCurve(Context context, float batteryParam) {
		// 可以保存的参数键值
		String key = "low";

		String defauleVal = "";
		String result = BatterySettings.getInstance(context).getString(key, defauleVal);

		if (result != null && !"".equals(result))
			return parseCurve(context, result, batteryParam);
		else {
			return computeLowCurve(batteryParam);
		}

	}

	/**
	 * With the same M and c = 0, the curve passes through (0, 0), (10, 0.05M) and (20, 0.12M), so
	 * it meets the high curve at level 20. For example, with M = 60, level 10 gives 3.
	 */
	private float[] computeLowCurve(float batteryParam) {
		// 归一化到标准的80%电量，60min待机耗电值上
		float modeSun = batteryParam / REFERENCE_LEVEL * 60;

		float[] curve = new float[] { 0, 0, 0 };

		// 电量下降区间方程 y=ax2+bx+c 的系数，c为0
		curve[0] = (0.12F - 0.05F * 2.0F) * modeSun / 200.0F;
		curve[1] = (modeSun * 0.12F - 400.0F * curve[0]) / 20.0F;
		this.saveCurve("low", curve);

		return curve;
	}

	/** 解析缓存的曲线参数参数值，格式不对时按上升区间重新计算 */
	private float[] parseCurve(Context context, String result, float batteryParam) {
		float[] curves = new float[] { 0, 0, 0 };
		String[] s = result.split("\\|");

		// The string must split into exactly three parts, and a non-numeric part makes
		// Float.parseFloat throw NumberFormatException. Any other part count falls back to
		// computeHighCurve, which saves under the "high" key whichever key was read.
		if (s != null && s.length == 3) {
			curves[0] = Float.parseFloat(s[0]);
			curves[1] = Float.parseFloat(s[1]);
			curves[2] = Float.parseFloat(s[2]);
		} else {
			curves = this.computeHighCurve(batteryParam);
		}

		return curves;
	}

	/***
	 * 将曲线系数用"|"连接成字符串
	 * 
	 * @param curve
	 *            曲线系数
	 * @return 连接后的字符串
	 */
	private String formatCurve(float[] curve) {
		// For {0.0, 0.66, -6.0} the loop builds "0.0|0.66|-6.0|", and substring drops the trailing
		// bar; parseCurve splits this format back.
		String key = "";

		for (int i = 0; i < curve.length; i++) {
			key += curve[i] + "|";
		}
		key = key.substring(0, key.length() - 1);

		return key;
	}

	/**
	 * 保存多项式曲线
	 * 
	 * @param key
	 *            key值
	 * @param curve
	 *            多项式值
	 */
	private void saveCurve(String key, float[] curve) {
		String curValue = formatCurve(curve);
		BatterySettings.getInstance(context).putString(key, curValue);
	}

	@Override
	public long estimateFromPattern(Pattern pattern) {
		// 采用当前电量
		int battery = BatterySettings.getInstance(context).getInt("current_capacity", 0);
		// current_capacity defaults to 0, and the final sum is scaled by this level, so an unset
		// value makes the estimate 0.
		long drainPerMinute = curveDrain(battery);

		// 模板屏幕亮度
		int brightness = pattern.brightness * 25;
		// The pattern value is scaled by 25 and clamped; for example, 4 gives 100, while 10 or
		// more gives 255.
		brightness = brightness >= 250 ? 255 : brightness;
		long periodDrain = DeviceToggles.getDelayForSetting("screen_bright", brightness);

		// 模板自动锁屏时间
		int timeoutSeconds = -1;
		// A value of -1 in timeout or ringer keeps the device's current setting instead of a
		// pattern value.
		if (pattern.timeout == -1) {
			timeoutSeconds = DeviceToggles.getScreenOffTimeout(context);
		} else {
			timeoutSeconds = BatteryModeValues.toTimeoutSeconds(pattern.timeout);
		}
		periodDrain += DeviceToggles.getDelayForSetting("auto_lock_time", timeoutSeconds);

		// 模板铃声
		int vol = pattern.ringer == -1 ? DeviceToggles.getMediaVolume(context)
				: BatteryModeValues.ringerPercentToLevel(pattern.ringer);
		periodDrain += DeviceToggles.getDelayForSetting("ring_size", vol);

		// Wifi
		if (pattern.wifi == 0)
			periodDrain += DeviceToggles.getDelayForKey("wifi");

		// 蓝牙
		if (pattern.bluetooth == 0)
			periodDrain += DeviceToggles.getDelayForKey("bluetooth");

		// gprs
		if (pattern.gprs == 0)
			periodDrain += DeviceToggles.getDelayForKey("wap");

		// 飞行模式
		if (pattern.phone == 0)
			periodDrain += DeviceToggles.getDelayForKey("flyght_mode");

		// 振动
		if (pattern.vibrator == 0)
			periodDrain += DeviceToggles.getDelayForKey("vibrate");

		// 按键反馈性震动
		if (pattern.haptic_feedback == 0)
			periodDrain += DeviceToggles.getDelayForKey("touch_vibrate");

		// 同步
		if (pattern.sync == 0)
			periodDrain += DeviceToggles.getDelayForKey("sync");

		// Uses the same scaling as estimateFromLevel but with no battery-parameter adjustment.
		// Each pattern toggle equal to 0 added its drain, with phone == 0 adding the flyght_mode
		// key.
		return (drainPerMinute + periodDrain) * (battery) / 100 * 60 * 1000;
	}
}
