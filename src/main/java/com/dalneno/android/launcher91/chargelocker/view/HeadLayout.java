/*
 * Header of the charge screen. It shows either a clock-and-weather widget or a charging panel with
 * capacity and time left, switching on the charging state. onFinishInflate finds the views, then
 * draws the current time, the weather and the stored charging state. While attached, a receiver
 * redraws the clock on each time tick and reloads the weather on the weather-update broadcast.
 * Battery callbacks switch the panel through setChargeStateEnable. A tap opens the weather screen
 * through the local router, but only while the widget is showing.
 */
package com.dalneno.android.launcher91.chargelocker.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.battery.service.IBatteryChange;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.chargelocker.battery.util.SystemSettingUtil;
import com.dalneno.android.launcher91.chargelocker.util.Utils;
import com.dalneno.android.launcher91.louterlib.protocol.RouterRequest;
import com.dalneno.android.launcher91.louterlib.router.LocalRouter;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.app.tools.SkinAssets;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.widget.model.WidgetState;

import java.io.InputStream;
import java.util.Calendar;

class HeadLayout extends RelativeLayout implements View.OnClickListener, IBatteryChange {

	private TimeReceiver mTimeReceiver;
	/**
	 * Checked together with mTimeReceiver so that repeated attach or detach calls never register
	 * or unregister the receiver twice.
	 */
	private boolean mAttached;

	private TextView mDateView, mChargeLeftText;
	private TextView mWeatherText,mCapacityView;
	private ImageView mWeatherIcon;
	/**
	 * Tens and units digits of the hour and the minute, in that order.
	 */
	private TimeImageView mHour1View, mHour2View, mMin1View, mMin2View;

	private View mWidgetView, mChargingStateView;
	private String[] mWeeks;

