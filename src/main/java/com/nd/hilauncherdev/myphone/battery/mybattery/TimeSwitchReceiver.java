/*
 * Handles intents for a time switch that carry time_flag, true for start and false for end, and
 * time_id. It looks up the switch and both of its patterns, and then applies the start or end
 * pattern. Switches whose repeat string is all zeros are applied on any day and closed at their
 * end. Repeating switches are applied only when today's mark is set. A trigger within 20 seconds
 * of the previous one applies no pattern.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;

import java.util.Calendar;

/**
 * 定时处理接收器
 *
 */
public class TimeSwitchReceiver extends HiBroadcastStaticReceiver {

    @Override
    public void onReceiveHandler(Context context, Intent intent) {
		// 自动调节开启标记
		boolean timeFlag = intent.getBooleanExtra("time_flag", false);
		// 开启Id
		int timeId = intent.getIntExtra("time_id", 0);
		// 当前定时控制
		TimeSwitch timeSwitch = PatternManager.getInstance(context).getTimeSwitch(timeId);
		// When the switch or either of its patterns is missing, the method returns before the
		// last-trigger time is updated.
		if (timeSwitch == null) {
			return;
		}
		// 开始模式
		Pattern startMode = PatternManager.getInstance(context).getPattern(timeSwitch.startModeId);
		// 结束模式
		Pattern endMode = PatternManager.getInstance(context).getPattern(timeSwitch.endModeId);
		//数据无效的话直接跳过
		if (startMode == null || endMode == null) {
			return;
		}
		long lastTime = BatterySettings.getInstance(context).getLong("TimeSwitchReceiverTime", 0);
		long currentTime = System.currentTimeMillis();
		// The new time is stored before the check, so every delivery restarts the window. For
		// example, if the last trigger was at 100000 ms and this one at 115000 ms, check is 15000,
		// which is at most 20000, so no pattern is applied.
		BatterySettings.getInstance(context).putLong3("TimeSwitchReceiverTime", currentTime);
		//距上次触发不超过20秒时不切换模式
		long check = currentTime - lastTime;
		if (check <= 20000) {
			// Even inside the window, the end of a non-repeating switch still closes it and
			// broadcasts the change.
			if (timeSwitch.repeat.equals("0000000") && !timeFlag) {
				//关闭自动调节
				PatternManager.getInstance(context).setTimeSwitchOpen(false, timeId);
				//广播通知数据变化
				PatternManager.getInstance(context).sendBroadcast("com.mybattery.TIME_SWITCH_DATA_CHANGE");
			}
		} else {
			if (timeSwitch.repeat.equals("0000000")) {
				PatternManager.getInstance(context).applyPattern((timeFlag ? timeSwitch.startModeId : timeSwitch.endModeId));
				//不重复的调节在结束时关闭
				if (!timeFlag) {
					//关闭自动调节
					PatternManager.getInstance(context).setTimeSwitchOpen(false, timeId);
					//广播通知数据变化
					PatternManager.getInstance(context).sendBroadcast("com.mybattery.TIME_SWITCH_DATA_CHANGE");
				}
			} else {
				//当前天
				int today = getTodayIndex();
				char marks[] = timeSwitch.repeat.toCharArray();
				// today indexes the repeat string directly, so a string shorter than the index
				// applies nothing.
				if (today < marks.length) {
					//和重复天是一致的
					if (marks[today] == '1' || marks[today] == 1) {
						PatternManager.getInstance(context).applyPattern((timeFlag ? timeSwitch.startModeId : timeSwitch.endModeId));
					}
				}
			}
		}
    }
    
    /**
     * 返回今天在重复配置字符串里的索引
     */
    private int getTodayIndex() {
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 is Sunday; for example,
		// Monday gives 2 - 1 = 1.
		int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekday < 0) weekday = 0;
		return weekday;
    }
}
