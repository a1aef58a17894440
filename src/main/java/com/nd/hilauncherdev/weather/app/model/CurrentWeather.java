package com.nd.hilauncherdev.weather.app.model;

import android.content.Context;

import com.nd.hilauncherdev.weather.provider.data.model.DailyWeather;
import com.nd.hilauncherdev.weather.provider.data.model.WeatherInfo;

/**
 * 一个城市的实时天气与当天最高最低温度, 供界面和插件显示。
 * 没有数据的温度为DropWaterInfo.INVALID, 没有数据的文字为"--"。
 */
public class CurrentWeather {

	private static final String NO_DATA = "--";

	private int temperature = DropWaterInfo.INVALID;
	private int realFeel = DropWaterInfo.INVALID;
	private int highTemp = DropWaterInfo.INVALID;
	private int lowTemp = DropWaterInfo.INVALID;
	private int weatherType = 1;
	private String weatherText = NO_DATA;
	private String humidity = NO_DATA;
	private String visibility = NO_DATA;
	private String uvIndex = NO_DATA;
	private String uvLevel = NO_DATA;
	private String wind = NO_DATA;

	/**
	 * 由缓存的实时天气current和当天预报day填充, 两者都可为null
	 */
	public void load(Context context, WeatherInfo current, DailyWeather day) {
		if (current != null) {
			if (current.getTodayTemperature() != null) {
				temperature = current.getTodayTemperature().getDisplayValue();
			}
			if (current.getTomorrowTemperature() != null) {
				realFeel = current.getTomorrowTemperature().getDisplayValue();
			}
			weatherType = current.getWeatherCode();
			if (current.getDescription() != null) {
				weatherText = current.getDescription();
			}
			humidity = String.valueOf(Math.round(current.getHumidity()));
			visibility = String.valueOf(Math.round(current.getVisibility()));
			uvIndex = String.valueOf(current.getAirQualityIndex());
			if (current.getWeatherIcon() != null) {
				uvLevel = current.getWeatherIcon();
			}
			// 风速存在pressure字段里(见WeatherManager.loadCurrentWeather)
			wind = (current.getWindDirection() != null ? current.getWindDirection() + " " : "")
					+ Math.round(current.getPressure()) + "km/h";
		}
		if (day != null) {
			if (day.getCurrentTemperature() != null) {
				highTemp = day.getCurrentTemperature().getDisplayValue();
			}
			if (day.getTomorrowTemperature() != null) {
				lowTemp = day.getTomorrowTemperature().getDisplayValue();
			}
		}
	}

	public int getTemperature() {
		return temperature;
	}

	public int getDayTemperature() {
		return temperature;
	}

	public int getRealFeel() {
		return realFeel;
	}

	public int getHighTemp() {
		return highTemp;
	}

	public int getMaxTemperature() {
		return highTemp;
	}

	public int getLowTemp() {
		return lowTemp;
	}

	public int getMinTemperature() {
		return lowTemp;
	}

	public int getWeatherType() {
		return weatherType;
	}

	public String getWeatherText() {
		return weatherText;
	}

	public String getWeatherDesc() {
		return weatherText;
	}

	public String getForecast() {
		return weatherText;
	}

	public String getHumidity() {
		return humidity;
	}

	public String getVisibility() {
		return visibility;
	}

	public String getUvIndex() {
		return uvIndex;
	}

	public String getUv() {
		return uvIndex;
	}

	public String getUvLevel() {
		return uvLevel;
	}

	public String getWind() {
		return wind;
	}
}
