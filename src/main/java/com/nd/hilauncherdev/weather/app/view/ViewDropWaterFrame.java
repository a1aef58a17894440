/*
 * Wraps the rain-chance row with a toggle text that switches between daytime and night-time
 * percentages. The first choice comes from the clock when the view is inflated. The click listener
 * is handed this frame; switchText and isDaytime have package access. The no-argument setData
 * rebuilds the row from the stored DropWaterInfo using the current flag, or with null when no info
 * has been set.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.dalneno.android.launcher91.weather.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;

import java.util.Calendar;

public class ViewDropWaterFrame extends LinearLayout {

	public ViewDropWaterFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewDropWaterFrame(Context context) {
		super(context);
	}

	private ViewOneCube oneCube;
	
	private ViewDropWater dropWater;
	TextView switchText;
	private DropWaterInfo weatherInfo;
	boolean isDaytime;

	@Override
	protected void onFinishInflate() {
		initViews();
		super.onFinishInflate();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.weather_view_weatherlist_dropwater, this, true);
		dropWater = (ViewDropWater)findViewById(R.id.actvitiy_main_drop_water);
		oneCube = (ViewOneCube)findViewById(R.id.view_drop_water_one_cube);
		switchText = (TextView)findViewById(R.id.drop_water_switch);
		weatherInfo = null;
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Hours 6 through 17 count as daytime: 17:59 shows day percentages and 18:00 shows night
		// ones.
		if (hour >= 6 && hour < 18) {
			isDaytime = true;
		} else {
			isDaytime = false;
		}
		oneCube.setDrawBottomLine(true);
		switchText.setText(getResources().getString(isDaytime ? R.string.weather_view_drop_water_show_day : R.string.weather_view_drop_water_show_night));
		switchText.setOnClickListener(new DayNightToggleListener(this));
	}

	public void setData(DropWaterInfo info) {
		weatherInfo = info;
		setData();
	}

	/**
	 * dropWater is null until inflation finishes. Its initialized and showing states are reset
	 * before the new data goes in, and refresh runs only after the items are filled.
	 */
	public void setData() {
		if (dropWater != null) {
			dropWater.setNoInitedState();
			dropWater.setNoShowingState();
			if (weatherInfo == null) {
				dropWater.setData(null);
			} else {
				if (isDaytime) {
					dropWater.setData(weatherInfo.getDayRainPercents());
				} else {
					dropWater.setData(weatherInfo.getNightRainPercents());
				}
			}
			dropWater.refresh();
		}
	}

}
