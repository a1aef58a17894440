/*
 * Dialog button handler that deletes the activity's pattern. When the pattern has timed switches,
 * it first shows a second dialog naming them and hands the enabled ones to SwitchConfirmListener,
 * which does the deletion. Otherwise it deletes the pattern, broadcasts the data change and closes
 * the activity at once.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;

import java.util.ArrayList;
import java.util.List;

class SaveSwitchesListener implements DialogInterface.OnClickListener {

	final BatteryPatternActivity activity;

	SaveSwitchesListener(
			BatteryPatternActivity patternMetaInfoActivity) {
		activity = patternMetaInfoActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		//如果当前模式定制了定时开关，删除模式前需要删除掉定时开关
		List<TimeSwitch> timeSwitches = PatternManager.getInstance(
				activity.context).getTimeSwitchesByMode(
				activity.pattern.id);
		if (timeSwitches.size() > 0) {
			// Only enabled switches are collected, since those are the ones whose schedules
			// SwitchConfirmListener cancels.
			List<TimeSwitch> enabledOnes = new ArrayList<TimeSwitch>();
			String switchNames = "";
			for (TimeSwitch s : timeSwitches) {
				switchNames += "、" + s.name;
				if (s.isOpen)
					enabledOnes.add(s);
			}
			// Each name was prefixed with a separator, so dropping the first character removes
			// only the leading one; the list is non-empty here, so there is always a character to
			// drop.
			switchNames = switchNames.substring(1);
			ViewFactory.createSimpleDialog(
					activity.context,
					activity.context.getString(R.string.pubic_dialog_tips),
					String.format(
							activity.context
									.getString(R.string.settings_pattern_delete_switch_info_tips),
							switchNames),
					new SwitchConfirmListener(this, enabledOnes)).show();
		} else {
			// 删除模式并且发送广播通知数据变化
			PatternManager.getInstance(activity.context)
					.deletePatternById(activity.pattern.id);
			PatternManager.getInstance(activity.context).sendBroadcast(
					"com.mybattery.SD_DATA_CHANGE");
			activity.finish();
		}
	}

}
