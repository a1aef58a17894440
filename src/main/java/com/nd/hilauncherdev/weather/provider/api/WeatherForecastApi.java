/*
 * Fetches the current conditions and a multi-day forecast for a city ID from the weather server,
 * and maps the JSON replies onto WeatherInfo, DailyWeather and Temperature objects. Both public
 * methods send the device language and the source type that CityCache holds for the city, then
 * pass the reply to a parser. The parsers read each field in its own try block, so a missing or
 * malformed field is skipped while the others are still filled. Epoch times given in seconds are
 * multiplied by 1000 to get milliseconds.
 */
package com.nd.hilauncherdev.weather.provider.api;

import android.content.Context;

import com.dalneno.location.util.LocUtil;
import com.nd.hilauncherdev.weather.provider.server.WeatherServerApi;
import com.nd.hilauncherdev.weather.provider.data.model.DailyWeather;
import com.nd.hilauncherdev.weather.provider.data.model.Temperature;
import com.nd.hilauncherdev.weather.provider.data.model.WeatherInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询天气相关API工具类
 * 
 */
public class WeatherForecastApi {

	private Context context = null;

	public WeatherForecastApi(Context context) {
		this.context = context;
	}

	/**
	 * 查询返回当前天气预报信息
	 * 
	 * @param woeid 城市ID
	 * @return 返回当前天气预报信息数据
	 */
	public WeatherInfo getCurrentWeather(String woeid) {
		if (isEmpty(woeid)) {
			return null;
		}
		HashMap params = new HashMap();
		CityCache cache = new CityCache(context);
		params.put("woeid", woeid);
		params.put("language", LocUtil.getLocalLanguage());
		// The type is -1 when CityCache has no record for this ID.
		params.put("type", cache.getCitySource(woeid));
		String rs = WeatherServerApi.requestWithParams(context,
				9009, params);
		WeatherInfo info = parseCurrentWeather(rs); //当前天气预报的信息
		if (info != null) {
			// The city code comes from the argument, not from the reply, so the result is keyed
			// the same way as the request.
			info.setCityCode(woeid);
		}
		return info;
	}

	/**
	 * 查询获取未来几天的天气预报信息
	 * 
	 * @param woeid 城市ID
	 * @param days 预计获取天气预报信息的天数
	 * @return 天气预报信息列表
	 */
	public List getDailyForecasts(String woeid, int days) {
		if (isEmpty(woeid)) {
			return null;
		}
		HashMap params = new HashMap();
		CityCache cache = new CityCache(context);
		params.put("woeid", woeid);
		params.put("language", LocUtil.getLocalLanguage());
		// days is passed through unchecked, and the size of the returned list follows the size of
		// the reply's array.
		params.put("days", days);
		params.put("type", cache.getCitySource(woeid)); //城市来源
		String rs = WeatherServerApi.requestWithParams(context,
				9008, params); //返回城市的天气预报
		List forecasts = parseDailyForecasts(rs); //天气预报信息
		return forecasts;
	}

