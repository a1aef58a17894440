/*
 * Holds one app's battery figures (CPU and foreground CPU time, memory, network, radio, sensor and
 * wakelock values, plus a rating) as plain get/set fields that a caller fills in. The nested
 * AppLevel enum gives each of its five ratings a numeric rank, a string resource and a drawable
 * resource, and a new bean starts at HUMAN_APP. The nested PowerItem enum turns eight of the
 * bean's fields into a label and a display string for a detail list. It formats through
 * TimeFormatter and falls back to "0" when a value is not positive. The setters store values and
 * references exactly as given, with no validation.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import com.nd.hilauncherdev.kitset.util.timepicker.TimeFormatter;

/**
 * 自动耗电信息类
 */
public class AppBatteryBean {

	/**
	 * Linux user id of the app; several packages can share one uid, which is why the package names
	 * are kept as an array.
	 */
	private int uid; // App UID
	private int pid; // 进程Id
	/**
	 * The setter stores the caller's array reference without copying it, so later changes to that
	 * array show through getPackageNames.
	 */
	private String[] packageNames; // uid对应应用的包名
	private String name; // 软件名称
	private double totalPower; // 总耗电

	// CPU耗电
	private double cpuForegroundPower; // 前台
	/**
	 * PowerItem.CPU and PowerItem.CPU_FORE format these values with TimeFormatter.formatDuration,
	 * so they are displayed as time spans.
	 */
	private double cpuPower; // cpu耗电

	/**
	 * Kept as a long and shown by PowerItem.MEM through TimeFormatter.formatSize; a value of 0 or
	 * less prints as "0".
	 */
	private long memory; // 内存耗电

	private double wifiPower; // wifi功耗
	/**
	 * Outgoing (tx) and incoming (rx, next field) data figures; PowerItem shows both as sizes
	 * through formatSize, not as durations.
	 */
	private double dataTxPower; // 数据耗电
	private double dataRxPower; // 数据耗电
	private double bluetoothPower; // 蓝牙功耗
	private double networkPower; // 3g功耗
	private double audioPower; // 音乐功耗
	private double gpsPower; // GPS功耗

	/**
	 * Shown by PowerItem.WAKELOCK_TIME as a formatted duration when above 0.
	 */
	private double wakelockTime;
	/**
	 * Count kept as a double; PowerItem.WAKELOCK_COUNT truncates it to an int before display.
	 */
	private double wakelockCount;
	private double sensorTime; // 传感器使用时间
	private double screenPower; // 屏幕耗电

	/**
	 * Defaults to HUMAN_APP (level 3), so a bean whose rating was never set reads as the middle
	 * rating rather than null.
	 */
	private AppLevel level = AppLevel.HUMAN_APP; // 应用评级

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String[] getPackageNames() {
		return packageNames;
	}

