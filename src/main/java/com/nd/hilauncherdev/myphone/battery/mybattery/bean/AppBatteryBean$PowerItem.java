package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.timepicker.TimeFormatter;

/**
 * Each constant pairs a label with a formatter for one AppBatteryBean field. MEM, DATA_TX and
 * DATA_RX format sizes, WAKELOCK_COUNT shows a count, and the rest show durations.
 */
public enum AppBatteryBean$PowerItem {
		CPU() {
			@Override
			public String getDescName(Context context) {
				return context.getString(2131296371);
			}

			@Override
			public String getDataString(Context context, AppBatteryBean bean) {
				// Zero or negative values show as the bare string "0" with no unit. Only positive
				// values reach the formatter.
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
				// The memory value is a long and goes through formatSize, not formatDuration.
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
				// The count is truncated to an int before the unit string is appended, so 3.7
				// shows as 3 followed by the unit.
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
