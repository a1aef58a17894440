/*
 * Shows today's date and the current weather at the top of the pull-down menu; refreshContent
 * redraws both on request. While attached to a window it is registered with ViewRefreshManager,
 * which calls back to reapply the launcher font.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.app.tools.SkinAssets;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.widget.model.WidgetState;
import com.nd.hilauncherdev.weather.widget.util.DateFormatter;

import java.io.InputStream;
import java.util.Calendar;

public class TopMenuHeaderLayout extends RelativeLayout implements
		ViewRefreshListener {
	/**
	 * The temperature unit is read from this preferences file. A stored 2 means Celsius and 1
	 * Fahrenheit, and any value other than 2 shows ℉.
	 */
	private static final String PREFS_NAME = "weatherconfigSp";
	private static final String KEY_WEATHER_UNIT = "key_weather_unit";
	private static final int UNIT_CELSIUS = 2;
	private static final int UNIT_FAHRENHEIT = 1;

	private Context context;
	private TextView temperatureView;
	private TextView dateView;
	private ImageView iconView;
	private SharedPreferences preferences;
	private WeatherManager weatherManager;

	public TopMenuHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Mode 0x0004 is the platform multi-process flag, so preference values written by another
		// process are reread.
		this.preferences = this.context.getSharedPreferences(PREFS_NAME, 0x0004);
		this.weatherManager = WeatherManager.getInstance(this.context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		temperatureView = (TextView) findViewById(R.id.top_menu_header_temperature_tv);
		dateView = (TextView) findViewById(R.id.top_menu_header_date_tv);
		iconView = (ImageView) findViewById(R.id.top_menu_header_icon_tv);
		LauncherUtils.applyFontToTextViews(this);
	}

	public void refreshContent() {
		updateDate();
		updateWeather();
	}

	private void updateDate() {
		Calendar calendar = Calendar.getInstance();
		// The pattern is month-day with a dash, or with the Chinese month and day characters when
		// the app reports Chinese. The weekday name follows after two spaces.
		String dateStr = "MM" + "-" + "dd";
		if (LauncherConstants.application.isZh()) {
			dateStr = "MM" + "月" + "dd" + "日";
		}
		String date = DateFormatter.format(dateStr, calendar);
		String week = DateFormatter.weekdayName(context, calendar);
		dateView.setText(date + "  " + week);
	}

	private void updateWeather() {
		String temperature = "--";
		Bitmap iconBitmap = null;
		WidgetState state = new WidgetState();
		weatherManager.fillWidgetState(state);
		// When the manager filled in an entry, the temperature comes from getIndex if it is a
		// valid temperature, and the icon comes from getStyle with isLoaded as the day flag.
		// Otherwise "--" is shown.
		if (state.hasEntry()) {
			int temp = state.getIndex();
			if (DropWaterInfo.isValidTemperature(temp)) {
				temperature = String.valueOf(temp);
			}
			int weatherId = state.getStyle();
			boolean isDay = state.isLoaded();
			InputStream is = WeatherIcons.getIconStream(context, weatherId,
					isDay);
			iconBitmap = BitmapFactory.decodeStream(is);
		} else {
			temperature = "--";
		}
		// The unit suffix defaults to Celsius when the key is missing, so a temperature of 23
		// shows as "23℃".
		temperature += (preferences.getInt(KEY_WEATHER_UNIT, UNIT_CELSIUS) == UNIT_CELSIUS) ? "℃"
				: "℉";
		temperatureView.setText(temperature);
		// The unknown-weather icon is used when there was no entry or the weather icon could not
		// be decoded.
		if (iconBitmap == null) {
			iconBitmap = BitmapFactory.decodeStream(SkinAssets
					.openStream(context, "weather_skin2/unknown.png"));
		}
		this.iconView.setImageBitmap(iconBitmap);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is paired with removal on detach, so the manager holds this view only while
		// it is attached.
		ViewRefreshManager.getInstance().addListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ViewRefreshManager.getInstance().removeListener(this);
	}

	@Override
	public void refreshPaintAndView() {
		LauncherUtils.applyFontToTextViews(this);

	}
}
