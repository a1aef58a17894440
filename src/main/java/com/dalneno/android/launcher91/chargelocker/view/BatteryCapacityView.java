/*
 * A themed text view that shows the charging status followed by the app name. Of the three
 * IBatteryChange callbacks it acts only on capacity changes. When attached, it rebuilds the text
 * from the last capacity saved in ChargeLockerSP. The time passed along is computed from that
 * capacity plus the saved trickle charge time.
 */
package com.dalneno.android.launcher91.chargelocker.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.battery.service.IBatteryChange;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.chargelocker.battery.util.SystemSettingUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

public class BatteryCapacityView extends ThemeChangableTextView implements IBatteryChange {

	public BatteryCapacityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BatteryCapacityView(Context context) {
		super(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Replaying the stored values keeps the view from staying blank until the next callback.
		// If nothing is stored, the capacity is 0.
		int cap = ChargeLockerSP.getInstance(getContext()).getInt("key_battery_capacity", 0);
		onBatteryCapacityChange(cap, SystemSettingUtil.computeChargeTime(cap) + ChargeLockerSP.getInstance(getContext()).getLong("key_trickle_charge_time", 0));
	}

	@Override
	public void onBatteryStatusChange(boolean acChargeing, int chargeType) {

	}

	@Override
	public void onBatteryChargeLevelChange(int level, int scale, long timesChargeLeft) {

	}

	/**
	 * Whether the device is plugged in comes from the stored "key_is_trickle" flag, not from the
	 * arguments.
	 */
	@Override
	public void onBatteryCapacityChange(int capacity, long timesChargeLeft) {
		boolean isPlug = ChargeLockerSP.getInstance(getContext()).getBoolean("key_is_trickle", false);
		StringBuffer capacityText = new StringBuffer("");
		if (isPlug) {
			if (capacity >= 100) {
				// The full-battery text is looked up by name at runtime. If the resource is
				// missing, the id is 0 and nothing is appended before the app name.
				int isFullId = getResources().getIdentifier("mybattery_battery_isfull_notifi", "string", getContext().getPackageName());
				if (isFullId > 0){
					capacityText.append(getResources().getString(isFullId));
				}
			} else {
				capacityText.append(getContext().getString(R.string.main_charging_time_remaining));
				// When no time is left, only the "remaining" label is shown without numbers.
				// Otherwise the four ints from chargeTimeFormat are appended as two pairs, one
				// before the hours label and one before the minutes label.
				if (timesChargeLeft > 0) {
					int[] fTime = SystemSettingUtil.chargeTimeFormat(timesChargeLeft);
					if (DeviceUtils.needsTimeSpacing(getContext())) {
						capacityText.append("  ").append(fTime[0]).append(fTime[1]).append(getContext().getString(R.string.main_hours)).append(fTime[2]).append(fTime[3])
								.append(getContext().getString(R.string.main_minutes));
					} else {
						capacityText.append(fTime[0]).append(fTime[1]).append(getContext().getString(R.string.main_hours)).append(fTime[2]).append(fTime[3])
								.append(getContext().getString(R.string.main_minutes));
					}
				}
			}
		} else {
			capacityText.append(getContext().getString(R.string.main_charging_disconnected));
		}
		// In every branch the app name follows on its own line, and the text ends with a trailing
		// newline.
		capacityText.append("\n").append(getResources().getString(R.string.application_name)).append("\n");
		setText(capacityText.toString());
	}

}