	/**
	 * 解析多天的天气预报相关数据并封装成DailyWeather实体类返回
	 * 
	 * @param rs
	 *            服务器返回的数据
	 * @return 返回 天气预报信息列表
	 */
	private List parseDailyForecasts(String rs) {
		// Returns null for a blank reply, for a reply without a DailyForecasts array, or for an
		// empty array.
		if (!isEmpty(rs)) {
			List list = null;
			try {
				// 提交服务器返回的rs数据创建JSONObject对象
				JSONObject json = new JSONObject(rs);
				JSONObject content = json.getJSONObject("content"); 
				if (content != null && !content.isNull("DailyForecasts")) {
					JSONArray jArr = content.getJSONArray("DailyForecasts");
					if (jArr.length() > 0) {
						List dailyList = new ArrayList();
						for (int i = 0; i < jArr.length(); i++) {
							DailyWeather dw = parseDailyForecast(jArr
									.getJSONObject(i));
							if (dw != null) {
								dailyList.add(dw);
							}
						}
						// list is set only after the whole loop, so a JSON error on any entry, for
						// example the third of five not being an object, discards every entry and
						// returns null.
						list = dailyList;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}
		return null;
	}

	/**
	 * 解析单天的天气预报信息
	 * 
	 * @param jday
	 *            单天的天气
	 * @return 返回 DailyWeather实体类对象
	 */
	private DailyWeather parseDailyForecast(JSONObject jday) {
		if (jday == null) {
			return null;
		}
		DailyWeather dw = DailyWeather.create();
		try {
			// EpochDate is in seconds, so 3600 becomes 3600000 ms; a parse failure is swallowed
			// and leaves the field unset.
			if (jday.has("EpochDate") && !jday.isNull("EpochDate")) {
				dw.setCacheTime(Long.valueOf(
						Long.valueOf(jday.getString("EpochDate")).longValue())
						.longValue() * 1000L);
			}
		} catch (Exception e) {
		}
		try {
			if (jday.has("Sun") && !jday.isNull("Sun")) {
				JSONObject jSun = jday.getJSONObject("Sun");
				dw.setLastRefreshTime(Long.valueOf(
						Long.valueOf(jSun.getString("EpochRise")).longValue())
						.longValue() * 1000L);

				dw.setExpireTime(Long.valueOf(
						Long.valueOf(jSun.getString("EpochSet")).longValue())
						.longValue() * 1000L);
			}
		} catch (Exception e) {
		}
		try {
			if (jday.has("Moon") && !jday.isNull("Moon")) {
				JSONObject jMoon = jday.getJSONObject("Moon");
				String l = jMoon.getString("EpochRise");
				// Moon times may be blank or JSON null (read as the text null), and isEmpty skips
				// both cases.
				if (!isEmpty(l)) {
					dw.setCreateTime(Long.valueOf(
							Long.valueOf(l).longValue()).longValue() * 1000L);
				}
				l = jMoon.getString("EpochSet");
				if (!isEmpty(l)) {
					dw.setUpdateTime(Long.valueOf(
							Long.valueOf(l).longValue()).longValue() * 1000L);
				}
			}
		} catch (Exception e) {
		}
		try {
			if (jday.has("Temperature") && !jday.isNull("Temperature")) {
				JSONObject jTmp = jday.getJSONObject("Temperature");
				// If the Maximum conversion throws, the catch below also skips the Minimum setter.
				dw.setCurrentTemperature(parseUnitTemperature(jTmp
						.getJSONObject("Maximum")));

				dw.setTomorrowTemperature(parseUnitTemperature(jTmp
						.getJSONObject("Minimum")));
			}
		} catch (Exception e) {
		}
		try {
			if (jday.has("Day") && !jday.isNull("Day")) {
				JSONObject jDay = jday.getJSONObject("Day");
				// RainProbability and Icon are read as text and parsed as integers; a non-numeric
				// value ends this block at that point.
				String rainProb = jDay.getString("RainProbability");
				Integer i = Integer.valueOf(Integer.valueOf(rainProb)
						.intValue());
				dw.setWindLevel(i.intValue());

				String icon = jDay.getString("Icon");
				i = Integer.valueOf(Integer.valueOf(icon).intValue());
				dw.setCurrentIndex(i.intValue());
			}
		} catch (Exception e) {
		}
		try {
			if (jday.has("Night") && !jday.isNull("Night")) {
				JSONObject jNight = jday.getJSONObject("Night");
				String nightRainProb = jNight.getString("RainProbability");
				Integer i = Integer.valueOf(Integer.valueOf(nightRainProb)
						.intValue());
				dw.setUvLevel(i.intValue());

				String nightIcon = jNight.getString("Icon");
				i = Integer.valueOf(Integer.valueOf(nightIcon).intValue());
				dw.setForecastDays(i.intValue());
			}
		} catch (Exception e) {
		}
		return dw;
	}

	/**
	 * 解析单个温度单位的温度
	 * 
	 * @param jTemp
	 * @return 返回 Temperature摄氏度和华氏度温度
	 */
	private Temperature parseUnitTemperature(JSONObject jTemp) {
		// Unit type 17 takes the value as Celsius and derives Fahrenheit, and 18 does the reverse;
		// any other unit leaves both fields as create set them.
		Temperature temp = Temperature.create();
		try {
			// A non-numeric UnitType or Value throws NumberFormatException, which is not caught
			// here and reaches the caller's catch.
			Integer unitType = Integer
					.valueOf(jTemp.getString("UnitType"));
			Float value = Float.valueOf(jTemp.getString("Value"));
			if (17 == unitType.intValue()) {
				temp.setCelsius(value.floatValue());
				temp.setFahrenheit(Temperature.celsiusToFahrenheit(value)
						.floatValue());
			} else if (18 == unitType.intValue()) {
				temp.setFahrenheit(value.floatValue());
				temp.setCelsius(Temperature.fahrenheitToCelsius(value)
						.floatValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			temp.reset();
			// A missing UnitType or Value key returns null instead of a partly filled Temperature.
			temp = null;
		}
		return temp;
	}

	/**
	 * 解析服务器返回的数据并封装天气信息给WeatherInfo实体对象
	 * 
	 * @param rs 天气信息
	 * @return 返回 天气数据信息对象
	 */
	private WeatherInfo parseCurrentWeather(String rs) {
		// Returns null for a blank reply or an empty content array; a reply that is not JSON, or
		// that lacks the array, still returns the blank WeatherInfo created here.
		if (!isEmpty(rs)) {
			WeatherInfo weather = WeatherInfo.create();
			try {
				JSONObject json = new JSONObject(rs);
				JSONArray content = json.getJSONArray("content");

				if (content == null || content.length() <= 0) {
					return null;
				}
				// Every entry writes into the same WeatherInfo, so when content holds several
				// entries, a later entry overwrites the fields it carries.
				for (int i = 0; i < content.length(); i++) {
					JSONObject jContent = content.getJSONObject(i);
					String epochTime;
					String text;
					String icon;
					String dayTime;
					try {
						if ((jContent.has("EpochTime")) &&
								(!jContent.isNull("EpochTime"))) {
							epochTime = jContent.getString("EpochTime");
							Long value = Long.valueOf(
									Long.valueOf(epochTime).longValue()); 
							weather.setForecastTime(
									value.longValue() * 1000L);
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("WeatherText")) &&
								(!jContent.isNull("WeatherText"))) {
							text = jContent.getString("WeatherText");
							weather.setDescription(text);
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("WeatherIcon")) &&
								(!jContent.isNull("WeatherIcon"))) {
							icon = jContent.getString("WeatherIcon");
							Integer value = Integer.valueOf(
									Integer.valueOf(icon).intValue());
							weather.setWeatherCode(value.intValue());
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("IsDayTime")) &&
								(!jContent.isNull("IsDayTime"))) {
							dayTime = jContent.getString("IsDayTime");
							// Boolean.valueOf accepts true in any letter case and maps every other
							// text to false.
							Boolean value = Boolean.valueOf(Boolean
									.valueOf(dayTime).booleanValue());
							weather.setValid(value
									.booleanValue());
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("Temperature")) &&
								(!jContent.isNull("Temperature"))) {
							// A Temperature object missing Metric or Imperial makes
							// parseTemperature throw, and this field is then left unset.
							JSONObject jTmp = jContent.getJSONObject("Temperature");

							weather.setTodayTemperature(
									parseTemperature(jTmp));
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("RealFeelTemperature")) &&
								(!jContent.isNull("RealFeelTemperature"))) {
							JSONObject jTmp = jContent.getJSONObject("RealFeelTemperature");
							weather.setTomorrowTemperature(
									parseTemperature(jTmp));
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("RelativeHumidity")) &&
								(!jContent.isNull("RelativeHumidity"))) {
							epochTime = jContent.getString("RelativeHumidity");
							Float value = Float.valueOf(
									Float.valueOf(epochTime).floatValue());
							weather.setHumidity(value.floatValue());
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("Wind")) &&
								(!jContent.isNull("Wind"))) {
							// The direction is stored before Speed is read, so a reply that has
							// Direction but no Speed still sets the direction.
							JSONObject wind = jContent.getJSONObject("Wind");
							JSONObject jTmp = wind.getJSONObject("Direction");
							epochTime = jTmp.getString("Localized");
							weather.setWindDirection(epochTime);
							jTmp = wind.getJSONObject("Speed")
									.getJSONObject("Metric");
							epochTime = jTmp.getString("Value");
							Float value = Float.valueOf(
									Float.valueOf(epochTime).floatValue());
							weather.setPressure(value.floatValue());
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("UVIndex")) &&
								(!jContent.isNull("UVIndex"))) {
							epochTime = jContent.getString("UVIndex");
							weather.setAirQualityIndex(Integer.valueOf(
									epochTime).intValue());
							// UVIndexText is read after the index is stored, so a missing text
							// keeps the index.
							epochTime = jContent.getString("UVIndexText");
							weather.setWeatherIcon(epochTime);
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("Visibility")) &&
								(!jContent.isNull("Visibility"))) {
							JSONObject vis = jContent.getJSONObject("Visibility");
							JSONObject visMetric = vis.getJSONObject("Metric");
							epochTime = visMetric.getString("Value");
							Float value = Float.valueOf(epochTime);
							weather.setVisibility(value.floatValue());
						}
					} catch (Exception e) {
					}
					try {
						if ((jContent.has("Pressure")) &&
								(!jContent.isNull("Pressure"))) {
							JSONObject pressure = jContent.getJSONObject("Pressure");
							JSONObject metric = pressure.getJSONObject("Metric");
							epochTime = metric.getString("Value");
							Float value = Float.valueOf(epochTime);
							weather.setUvIndex(value.floatValue());
						}
					} catch (Exception e) {
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return weather;
		}
		return null;
	}

	/**
	 * 解析服务器返回的天气信息里的温度数据
	 * 
	 * @param json
	 *            服务器返回的温度信息
	 * @return 返回 Temperature实体类的温度
	 * @throws JSONException JSON格式解析异常
	 */
	private Temperature parseTemperature(JSONObject json)
			throws JSONException {
		Temperature temp = Temperature.create();

		JSONObject metric = json.getJSONObject("Metric"); //取得metric摄氏度对象
		String celsiusValue = metric.getString("Value"); //从摄氏度里取得摄氏度温度值
		// -1000 is the value kept when Value is not a number, such as an empty string; a missing
		// Metric object throws instead.
		Float celsius = Float.valueOf(-1000.0F);  //设置默认的摄氏度
		try {
			celsius = Float.valueOf(Float.valueOf(celsiusValue)
					.floatValue());  //创建摄氏度的浮点类型
		} catch (Exception localException) {
		}
		temp.setCelsius(celsius.floatValue()); //设置成摄氏度温度

		// A missing Imperial object throws even though Celsius is already set, and the caller then
		// drops the whole Temperature.
		JSONObject imperial = json.getJSONObject("Imperial"); //取得华氏度对象
		String fahrenheitValue = imperial.getString("Value");
		Float fahrenheit = Float.valueOf(-1000.0F);
		try {
			fahrenheit = Float.valueOf(Float
					.valueOf(fahrenheitValue).floatValue());
		} catch (Exception localException1) {
		}
		temp.setFahrenheit(fahrenheit.floatValue()); //设置成华氏度温度

		return temp;
	}

	private boolean isEmpty(String s) {
		// Also treats the text null, in any letter case, as empty, because org.json's getString
		// returns that text for a JSON null value.
		return (s == null) || (s.trim().length() == 0) || ("null".equalsIgnoreCase(s));
	}
}
