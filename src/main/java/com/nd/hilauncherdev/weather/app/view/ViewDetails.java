/*
 * Shows current-weather details: an icon plus feels-like temperature, humidity, visibility, UV
 * index and forecast text, from a layout inflated into this LinearLayout. After inflation it
 * starts in a placeholder state. setData with a CurrentWeather fills the fields, and setData with
 * null sets each of them back to "--".
 */
package com.nd.hilauncherdev.weather.app.view;

import com.dalneno.android.launcher91.weather.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.weather.app.model.CurrentWeather;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;
import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;

public class ViewDetails extends LinearLayout {
	
	private ViewOneCube oneCube;

	private ImageView iconView;

	private TextView realFeelText;

	private TextView humidityText;

	private TextView visibilityText;

	private TextView uvIndexText;

	private TextView forecastText;

	public ViewDetails(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewDetails(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		// The child views are inflated and looked up here, so setData must not run before
		// inflation finishes, or the field references are still null.
		initViews();
		super.onFinishInflate();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.weather_view_weather_details, this, true);
		oneCube = (ViewOneCube) findViewById(R.id.details_view_one_cube);
		iconView = (ImageView) findViewById(R.id.iv_details_icon);
		realFeelText = (TextView) findViewById(R.id.details_realfeel);
		humidityText = (TextView) findViewById(R.id.details_humidity);
		visibilityText = (TextView) findViewById(R.id.details_visibility);
		uvIndexText = (TextView) findViewById(R.id.details_uv_index);
		forecastText = (TextView) findViewById(R.id.tv_details_forecast);
		// In this panel the cube draws both its top and bottom separator lines.
		oneCube.setDrawTopLine(true);
		oneCube.setDrawBottomLine(true);
		setData(null);
	}
	
	public void setData(CurrentWeather info) {
		Resources r = getResources();
		if (info == null) {
			iconView.setImageDrawable(WeatherIcons.getIconDrawable(getContext(), 0, false));
			realFeelText.setText("--");
			humidityText.setText("--");
			visibilityText.setText("--");
			uvIndexText.setText("--");
			forecastText.setText("--");
		} else {
			iconView.setImageDrawable(WeatherIcons.getIconDrawable(getContext(), info.getWeatherType(), false));
			// The feels-like number is followed by the string resource that
			// TemperatureUnit.getUnitLabel returns.
			realFeelText.setText(info.getRealFeel() + r.getString(TemperatureUnit.getUnitLabel()));
			humidityText.setText(info.getHumidity() + "%");
			visibilityText.setText(info.getVisibility() + "km");
			// The UV index and the UV level text are joined by one space.
			uvIndexText.setText(info.getUvIndex() + " " + info.getUvLevel());
			forecastText.setText(info.getForecast());
		}
	}

}