	public void setPackageNames(String[] packageNames) {
		this.packageNames = packageNames;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getTotalPower() {
		return totalPower;
	}

	public void setTotalPower(double totalPower) {
		this.totalPower = totalPower;
	}

	public double getCpuForegroundPower() {
		return cpuForegroundPower;
	}

	public void setCpuForegroundPower(double cpuForegroundPower) {
		this.cpuForegroundPower = cpuForegroundPower;
	}

	public double getWifiPower() {
		return wifiPower;
	}

	public void setWifiPower(double wifiPower) {
		this.wifiPower = wifiPower;
	}

	public double getGpsPower() {
		return gpsPower;
	}

	public void setGpsPower(double gpsPower) {
		this.gpsPower = gpsPower;
	}

	public double getWakelockCount() {
		return wakelockCount;
	}

	public void setWakelockCount(double wakelockCount) {
		this.wakelockCount = wakelockCount;
	}

	public double getAudioPower() {
		return audioPower;
	}

	public void setAudioPower(double audioPower) {
		this.audioPower = audioPower;
	}

	public double getDataTxPower() {
		return dataTxPower;
	}

	public void setDataTxPower(double dataTxPower) {
		this.dataTxPower = dataTxPower;
	}

	public double getDataRxPower() {
		return dataRxPower;
	}

	public void setDataRxPower(double dataRxPower) {
		this.dataRxPower = dataRxPower;
	}

	public double getScreenPower() {
		return screenPower;
	}

	public void setScreenPower(double screenPower) {
		this.screenPower = screenPower;
	}

	public double getSensorTime() {
		return sensorTime;
	}

	public void setSensorTime(double sensorTime) {
		this.sensorTime = sensorTime;
	}

	public double getNetworkPower() {
		return networkPower;
	}

	public void setNetworkPower(double networkPower) {
		this.networkPower = networkPower;
	}

	public double getBluetoothPower() {
		return bluetoothPower;
	}

	public void setBluetoothPower(double bluetoothPower) {
		this.bluetoothPower = bluetoothPower;
	}

	public AppLevel getLevel() {
		return level;
	}

	public void setLevel(AppLevel level) {
		this.level = level;
	}

	public double getCpuPower() {
		return cpuPower;
	}

	public void setCpuPower(double cpuPower) {
		this.cpuPower = cpuPower;
	}

	public long getMemory() {
		return memory;
	}

	public void setMemory(long memory) {
		this.memory = memory;
	}

	public double getWakelockTime() {
		return wakelockTime;
	}

	public void setWakelockTime(double wakelockTime) {
		this.wakelockTime = wakelockTime;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	/**
	 * Five ratings with numeric levels from 5 down to 1 in declaration order. Each constant
	 * supplies its own level, description string and icon, and these are looked up through the
	 * given Context's resources when called.
	 */
	public enum AppLevel {
			LIUMANG_APP() {
				@Override
				public int getLevel() {
					return 5; // 耗电流氓
				}

				@Override
				public String getLevelDesc(Context context) {
					return context.getString(2131296890);
				}

				@Override
				public Drawable getLevelIcon(Context context) {
					return context.getResources().getDrawable(2130838775);
				}
			},
			RUBBISH_APP() {
				@Override
				public int getLevel() {
					return 4; // 无用应用
				}

				@Override
				public String getLevelDesc(Context context) {
					return context.getString(2131296889);
				}

				@Override
				public Drawable getLevelIcon(Context context) {
					return context.getResources().getDrawable(2130838774);
				}
			},
			HUMAN_APP() {
				@Override
				public int getLevel() {
					return 3; // 不是流氓，不是无用应用，但是也不是好应用，只是一般应用
				}

				@Override
				public String getLevelDesc(Context context) {
					return context.getString(2131296888);
				}

				@Override
				public Drawable getLevelIcon(Context context) {
					return context.getResources().getDrawable(2130838773);
				}
			},
			THREE_GOOD_APP() {
				@Override
				public int getLevel() {
					return 2; // 没什么用的系统应用
				}

				@Override
				public String getLevelDesc(Context context) {
					return context.getString(2131296887);
				}

				@Override
				public Drawable getLevelIcon(Context context) {
					return context.getResources().getDrawable(2130838772);
				}
			},
			DO_NOTHING_APP() {
				@Override
				public int getLevel() {
					return 1; // 不做任何事情（已冰冻应用）
				}

				@Override
				public String getLevelDesc(Context context) {
					return context.getString(2131296886);
				}

				@Override
				public Drawable getLevelIcon(Context context) {
					return context.getResources().getDrawable(2130838771);
				}
			},
			;

			/**
			 * LIUMANG_APP is 5 and DO_NOTHING_APP is 1. Compare ratings by this number, not by
			 * ordinal(), which runs the other way because LIUMANG_APP has ordinal 0.
			 */
			public abstract int getLevel();

			/**
			 * Resolves the text through Context.getString, so it follows the resources and locale
			 * of the Context passed in.
			 */
			public abstract String getLevelDesc(Context context);

			/**
			 * Loads the icon from the app's resources on every call; nothing here caches it.
			 */
			public abstract Drawable getLevelIcon(Context context);
		}

	/**
	 * Eight rows of a per-app detail view: each constant pairs a label resource with a formatter
	 * that reads one field of a bean. Every getDataString returns the literal "0" when the field
	 * is zero, negative or NaN, since only values above 0 pass the check. For example, cpuPower 0
	 * gives "0" with no unit.
	 */
	public enum PowerItem {
			CPU() {
				@Override
				public String getDescName(Context context) {
					return context.getString(2131296371);
				}

				@Override
				public String getDataString(Context context, AppBatteryBean bean) {
					return bean.getCpuPower() > 0 ? TimeFormatter.formatDuration(context, bean.getCpuPower()) : "0";
				}
			},
			CPU_FORE() {
				@Override
				public String getDescName(Context context) {
					return context.getString(2131296370);
				}

				@Override
				public String getDataString(Context context, AppBatteryBean bean) {
					return bean.getCpuForegroundPower() > 0 ? TimeFormatter.formatDuration(context, bean.getCpuForegroundPower()) : "0";
				}
			},
			MEM() {
				@Override
				public String getDescName(Context context) {
					return context.getString(2131296376);
				}

				@Override
				public String getDataString(Context context, AppBatteryBean bean) {
					return bean.getMemory() > 0 ? TimeFormatter.formatSize(context, bean.getMemory()) : "0";
				}
			},
			DATA_TX() {
				@Override
				public String getDescName(Context context) {
					return context.getString(2131296373);
				}

				@Override
				public String getDataString(Context context, AppBatteryBean bean) {
					return bean.getDataTxPower() > 0 ? TimeFormatter.formatSize(context, bean.getDataTxPower()) : "0";
				}
			},
			DATA_RX() {
				@Override
				public String getDescName(Context context) {
					return context.getString(2131296372);
				}

				@Override
				public String getDataString(Context context, AppBatteryBean bean) {
					return bean.getDataRxPower() > 0 ? TimeFormatter.formatSize(context, bean.getDataRxPower()) : "0";
				}
			},
			WAKELOCK_TIME() {
				@Override
				public String getDescName(Context context) {
					return context.getString(2131296382);
				}

				@Override
				public String getDataString(Context context, AppBatteryBean bean) {
					return bean.getWakelockTime() > 0 ? TimeFormatter.formatDuration(context, bean.getWakelockTime()) : "0";
				}
			},
			WAKELOCK_COUNT() {
				@Override
				public String getDescName(Context context) {
					return context.getString(2131296381);
				}

				@Override
				public String getDataString(Context context, AppBatteryBean bean) {
					// Truncates the count toward zero and appends a suffix string resource, so a
					// count of 3.7 displays as "3" followed by that suffix.
					return bean.getWakelockCount() > 0 ? (int) bean.getWakelockCount() + context.getString(2131296383) : "0";
				}
			},
			SENSOR_TIME() {
				@Override
				public String getDescName(Context context) {
					return context.getString(2131296380);
				}

				@Override
				public String getDataString(Context context, AppBatteryBean bean) {
					return bean.getSensorTime() > 0 ? TimeFormatter.formatDuration(context, bean.getSensorTime()) : "0";
				}
			},;

			public abstract String getDescName(Context context);

			public abstract String getDataString(Context context, AppBatteryBean bean);
		}
}