	public HeadLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public HeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HeadLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// The weekday array is looked up by name. If it is missing, the id is 0 and seven empty
		// strings are used instead.
		int iweekId = context.getResources().getIdentifier("calendar_dynamic_icon_a_week", "array", context.getPackageName());
		if (iweekId > 0){
			mWeeks = context.getResources().getStringArray(iweekId);
		}else{
			mWeeks = new String[]{"","","","","","",""};
		}
		setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!mAttached && mTimeReceiver == null) {
			mTimeReceiver = new TimeReceiver(this);
			IntentFilter intentFilter = new IntentFilter("com.nd.hilauncherdev.weather.provider.weather.updateui");
			intentFilter.addAction(Intent.ACTION_TIME_TICK);
			// The receiver is registered on getContext(), and onDetachedFromWindow unregisters it
			// from the same context.
			getContext().registerReceiver(mTimeReceiver, intentFilter);
			mAttached = true;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mAttached && mTimeReceiver != null) {
			getContext().unregisterReceiver(mTimeReceiver);
			// Clears the receiver's reference to this layout after it is unregistered.
			mTimeReceiver.recycle();
			mTimeReceiver = null;
			mAttached = false;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// init views
		mDateView = (TextView) findViewById(R.id.view_headlayout_date);

		mHour1View = (TimeImageView) findViewById(R.id.view_headlayout_time_hour0);
		mHour2View = (TimeImageView) findViewById(R.id.view_headlayout_time_hour1);
		mMin1View = (TimeImageView) findViewById(R.id.view_headlayout_time_min0);
		mMin2View = (TimeImageView) findViewById(R.id.view_headlayout_time_min1);

		mWeatherIcon = (ImageView) findViewById(R.id.view_headlayout_weather_icon);
		mWeatherText = (TextView) findViewById(R.id.view_headlayout_weather_text);
		mChargeLeftText = (TextView) findViewById(R.id.view_capacity_text);

		mWidgetView = findViewById(R.id.view_clock_weather_layout);
		mChargingStateView = findViewById(R.id.view_charging_state_layout);
		mCapacityView = (TextView) findViewById(R.id.view_charging_state_capacity);

		// These three calls write into the views found above, so they must come after the lookups.
		// The initial charge state is taken from the stored preferences.
		setDateAndTime();
		getWeatherInfo();
		setChargeStateEnable(ChargeLockerSP.getInstance(getContext()).getBoolean("key_is_trickle", false), ChargeLockerSP.getInstance(getContext()).getLong(
				"key_trickle_charge_time", 0), ChargeLockerSP.getInstance(getContext()).getInt("key_battery_capacity", 0));
	}

	/**
	 * Splits the 24-hour time into digits. For example, 09:47 gives hour 9, so 0 and 9, and minute
	 * 47, so 4 and 7.
	 */
	void setDateAndTime() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int hour1 = hour / 10;
		int hour2 = hour % 10;
		int min = cal.get(Calendar.MINUTE);
		int min1 = min/10;
		int min2 = min % 10;

		mHour1View.setTimeNum(hour1);
		mHour2View.setTimeNum(hour2);
		mMin1View.setTimeNum(min1);
		mMin2View.setTimeNum(min2);

		mDateView.setText(Utils.getFormatDate());
	}

	/**
	 * Starts from "--" and no icon. Both are replaced only when the weather manager fills in an
	 * entry.
	 */
	void getWeatherInfo() {
		WeatherManager mWeatherManager = WeatherManager.getInstance(getContext());
		final SharedPreferences weatherSp = getContext().getSharedPreferences("weatherconfigSp", Context.MODE_MULTI_PROCESS);
		final WeatherInfo iweatherInfo = new WeatherInfo();
		String currentTemperature = "--";
		Bitmap currentWeatherIcon = null;
		WidgetState weatherEntry = new WidgetState();
		mWeatherManager.fillWidgetState(weatherEntry);
		if (weatherEntry.hasEntry()) {
			int tem = weatherEntry.getIndex();
			// An invalid code shows "--" instead of a number.
			currentTemperature = DropWaterInfo.isValidCode(tem) ? String.valueOf(tem) : "--";
			int styleId = weatherEntry.getStyle();
			// The value of isLoaded is passed as the night flag for the icon lookup.
			boolean night = weatherEntry.isLoaded();
			InputStream weatherIcon = WeatherIcons.getIconStream(getContext(), styleId, night);
			currentWeatherIcon = BitmapFactory.decodeStream(weatherIcon);
		}
		// unit 2 means Celsius
		final boolean useCelsius = weatherSp.getInt("key_weather_unit", 2) == 2;
		// Only the unit sign changes; the number is never converted. For example, 23 with unit 2
		// gives "23℃", and any other unit gives "23℉".
		String temperatureText = currentTemperature + (useCelsius ? "\u2103" : "\u2109");
		iweatherInfo.weatherText = temperatureText;
		// When no icon was decoded, the unknown icon from the skin assets is used.
		iweatherInfo.weatherIcon = currentWeatherIcon == null ? BitmapFactory.decodeStream(SkinAssets.openStream(getContext(), "weather_skin2/unknown.png")) : currentWeatherIcon;
		if (!TextUtils.isEmpty(iweatherInfo.weatherText)) {
			mWeatherText.setText(iweatherInfo.weatherText);
		}
		if (BitmapUtils.isValid(iweatherInfo.weatherIcon)) {
			mWeatherIcon.setImageBitmap(iweatherInfo.weatherIcon);
		}
	}

	@Override
	public void onBatteryStatusChange(boolean acChargeing, int chargeType) {
		// Passes -1 for both time and capacity. While charging, only the visibility switches and
		// the earlier text stays, because the check for positive values fails.
		setChargeStateEnable(acChargeing, -1, -1);
	}

	@Override
	public void onBatteryChargeLevelChange(int level, int scale, long timesChargeLeft) {

	}

	@Override
	public void onBatteryCapacityChange(int capacity, long timesChargeLeft) {
		// A capacity change always counts as charging, so the charging panel is shown.
		setChargeStateEnable(true, timesChargeLeft, capacity);
	}

	/**
	 * Charging hides the widget and shows the panel; otherwise the reverse. The numbers update
	 * only when time or capacity is positive. Capacity 100 or more shows the full-battery text,
	 * looked up by name, and shows nothing if that resource is missing. Below 100, the time is
	 * formatted even when timeLeft is 0 or less, as long as capacity is positive.
	 */
	public void setChargeStateEnable(boolean isTrickle, long timeLeft, int capacity) {
		if (isTrickle) {
			mWidgetView.setVisibility(GONE);
			mChargingStateView.setVisibility(VISIBLE);
			if (timeLeft > 0 || capacity > 0) {
				mCapacityView.setText(String.valueOf(capacity));
				StringBuilder capacityText = new StringBuilder("");
				if (capacity >= 100) {
					int isFullId = getResources().getIdentifier("mybattery_battery_isfull_notifi", "string", getContext().getPackageName());
					if (isFullId > 0){
						capacityText.append(getResources().getString(isFullId));
					}
				} else {
					capacityText.append(getContext().getString(R.string.main_charging_time_remaining));
					int[] fTime = SystemSettingUtil.chargeTimeFormat(timeLeft);
					if (DeviceUtils.needsTimeSpacing(getContext())) {
						capacityText.append("  ").append(fTime[0]).append(fTime[1]).append(getContext().getString(R.string.main_hours)).append(fTime[2]).append(fTime[3])
								.append(getContext().getString(R.string.main_minutes));
					} else {
						capacityText.append(fTime[0]).append(fTime[1]).append(getContext().getString(R.string.main_hours)).append(fTime[2]).append(fTime[3])
								.append(getContext().getString(R.string.main_minutes));
					}
				}
				mChargeLeftText.setText(capacityText.toString());
			}
		} else {
			mWidgetView.setVisibility(VISIBLE);
			mChargingStateView.setVisibility(GONE);
		}
	}

	/**
	 * Receives the time-tick and weather-update broadcasts registered in onAttachedToWindow.
	 */
	private class TimeReceiver extends BroadcastReceiver {

		private HeadLayout mHeadLayout;

		TimeReceiver(HeadLayout layout) {
			mHeadLayout = layout;
		}

		void recycle() {
			mHeadLayout = null;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The tick arrives once a minute and redraws only the clock digits and the date.
			if (Intent.ACTION_TIME_TICK.equals(action)) {
				mHeadLayout.setDateAndTime();
			} else if ("com.nd.hilauncherdev.weather.provider.weather.updateui".equals(action)) {
				Log.e("HeadLayout", "update weather info");
				HeadLayout.this.getWeatherInfo();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored while the charging panel is visible.
		if (mChargingStateView.getVisibility() == VISIBLE)
			return;
		// Sends a request in this app's own package domain to module "provider_weather", action
		// "jump", with path "weather_main".
		LocalRouter.get(getContext()).router(getContext(), RouterRequest.obtain(getContext()).domain(getContext().getPackageName()).module("provider_weather").action("jump").data("path", "weather_main").build());
	}

	/**
	 * Holds the temperature text and the icon between computing them and applying them to the
	 * views.
	 */
	private class WeatherInfo {

		String weatherText;
		Bitmap weatherIcon;
	}
}
