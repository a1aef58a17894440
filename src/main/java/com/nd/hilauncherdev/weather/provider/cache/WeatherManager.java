/*
 * Holds a per-process cache of weather cities and their data, and mirrors it to one
 * SharedPreferences file. Cities live in two parallel lists, one of objects and one of keys, in
 * the same order. Current conditions and seven-slot forecast lists sit in maps keyed by city key.
 * getInstance builds the single object, and init reads everything back through loadPreferences.
 * The city mutators then change the lists, keep the default city at the front and rewrite the
 * whole file with saveToPreferences. Refresh requests either reuse cached data or start
 * UpdateLocationWeatherService.
 */
package com.nd.hilauncherdev.weather.provider.cache;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.NetworkUtil;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.app.model.CurrentWeather;
import com.nd.hilauncherdev.weather.app.model.SunTimes;
import com.nd.hilauncherdev.weather.provider.api.LocationSettings;
import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.data.model.DailyWeather;
import com.nd.hilauncherdev.weather.provider.data.model.Temperature;
import com.nd.hilauncherdev.weather.provider.data.model.WeatherInfo;
import com.nd.hilauncherdev.weather.provider.service.LocationRefresher;
import com.nd.hilauncherdev.weather.provider.service.UpdateLocationWeatherService;
import com.nd.hilauncherdev.weather.widget.model.WidgetState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per process, created by getInstance. Readers such as getCities, getForecasts and
 * fillWidgetState read the fields without lock, while the city mutators make their changes inside
 * synchronized(lock).
 */
public class WeatherManager {

    /**
     * Source tag that setLocationCityInternal matches to run the first-use analytics path; any
     * other source, including null, takes the other branch.
     */
    public static final String SOURCE_DESKTOP = "desktop";
    /**
     * Broadcast action sent by notifyUpdate, notifyCityRemoved and notifyCityUpdated so that other
     * components redraw.
     */
    public static final String ACTION_WEATHER_UPDATE_UI = "com.nd.hilauncherdev.weather.provider.weather.updateui";

    /**
     * File name shared with the static reportCityCount, which reads the city count without
     * creating the singleton.
     */
    private static final String PREFS_NAME = "weatherconfigSp";
    private static final String KEY_CITIES_SIZE = "key_cities_size";
    private static final String VERSION_UPDATE_KEY = "key_weather_version_update";
    private static final String LAST_UPDATE_KEY = "key_last_weather_upate_time";
    private static WeatherManager instance;
    /**
     * Guards the city lists, the data maps and each write to the file. Nested synchronized blocks
     * on it from the same thread are allowed because Java monitors are reentrant, for example
     * addCity into updateCity into saveToPreferences.
     */
    private Object lock = new Object();
    private final String KEY_LOCAL = "key_local";
    private final String KEY_WEATHER_UNIT = "key_weather_unit";
    private final String KEY_LOCATION_WOEID = "key_location_woeid";
    private final String KEY_LOCATION_COMBINE = "key_location_combine";
    private final String KEY_DEFAULT_WOEID = "key_defautl_woeid";
    /**
     * Per-position city keys: the city at list index 0 is stored under key_city_woeid_0 and
     * key_city_combine_0, so the saved order is the list order.
     */
    private final String KEY_CITY_WOEID_PREFIX = "key_city_woeid_";
    private final String KEY_CITY_COMBINE_PREFIX = "key_city_combine_";
    private final String KEY_WEATHER_TYPE = "key_weather_type";
    /**
     * Current-weather keys end with the city key. Forecast keys put the day index and an
     * underscore before the city key, for example key_datetime_3_ followed by the key.
     */
    private final String KEY_OBSERVATION_TIME_PREFIX = "key_observation_time_";
    private final String KEY_LASTUPDATE_TIME_PREFIX = "key_lastupdate_time_";
    private final String KEY_WEATHER_TEXT_PREFIX = "key_weather_text_";
    private final String KEY_WEATHER_ICON_PREFIX = "key_weather_icon_";
    private final String KEY_IS_DAYTIME_PREFIX = "key_is_daytime_";
    private final String KEY_TEMPERATURE_PREFIX = "key_temperature_";
    private final String KEY_REALFEEL_TEMPERATURE_PREFIX = "key_realfeel_temperature_";
    private final String KEY_RELATIVE_HUMIDITY_PREFIX = "key_relative_humidity_";
    private final String KEY_WIND_SPEED_PREFIX = "key_wind_speed_";
    private final String KEY_WIND_DIRECTION_PREFIX = "key_wind_direction_";
    private final String KEY_UV_INDEX_PREFIX = "key_uv_index_";
    private final String KEY_UV_INDEX_TEXT_PREFIX = "key_uv_index_text_";
    private final String KEY_VISIBILITY_PREFIX = "key_visibility_";
    private final String KEY_PRESSURE_PREFIX = "key_pressure_";
    private final String KEY_DATETIME_PREFIX = "key_datetime_";
    private final String KEY_SUNRISE_PREFIX = "key_sunrise_";
    private final String KEY_SUNSET_PREFIX = "key_sunset_";
    private final String KEY_MOONRISE_PREFIX = "key_moonrise_";
    private final String KEY_MOONSET_PREFIX = "key_moonset_";
    private final String KEY_DAY_ICON_PREFIX = "key_day_icon_";
    private final String KEY_NIGHT_ICON_PREFIX = "key_night_icon_";
    private final String KEY_MAX_TEMPERATURE_PREFIX = "key_max_temperature_";
    private final String KEY_MIN_TEMPERATURE_PREFIX = "key_min_temperature_";
    private final String KEY_DAY_RAIN_PROBABILITY_PREFIX = "key_day_rain_probability_";
    private final String KEY_NIGHT_RAIN_PROBABILITY_PREFIX = "key_night_rain_probability_";
    /**
     * Temperature keys append one of these suffixes and then the city key. The current Celsius
     * temperature for city 123 is key_temperature_celsius_123, and the day-2 Fahrenheit maximum is
     * key_max_temperature_2_fahrenheit_123.
     */
    private final String FAHRENHEIT_SUFFIX = "fahrenheit_";
    private final String CELSIUS_SUFFIX = "celsius_";
    private final int DEFAULT_DAY_ICON = 1;
    private final int DEFAULT_NIGHT_ICON = 1;

    private final int DEFAULT_UNIT = 2;
    private final boolean DEFAULT_LOCAL = false;
    private final String DEFAULT_LOCATION_WOEID = null;
    private final String DEFAULT_LOCATION_COMBINE = null;
    private final long DEFAULT_DATETIME = 0;
    private final long DEFAULT_SUN_TIME = 0;
    private final String DEFAULT_WEATHER_TEXT = null;
    private final int DEFAULT_WEATHER_ICON = 1;
    private final boolean DEFAULT_IS_DAYTIME = true;
    private final float DEFAULT_TEMPERATURE = 0;
    private final float DEFAULT_REALFEEL_TEMPERATURE = 0;
    private final float DEFAULT_RELATIVE_HUMIDITY = 0;
    private final float DEFAULT_WIND_SPEED = 0;
    private final String DEFAULT_WIND_DIRECTION = "--";
    private final int DEFAULT_UV_INDEX = 0;
    private final String DEFAULT_UV_INDEX_TEXT = "--";
    private final float DEFAULT_VISIBILITY = 0;
    private final float DEFAULT_PRESSURE = 0;
    private final float DEFAULT_MAX_TEMPERATURE = 0;
    private final float DEFAULT_MIN_TEMPERATURE = 0;
    private final int DEFAULT_DAY_RAIN_PROBABILITY = 1;
    private final int DEFAULT_NIGHT_RAIN_PROBABILITY = 0;
    private final int DEFAULT_WEATHER_TYPE = 0;
    private final long DEFAULT_LAST_UPDATE_TIME = -1;
    /**
     * Number of forecast slots that loadPreferences reads per city and that buildForecasts returns
     * for a non-null input; getForecastArrays hard-codes the same count.
     */
    private final int FORECAST_DAYS = 7;
    /**
     * Fifteen minutes, 900000 ms. refreshCityInternal serves cached data when a city was updated
     * more recently than this.
     */
    private final int REFRESH_INTERVAL = 15 * 60 * 1000;

    Context context;
    private SharedPreferences preferences;
    /**
     * City objects in display order, index-aligned with cityNames, so every insert, remove or move
     * must touch both lists at the same position.
     */
    private List cities;
    private CityLocation locationCity;
    private boolean isLocal;
    /**
     * City keys in the same order as cities; indexOfCity searches this list.
     */
    private List cityNames;
    /**
     * Key of the city shown first; reorderCities moves it to index 0. It may be null before any
     * city is known, or empty after the last city is removed.
     */
    private String defaultWoeid;
    private Map currentWeathers;
    /**
     * City key to a List of DailyWeather, one entry per forecast slot.
     */
    private Map forecasts;
    /**
     * Set by init so that loadPreferences runs once; reload clears it to force a fresh read.
     */
    private boolean initialized;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that first calls
     * getInstance; that thread must have a Looper.
     */
    private Handler handler;
    WeatherCallback cityListener;
    LoadListener updateListener;
    /**
     * One-shot callback: refreshCityData and setLocationCityInternal each report to it once and
     * then clear it.
     */
    private LoadCallback pendingCityHandler;

    /**
     * Private; createInstance is its only caller. It starts with empty collections and an empty
     * location city, and nothing is read from the file until init.
     */
    private WeatherManager(Context context) {
        this.context = context;
        handler = new Handler();
        cities = new ArrayList();
        currentWeathers = new HashMap();
        forecasts = new HashMap();
        cityNames = new ArrayList();
        locationCity = CityLocation.create();
        // reportCityCount opens the same file with the same
        // mode.
        preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        initialized = false;
    }

    /**
     * Reads the file only on the first call after construction or after reload.
     */
    public void init() {
        if (!initialized) {
            initialized = true;
            loadPreferences();
        }
    }

    /**
     * Builds the lists and maps into local copies and assigns all four fields only at the end, so
     * readers keep the previous state until then. Each saved position from 0 to size-1 that
     * loadCity turns into a city is added with its current weather and seven forecast slots.
     */
    private void loadPreferences() {
        isLocal = preferences.getBoolean(KEY_LOCAL, DEFAULT_LOCAL);
        locationCity.setKey(preferences.getString(KEY_LOCATION_WOEID, DEFAULT_LOCATION_WOEID));
        locationCity.parseAddress(preferences.getString(KEY_LOCATION_COMBINE, DEFAULT_LOCATION_COMBINE));
        defaultWoeid = preferences.getString(KEY_DEFAULT_WOEID, null);
        TemperatureUnit.setUnit(preferences.getInt(KEY_WEATHER_UNIT, DEFAULT_UNIT));
        // Number of saved positions. It is 0 when the file has never been written, which leaves
        // only the location-city path below.
        int citiesSize = preferences.getInt(KEY_CITIES_SIZE, 0);
        // 搜集所有城市返回
        List cities_back = new ArrayList();
        List cityNames_back = new ArrayList();
        HashMap currentWeathers_back = new HashMap();
        HashMap forecasts_back = new HashMap();

        for (int i = 0; i < citiesSize; ++i) {
            CityLocation city = loadCity(i);
            if (city != null) {
                String woeid = city.getKey();
                cities_back.add(city);
                cityNames_back.add(woeid);
                currentWeathers_back.put(woeid, loadCurrentWeather(woeid));
                // Reads stored days 0 to 6, then buildForecasts arranges them into slots by
                // isDayMatch.
                List list_daily = new ArrayList(FORECAST_DAYS);
                for (int j = 0; j < FORECAST_DAYS; ++j) {
                    list_daily.add(loadForecast(j, woeid));
                }
                forecasts_back.put(woeid, buildForecasts(list_daily));
            }
        }

        //定位城市：已开启定位或城市列表为空时加入
        if (isLocal || cityNames_back.size() == 0) {
            // The location city joins only when it has a key and is not among the saved cities.
            // indexOfCity still searches the previous cityNames field here, because the new list
            // is assigned at the end. On the first init that list is empty, so the default becomes
            // the location key.
            if (locationCity.getKey() != null && !cityNames_back.contains(locationCity.getKey())) {
                if (indexOfCity(defaultWoeid) == -1) {
                    defaultWoeid = locationCity.getKey();
                }
                String woeid = locationCity.getKey();
                cities_back.add(locationCity);
                cityNames_back.add(woeid);
                currentWeathers_back.put(woeid, loadCurrentWeather(woeid));
                List list_daily = new ArrayList(FORECAST_DAYS);
                for (int j = 0; j < FORECAST_DAYS; ++j) {
                    list_daily.add(loadForecast(j, woeid));
                }
                forecasts_back.put(woeid, buildForecasts(list_daily));
                // Turns location mode on even when it was saved off, because an empty city list
                // also leads here.
                isLocal = true;
            }

        }

        // Last fallback: with no saved default, the location key is used, which may itself be
        // null.
        if (defaultWoeid == null && locationCity != null) {
            defaultWoeid = locationCity.getKey();
        }

        // 城市列表
        this.cityNames = cityNames_back;
        this.cities = cities_back;
        this.currentWeathers = currentWeathers_back;
        this.forecasts = forecasts_back;
    }

    /**
     * Returns seven entries for a non-null list and an empty list for null. Slot i takes the first
     * entry whose isDayMatch(i) is true and marks it refreshing. When the inner loop ends without
     * a break, j equals the list size and a blank DailyWeather fills the slot. Example: entries
     * matching only days 0 and 2 give [match0, blank, match2, blank, blank, blank, blank].
     */
    public List buildForecasts(List list_daily) {
        List futureForecasts = new ArrayList(FORECAST_DAYS);
        if (list_daily != null) {
            for (int i = 0; i < FORECAST_DAYS; ++i) {
                int j = 0;
                for (; j < list_daily.size(); ++j) {
                    DailyWeather f = (DailyWeather) list_daily.get(j);
                    if (f != null && f.isDayMatch(i)) {
                        f.setRefreshing(true);
                        futureForecasts.add(f);
                        break;
                    }
                }
                if (j == list_daily.size()) {
                    futureForecasts.add(DailyWeather.create());
                }
            }
        }
        return futureForecasts;
    }

    /**
     * Returns a blank DailyWeather when the day has no stored datetime, which reads as -1.
     * Otherwise each stored value goes into the setter whose getter saveForecast writes back under
     * the same key: the sunrise key feeds setLastRefreshTime, the day-icon key feeds
     * setCurrentIndex, and so on. A change here must be mirrored there.
     */
    private DailyWeather loadForecast(int day, String location) {
        DailyWeather forecast = DailyWeather.create();
        long time = preferences.getLong(KEY_DATETIME_PREFIX + day + "_" + location, -1);
        if (time != -1) {
            Calendar calendar = Calendar.getInstance();
            calendar = Calendar.getInstance();
            // Calendar field 11 is HOUR_OF_DAY, 12 is MINUTE and 5 is DATE. The fallbacks are
            // today 06:30 for sunrise, 18:30 for sunset and 14:30 for moonrise, then tomorrow
            // 03:30 for moonset, keeping the current seconds.
            calendar.set(11, 6);
            calendar.set(12, 30);
            long sunrise = preferences.getLong(KEY_SUNRISE_PREFIX + day + "_" + location, calendar.getTimeInMillis());
            calendar.set(11, 18);
            long sunset = preferences.getLong(KEY_SUNSET_PREFIX + day + "_" + location, calendar.getTimeInMillis());
            calendar.set(11, 14);
            long moonrise = preferences.getLong(KEY_MOONRISE_PREFIX + day + "_" + location, calendar.getTimeInMillis());
            calendar.add(5, 1);
            calendar.set(11, 3);
            long moonset = preferences.getLong(KEY_MOONSET_PREFIX + day + "_" + location, calendar.getTimeInMillis());
            Temperature maxTemperature = loadTemperature(KEY_MAX_TEMPERATURE_PREFIX + day + "_", location, DEFAULT_MAX_TEMPERATURE, preferences);
            Temperature minTemperature = loadTemperature(KEY_MIN_TEMPERATURE_PREFIX + day + "_", location, DEFAULT_MIN_TEMPERATURE, preferences);
            int dayRainProbability = preferences.getInt(KEY_DAY_RAIN_PROBABILITY_PREFIX + day + "_" + location, DEFAULT_DAY_RAIN_PROBABILITY);
            int nightRainProbability = preferences.getInt(KEY_NIGHT_RAIN_PROBABILITY_PREFIX + day + "_" + location, DEFAULT_NIGHT_RAIN_PROBABILITY);
            // Missing icon keys read as 0.
            int dayIcon = preferences.getInt(KEY_DAY_ICON_PREFIX + day + "_" + location, 0);
            int nightIcon = preferences.getInt(KEY_NIGHT_ICON_PREFIX + day + "_" + location, 0);
            forecast.setCacheTime(time);
            forecast.setLastRefreshTime(sunrise);
            forecast.setExpireTime(sunset);
            forecast.setCreateTime(moonrise);
            forecast.setUpdateTime(moonset);
            forecast.setCurrentTemperature(maxTemperature);
            forecast.setTomorrowTemperature(minTemperature);
            forecast.setWindLevel(dayRainProbability);
            forecast.setUvLevel(nightRainProbability);
            forecast.setCurrentIndex(dayIcon);
            forecast.setForecastDays(nightIcon);
            forecast.setRefreshing(true);
        }
        return forecast;
    }

    /**
     * Reads one city's current conditions, using the DEFAULT_ values for missing keys. Each key
     * feeds the setter whose getter saveCurrentWeather writes back under the same key, for example
     * the wind-speed key into setPressure.
     */
    private WeatherInfo loadCurrentWeather(String location) {
        // Times default to 0, so a city that was never saved has update time 0, which
        // refreshCityInternal treats as long expired.
        Long observationTime = preferences.getLong(KEY_OBSERVATION_TIME_PREFIX + location, 0L);
        Long lastUpdateTime = preferences.getLong(KEY_LASTUPDATE_TIME_PREFIX + location, 0L);
        String text = preferences.getString(KEY_WEATHER_TEXT_PREFIX + location, DEFAULT_WEATHER_TEXT);
        int icon = preferences.getInt(KEY_WEATHER_ICON_PREFIX + location, DEFAULT_WEATHER_ICON);
        boolean isDaytime = preferences.getBoolean(KEY_IS_DAYTIME_PREFIX + location, DEFAULT_IS_DAYTIME);
        Temperature temperature = loadTemperature(KEY_TEMPERATURE_PREFIX, location, DEFAULT_TEMPERATURE, preferences);
        Temperature realFeelTemperature = loadTemperature(KEY_REALFEEL_TEMPERATURE_PREFIX, location, DEFAULT_REALFEEL_TEMPERATURE, preferences);
        float relativeHumidity = preferences.getFloat(KEY_RELATIVE_HUMIDITY_PREFIX + location, DEFAULT_RELATIVE_HUMIDITY);
        float speed = preferences.getFloat(KEY_WIND_SPEED_PREFIX + location, DEFAULT_WIND_SPEED);
        String direction = preferences.getString(KEY_WIND_DIRECTION_PREFIX + location, DEFAULT_WIND_DIRECTION);
        int uvIndex = preferences.getInt(KEY_UV_INDEX_PREFIX + location, DEFAULT_UV_INDEX);
        String uvText = preferences.getString(KEY_UV_INDEX_TEXT_PREFIX + location, DEFAULT_UV_INDEX_TEXT);
        float visibility = preferences.getFloat(KEY_VISIBILITY_PREFIX + location, DEFAULT_VISIBILITY);
        float pressure = preferences.getFloat(KEY_PRESSURE_PREFIX + location, DEFAULT_PRESSURE);
        WeatherInfo current = WeatherInfo.create();
        current.setDescription(text);
        current.setForecastTime(observationTime);
        current.setLastUpdateTime(lastUpdateTime);
        current.setWeatherCode(icon);
        current.setValid(isDaytime);
        current.setTodayTemperature(temperature);
        current.setTomorrowTemperature(realFeelTemperature);
        current.setHumidity(relativeHumidity);
        current.setPressure(speed);
        current.setWindDirection(direction);
        current.setAirQualityIndex(uvIndex);
        current.setWeatherIcon(uvText);
        current.setVisibility(visibility);
        current.setUvIndex(pressure);
        return current;
    }

    /**
     * Builds a Temperature from two stored floats, Celsius under keyPrefix + celsius_ + location
     * and Fahrenheit under the fahrenheit_ key, both falling back to defaultValue.
     */
    private Temperature loadTemperature(String keyPrefix, String location, float defaultValue, SharedPreferences preference) {
        return Temperature.of(preference.getFloat(keyPrefix + CELSIUS_SUFFIX + location, defaultValue), preference.getFloat(keyPrefix + FAHRENHEIT_SUFFIX + location, defaultValue));
    }

    /**
     * Passes a null key and address when position i was never saved; whatever fromKeyAndAddress
     * returns for that decides whether loadPreferences skips the position.
     */
    private CityLocation loadCity(int i) {
        return CityLocation.fromKeyAndAddress(preferences.getString(KEY_CITY_WOEID_PREFIX + i, null), preferences.getString(KEY_CITY_COMBINE_PREFIX + i, null));
    }

    /**
     * Returns 0 when never set, so isOutdated treats a fresh install as outdated.
     */
    public long getLastUpdateTime() {
        return preferences.getLong(LAST_UPDATE_KEY, 0L);
    }

    /**
     * Writes synchronously with commit and without taking lock.
     */
    public void setLastUpdateTime(long time) {
        preferences.edit().putLong(LAST_UPDATE_KEY, time).commit();
    }

    public boolean isVersionUpdated() {
        return preferences.getBoolean(VERSION_UPDATE_KEY, false);
    }

    public void setVersionUpdated(boolean value) {
        preferences.edit().putBoolean(VERSION_UPDATE_KEY, value).commit();
    }

    /**
     * Posts a RefreshTask to the handler after 100 ms, so it runs on the handler's thread, not the
     * caller's.
     */
    public void refreshDelayed() {
        handler.postDelayed(new RefreshTask(this), 100L);
    }

    /**
     * The editor is cleared first, so after a save the file holds only the keys written in this
     * method. The "isFirst" flag, the weather type, the last update time and the version flag are
     * read before the clear and put back.
     */
    final void saveToPreferences() {
        // Runs under lock so the clear and rewrite do not interleave with list changes. The whole
        // file is rebuilt on every call, so the cost grows with cities times forecast slots.
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            boolean isFirst = preferences.getBoolean("isFirst", true);
            boolean versionUpdated = isVersionUpdated();
            long lastUpdateTime = getLastUpdateTime();
            int weatherType = preferences.getInt(KEY_WEATHER_TYPE, DEFAULT_WEATHER_TYPE);
            editor.clear();
            editor.putBoolean("isFirst", isFirst);
            editor.putBoolean(VERSION_UPDATE_KEY, versionUpdated);
            editor.putLong(LAST_UPDATE_KEY, lastUpdateTime);
            editor.putInt(KEY_WEATHER_TYPE, weatherType);
            editor.putInt(KEY_WEATHER_UNIT, TemperatureUnit.getUnit());
            // These are taken from memory, so the unit set through TemperatureUnit and the
            // location state are persisted only here.
            editor.putBoolean(KEY_LOCAL, isLocal);
            // When locationCity is null, the location keys are dropped and loadPreferences reads
            // the null defaults.
            if (locationCity != null) {
                editor.putString(KEY_LOCATION_WOEID, locationCity.getKey());
                editor.putString(KEY_LOCATION_COMBINE, locationCity.toAddressString());
            }
            editor.putString(KEY_DEFAULT_WOEID, defaultWoeid);
            // The count is the list size, so positions 0 to size-1 match what loadCity reads. A
            // city without a forecast list still gets its city and current-weather keys.
            editor.putInt(KEY_CITIES_SIZE, cities.size());
            for (int i = 0; i < cities.size(); i++) {
                CityLocation city = (CityLocation) cities.get(i);
                String location = city.getKey();
                saveCity(editor, i, city);
                saveCurrentWeather(editor, location);
                List forecastList = (List) forecasts.get(location);
                if (forecastList == null)
                    continue;
                // The slot index j is stored as the day number, so the slot order from
                // buildForecasts is what loadForecast reads back.
                for (int j = 0; j < forecastList.size(); ++j)
                    saveForecast(editor, j, location, (DailyWeather) forecastList.get(j));
            }

            // commit writes synchronously while lock is held, so the calling thread waits for the
            // disk write.
            editor.commit();
        }
    }

    /**
     * Writes one key without clearing; saveToPreferences then keeps it through its
     * read-and-restore step.
     */
    private void saveWeatherType(int type) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(KEY_WEATHER_TYPE, type);
            editor.commit();
        }
    }

    /**
     * A null slot writes no keys, so loadForecast later yields a blank forecast for that day.
     */
    private void saveForecast(SharedPreferences.Editor editor, int day, String location, DailyWeather forecast) {
        if (forecast != null) {
            editor.putLong(KEY_DATETIME_PREFIX + day + "_" + location, forecast.getCacheTime());
            editor.putLong(KEY_SUNRISE_PREFIX + day + "_" + location, forecast.getLastRefreshTime());
            editor.putLong(KEY_SUNSET_PREFIX + day + "_" + location, forecast.getExpireTime());
            editor.putLong(KEY_MOONRISE_PREFIX + day + "_" + location, forecast.getCreateTime());
            editor.putLong(KEY_MOONSET_PREFIX + day + "_" + location, forecast.getUpdateTime());
            saveTemperature(KEY_MAX_TEMPERATURE_PREFIX + day + "_", location, forecast.getCurrentTemperature(), editor);
            saveTemperature(KEY_MIN_TEMPERATURE_PREFIX + day + "_", location, forecast.getTomorrowTemperature(), editor);
            editor.putInt(KEY_DAY_RAIN_PROBABILITY_PREFIX + day + "_" + location, forecast.getWindLevel());
            editor.putInt(KEY_NIGHT_RAIN_PROBABILITY_PREFIX + day + "_" + location, forecast.getUvLevel());
            editor.putInt(KEY_DAY_ICON_PREFIX + day + "_" + location, forecast.getCurrentIndex());
            editor.putInt(KEY_NIGHT_ICON_PREFIX + day + "_" + location, forecast.getForecastDays());
        }
    }

    /**
     * Writes nothing when the city has no entry in currentWeathers, leaving loadCurrentWeather to
     * fall back to defaults.
     */
    private void saveCurrentWeather(SharedPreferences.Editor editor, String location) {
        WeatherInfo currentWeather = (WeatherInfo) currentWeathers.get(location);
        if (currentWeather != null) {
            editor.putLong(KEY_OBSERVATION_TIME_PREFIX + location, currentWeather.getForecastTime());
            editor.putLong(KEY_LASTUPDATE_TIME_PREFIX + location, currentWeather.getLastUpdateTime());
            editor.putString(KEY_WEATHER_TEXT_PREFIX + location, currentWeather.getDescription());
            editor.putInt(KEY_WEATHER_ICON_PREFIX + location, currentWeather.getWeatherCode());
            editor.putBoolean(KEY_IS_DAYTIME_PREFIX + location, currentWeather.getValid());
            saveTemperature(KEY_TEMPERATURE_PREFIX, location, currentWeather.getTodayTemperature(), editor);
            saveTemperature(KEY_REALFEEL_TEMPERATURE_PREFIX, location, currentWeather.getTomorrowTemperature(), editor);
            editor.putFloat(KEY_RELATIVE_HUMIDITY_PREFIX + location, currentWeather.getHumidity());
            editor.putFloat(KEY_WIND_SPEED_PREFIX + location, currentWeather.getPressure());
            editor.putString(KEY_WIND_DIRECTION_PREFIX + location, currentWeather.getWindDirection());
            editor.putInt(KEY_UV_INDEX_PREFIX + location, currentWeather.getAirQualityIndex());
            editor.putString(KEY_UV_INDEX_TEXT_PREFIX + location, currentWeather.getWeatherIcon());
            editor.putFloat(KEY_VISIBILITY_PREFIX + location, currentWeather.getVisibility());
            editor.putFloat(KEY_PRESSURE_PREFIX + location, currentWeather.getUvIndex());
        }
    }

    private void saveCity(SharedPreferences.Editor editor, int i, CityLocation city) {
        if (city != null) {
            editor.putString(KEY_CITY_WOEID_PREFIX + i, city.getKey());
            editor.putString(KEY_CITY_COMBINE_PREFIX + i, city.toAddressString());
        }
    }

    /**
     * A null temperature leaves both keys unset, and loadTemperature then returns defaultValue for
     * both scales.
     */
    private void saveTemperature(String keyPrefix, String location, Temperature temperature, SharedPreferences.Editor editor) {
        if (temperature != null) {
            editor.putFloat(keyPrefix + CELSIUS_SUFFIX + location, temperature.getCelsius());
            editor.putFloat(keyPrefix + FAHRENHEIT_SUFFIX + location, temperature.getFahrenheit());
        }
    }

    /**
     * Starts a LocationRefresher whose LocationUpdateListener carries this manager and the given
     * key; refresh passes null.
     */
    public void refreshWithWoeid(String woeid) {
        LocationRefresher.create(context, true, new LocationUpdateListener(this, woeid));
    }

    public void refresh() {
        refreshWithWoeid(null);
    }

    /**
     * Offline, it reports cached data through refreshCityData(null). Online, it always asks the
     * service for action 1 with no key, skipping the age check in refreshCityInternal.
     */
    public void refreshLocation() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            refreshCityData(null);
        } else {
            Intent intent = new Intent(context, UpdateLocationWeatherService.class);
            intent.putExtra("action", 1);
            context.startService(intent);
        }
    }

    /**
     * Offline, it reports cached data. Online, a null woeid is resolved to the default city by
     * getCityUpdateTime, and an unlisted city gives -1, far from now, so the service is asked.
     * Example: updated 10 minutes ago gives 600000 < 900000, so cached data is reported. At 20
     * minutes, 1200000 sends action 2 with the key, or action 1 when woeid is null.
     */
    private void refreshCityInternal(String woeid) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            refreshCityData(null);
        } else {
            long lastUpdateTime = getCityUpdateTime(woeid);
            // abs also treats a stored time up to 15 minutes in the future as recent.
            long timeDis = Math.abs(System.currentTimeMillis() - lastUpdateTime);
            if (timeDis < REFRESH_INTERVAL) {
                refreshCityData(woeid);
            } else {
                Intent intent = new Intent(context, UpdateLocationWeatherService.class);
                if (woeid == null) {
                    intent.putExtra("action", 1);
                } else {
                    intent.putExtra("action", 2);
                    intent.putExtra("woeid", woeid);
                }
                context.startService(intent);
            }
        }
    }

    public void refreshCity(String woeid) {
        refreshCityInternal(woeid);
    }

    /**
     * Replaces each map only when its argument is non-null and keeps the caller's Map object
     * itself. The UI is notified either way, but the file is rewritten only when something was
     * replaced.
     */
    public void updateData(Map currentWeathers, Map forecasts) {
        synchronized (lock) {
            if (currentWeathers != null) {
                this.currentWeathers = currentWeathers;
            }
            if (forecasts != null) {
                this.forecasts = forecasts;
            }
            notifyUpdate();
            if (currentWeathers != null || forecasts != null) {
                saveToPreferences();
            }
        }
    }

    /**
     * With no pending handler, or one still requesting, listeners get a normal update. Otherwise
     * the pending handler receives an error for woeid and is cleared. The current state is saved
     * in both cases.
     */
    public void refreshCityData(String woeid) {
        synchronized (lock) {
            if (pendingCityHandler == null || pendingCityHandler.isRequesting()) {
                notifyUpdate();
            } else {
                pendingCityHandler.onErrorMessage(woeid);
                clearPendingCityHandler();
            }
            saveToPreferences();
        }
    }

    /**
     * Broadcasts first, then posts NotifyReadyTask so in-process listeners run on the handler's
     * thread.
     */
    public void notifyUpdate() {
        context.sendBroadcast(new Intent(ACTION_WEATHER_UPDATE_UI));
        handler.post(new NotifyReadyTask(this));
    }

    /**
     * Returns -1 when defaultWoeid is null, empty or no longer listed.
     */
    public int getCurrentIndex() {
        return indexOfCity(defaultWoeid);
    }

    /**
     * Returns the live list, so a caller that modifies it bypasses lock and the parallel
     * cityNames.
     */
    public List getCities() {
        return cities;
    }

    /**
     * Copies lastRefreshTime and expireTime from the second forecast slot; loadForecast fills
     * these from the sunrise and sunset keys. With fewer than two slots or an unknown city, the
     * SunTimes stays as created.
     */
    public SunTimes getWindInfo(String location) {
        SunTimes result = SunTimes.create();
        List daily_list = (List) forecasts.get(location);
        DailyWeather day = getSecondForecast(daily_list);
        if (day != null) {
            result.setSunrise(day.getLastRefreshTime());
            result.setSunset(day.getExpireTime());
        }
        return result;
    }

    /**
     * Fills five seven-slot arrays, leaving -1000 for missing temperatures and icons and -1 for
     * missing rain chances. A non-empty list is read at indexes 0 to 6, so it must hold at least
     * seven entries, as buildForecasts produces.
     */
    public DropWaterInfo getForecastArrays(String city) {
        DropWaterInfo result = DropWaterInfo.create();
        List list_daily = (List) forecasts.get(city);
        WeatherInfo weather = (WeatherInfo) currentWeathers.get(city);
        int[] maxTemperatures = new int[] {-1000, -1000, -1000, -1000, -1000, -1000, -1000};
        int[] minTemperatures = new int[] {-1000, -1000, -1000, -1000, -1000, -1000, -1000};
        int[] icons = new int[] {-1000, -1000, -1000, -1000, -1000, -1000, -1000};
        int[] dayRainProbabilities = new int[] {-1, -1, -1, -1, -1, -1, -1};
        int[] nightRainProbabilities = new int[] {-1, -1, -1, -1, -1, -1, -1};

        if (list_daily == null || list_daily.size() == 0) {
        } else {
            for (int i = 0; i < 7; i++) {
                DailyWeather daily = (DailyWeather) list_daily.get(i);
                if (daily == null) {
                } else {
                    maxTemperatures[i] = daily.getCurrentTemperature().getDisplayValue();
                    minTemperatures[i] = daily.getTomorrowTemperature().getDisplayValue();
                    // With no current weather, or its flag stored under the is-daytime key false,
                    // the night-icon value is used; otherwise the day-icon value.
                    if (weather == null || !weather.getValid()) {
                        icons[i] = daily.getForecastDays();
                    } else {
                        icons[i] = daily.getCurrentIndex();
                    }

                    // Rain chances are copied only from slots marked refreshing, which
                    // buildForecasts sets on every matched entry.
                    if (daily.getRefreshing()) {
                        dayRainProbabilities[i] = daily.getWindLevel();
                        nightRainProbabilities[i] = daily.getUvLevel();
                    }
                }
            }
        }
        result.setMaxTemperatures(maxTemperatures);
        result.setMinTemperatures(minTemperatures);
        result.setIcons(icons);
        result.setDayRainProbabilities(dayRainProbabilities);
        result.setNightRainProbabilities(nightRainProbabilities);
        return result;
    }

    /**
     * Ignores null or key-less cities. A listed key only replaces the stored object through
     * updateCity. A new key is appended, becomes the default when the list was empty, and is saved
     * through updateCity. It is then moved by reorderCities, announced, refreshed and counted.
     */
    public void addCity(CityLocation city) {
        if (city == null || TextUtils.isEmpty(city.getKey())) {
            return;
        }
        synchronized (lock) {
            if (hasCity(city.getKey())) {
                syncCity(city);
            } else {
                String woeid = city.getKey();
                if (cities.size() == 0) {
                    defaultWoeid = city.getKey();
                }
                cities.add(city);
                cityNames.add(woeid);
                syncCity(city);
                reorderCities();
                notifyCityAdded(city);
                // May report cached data or start the service, as decided in refreshCityInternal.
                refreshCity(city.getKey());
                HiAnalytics.submitEvent(context, 62001302, "2");
            }
        }
    }

    /**
     * Posted, so WeatherResultTask runs later on the handler's thread.
     */
    private void notifyCityAdded(CityLocation city) {
        handler.post(new WeatherResultTask(this, city));
    }

    public CityLocation getCity(String woeid) {
        int i = indexOfCity(woeid);
        return i != -1 ? (CityLocation) cities.get(i) : null;
    }

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Does nothing unless the key is listed. The listener hears of the removal before the lists
     * change. Removing the location city clears its key and turns location mode off. A default
     * that is no longer listed falls to the location key while location mode is on, else the first
     * remaining key, else an empty string. Example: removing default B from [B, L, A] with
     * location on makes L the default.
     */
    public void removeCity(CityLocation city) {
        if (city == null) {
            return;
        }
        synchronized (lock) {
            String woeid = city.getKey();
            if (cityNames.contains(woeid)) {
                notifyCityRemovedListener(woeid);
                cityNames.remove(woeid);
                // cities removes by CityLocation equals, while cityNames removes by key.
                cities.remove(city);
                currentWeathers.remove(woeid);
                forecasts.remove(woeid);

                if (locationCity != null && locationCity.equals(city)) {
                    locationCity.setKey(null);
                    isLocal = false;
                }

                if (indexOfCity(defaultWoeid) == -1) {
                    if (isLocal) {
                        defaultWoeid = locationCity.getKey();
                    } else if (cityNames.size() > 0) {
                        defaultWoeid = (String) cityNames .get(0);
                    } else {
                        defaultWoeid = "";
                    }
                }

                reorderCities();
                notifyCityRemoved(woeid);
                saveToPreferences();
                HiAnalytics.submitEvent(context, 62001302, "3");
            }
        }
    }

    /**
     * Sends the UI broadcast and posts an ErrorTask carrying the removed key to the handler.
     */
    private void notifyCityRemoved(String woeid) {
        context.sendBroadcast(new Intent(ACTION_WEATHER_UPDATE_UI));
        handler.post(new ErrorTask(this, woeid));
    }

    private void notifyCityRemovedListener(String woeid) {
        if (cityListener != null) {
            cityListener.onLocationError(woeid);
        }
    }

    private void syncCity(CityLocation city) {
        updateCity(city);
    }

    public boolean hasCity(String woeid) {
        return cityNames.contains(woeid);
    }

    /**
     * Falls back to locationCity when the default is not listed, so the result may have a null
     * key.
     */
    public CityLocation getCurrentCity() {
        return getCurrentIndex() == -1 ? getLocationCity() : (CityLocation) cities .get(getCurrentIndex());
    }

    public Map getCurrentWeathers() {
        return currentWeathers;
    }

    public Map getForecasts() {
        return forecasts;
    }

    /**
     * Replaces a listed city in place under the same key; unknown keys are ignored. For the
     * location city, only its address is copied into locationCity, which stays a separate object.
     */
    public void updateCity(CityLocation city) {
        if (city == null) {
            return;
        }
        synchronized (lock) {
            int i = indexOfCity(city.getKey());
            if (i == -1) {
                return;
            }
            cities.set(i, city);
            if (isLocationCity(city)) {
                locationCity.parseAddress(city.toAddressString());
            }
            notifyCityUpdated(city);
            reorderCities();
            saveToPreferences();
        }
    }

    /**
     * Sends the broadcast, then calls the update listener directly on the caller's thread, while
     * lock is still held.
     */
    private void notifyCityUpdated(CityLocation city) {
        context.sendBroadcast(new Intent(ACTION_WEATHER_UPDATE_UI));
        if (updateListener != null) {
            updateListener.onWeatherReceived(city);
        }
    }

    public void setLocationCity(CityLocation city) {
        setLocationCityInternal(city, null, 16);
    }

    /**
     * Accepts the new location city only with a non-empty key. The default follows the location
     * when there is no default or it was the old location key. A listed old location entry is
     * overwritten in place in both lists, so addCity finds the key and only updates it; otherwise
     * addCity appends and refreshes the city. locationCity is rebuilt as a new object from the new
     * key and address.
     */
    public void setLocationCityInternal(CityLocation city, String source, int type) {
        if (city != null && !TextUtils.isEmpty(city.getKey()) ) {
            synchronized (lock) {
                if (defaultWoeid == null || (defaultWoeid != null && defaultWoeid.equals(locationCity.getKey()))) {
                    defaultWoeid = city.getKey();
                }
                int i = indexOfCity(locationCity.getKey());
                if (i != -1) {
                    cities.set(i, city);
                    cityNames.set(i, city.getKey());
                }
                addCity(city);
                locationCity = CityLocation.fromKeyAndAddress(city.getKey(), city.toAddressString());
                isLocal = true;
                reorderCities();
                notifyCityUpdated(locationCity);
                saveToPreferences();
            }
        }
        // Runs even for a null or key-less city, so a pending request gets an answer and is
        // cleared.
        if (pendingCityHandler != null && pendingCityHandler.isRequesting()) {
            pendingCityHandler.onWeatherReceived(city);
            clearPendingCityHandler();
        }

        // Desktop requests report analytics only while the isFirst flag is true, then store false.
        // Other sources report on every call.
        if (WeatherManager.SOURCE_DESKTOP.equals(source)) {
            boolean isFirst = preferences.getBoolean("isFirst", true);
            if (isFirst) {
                synchronized (lock) {
                    preferences.edit().putBoolean("isFirst", false).commit();
                }
                // 统计: 定位是否成功
                if (city != null && city.getKey() != null) {
                    HiAnalytics.submitEvent(context, 62001301, "1");
                } else {
                    HiAnalytics.submitEvent(context, 62001301, "0");
                }
                // 统计: 系统定位是否开启
                if (LocationSettings.isEnabled(context)) {
                    HiAnalytics.submitEvent(context, 62001304, "0");
                } else {
                    HiAnalytics.submitEvent(context, 62001304, "1");
                }
                // 统计: 城市来源(只在桌面首次使用时统计)
                sendSourceAnalytics(type);
            }
        } else {
            if (city != null && city.getKey() != null) {
                HiAnalytics.submitEvent(context, 62001302, "5");
            } else {
                HiAnalytics.submitEvent(context, 62001302, "4");
            }
        }
    }

    /**
     * Maps type by position through two parallel arrays: 32 gives "0", 1 gives "1", 2 gives "2", 4
     * gives "3" and 16 gives "4". setLocationCity passes 16, and any other type sends nothing.
     */
    private void sendSourceAnalytics(int type) {
        int[] sources = new int[] { 32, 1, 2, 4, 16 };
        String[] codes = new String[] { "0", "1", "2", "3", "4" };
        for (int i = 0; i < sources.length; i++) {
            if (type == sources[i]) {
                HiAnalytics.submitEvent(context, 62001306, codes[i]);
                return;
            }
        }
    }

    /**
     * Makes two moves in order: first the location city to index 0, then the default city to index
     * 0. The default ends first and the location second when they differ. Example: [A, B, L] with
     * default B becomes [L, A, B], then [B, L, A].
     */
    private void reorderCities() {
        int location;
        if (locationCity != null) {
            location = indexOfCity(locationCity.getKey());
        } else {
            location = -1;
        }

        if (location != -1 && location != 0) {
            cities.remove(location);
            cityNames.remove(location);
            // Inserts the locationCity object itself, which may differ from the object that stood
            // at that index.
            cities.add(0, locationCity);
            cityNames.add(0, locationCity.getKey());
        }

        int defaultIndex = indexOfCity(defaultWoeid);
        if (defaultIndex != -1 && defaultIndex != 0) {
            CityLocation city1 = (CityLocation) cities.get(defaultIndex);
            cities.remove(defaultIndex);
            cityNames.remove(defaultIndex);
            cities.add(0, city1);
            cityNames.add(0, defaultWoeid);
        }
    }

    /**
     * Creates nothing for a null context; getInstance ignores the boolean result.
     */
    private static boolean createInstance(Context context) {
        if (context != null && instance == null) {
            instance = new WeatherManager(context);
            return true;
        }
        return false;
    }

    /**
     * Creation is double-checked under the class lock. init runs in that block only when the
     * instance was null on entry, so re-reading the file later needs reload.
     */
    public static WeatherManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WeatherManager.class) {
                if (instance == null) {
                    createInstance(context);
                }

                if (!instance.initialized) {
                    instance.init();
                }
            }
        }

        return instance;
    }

    /**
     * Re-reads the file and replaces the lists and maps, dropping any in-memory changes that were
     * not saved.
     */
    public void reload() {
        initialized = false;
        init();
    }

    /**
     * Passes the current weather and second forecast slot to CurrentWeather.load; either may be
     * null for an unknown city.
     */
    public CurrentWeather getWeatherDetail(String city) {
        WeatherInfo current = (WeatherInfo) currentWeathers.get(city);
        List list_daily = (List) forecasts.get(city);
        DailyWeather day = getSecondForecast(list_daily);
        CurrentWeather currentWeather = new CurrentWeather();
        currentWeather.load(context, current, day);
        return currentWeather;
    }

    /**
     * Index 1 is the slot for which isDayMatch(1) held in buildForecasts; returns null with fewer
     * than two slots.
     */
    private DailyWeather getSecondForecast(List list_daily) {
        DailyWeather day = null;
        if (list_daily != null && list_daily.size() > 1) {
            day = (DailyWeather) list_daily.get(1);
        }
        return day;
    }

    public void setCityListener(WeatherCallback cityListener) {
        this.cityListener = cityListener;
    }

    public void setUpdateListener(LoadListener loadListener) {
        updateListener = loadListener;
    }

    public void setPendingCityHandler(LoadCallback pendingCityHandler) {
        this.pendingCityHandler = pendingCityHandler;
    }

    public void clearPendingCityHandler() {
        setPendingCityHandler(null);
    }

    public CityLocation getLocationCity() {
        return locationCity;
    }

    // 超过4小时或不在同一天时返回true
    public boolean isOutdated() {
        // Example: a last update at 23:30 with now at 00:10 is only 40 minutes, under 14400000 ms,
        // but the yyyy-MM-dd dates differ, so it counts as outdated. An unset time of 0 falls
        // under the four-hour rule.
        long lastUpdateTime = getLastUpdateTime();
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastUpdateTime > 14400 * 1000L) {
            return true;
        } else {
            String lastUpdateDate = String.valueOf(DateFormat.format( "yyyy-MM-dd", lastUpdateTime));
            String currentDate = String.valueOf(DateFormat.format( "yyyy-MM-dd", currentTime));
            if (!lastUpdateDate.equalsIgnoreCase(currentDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static, so it can run before getInstance. It buckets the saved count into 0, 1, 2, 3, or 4
     * and more; a negative count sends nothing.
     */
    public static void reportCityCount(Context context) {
        int citiesSize = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getInt( KEY_CITIES_SIZE, 0);
        if ( citiesSize == 0 )
            HiAnalytics.submitEvent(context, 62001303, "0");
        else if ( citiesSize == 1 )
            HiAnalytics.submitEvent(context, 62001303, "1");
        else if ( citiesSize == 2 )
            HiAnalytics.submitEvent(context, 62001303, "2");
        else if ( citiesSize == 3 )
            HiAnalytics.submitEvent(context, 62001303, "3");
        else if ( citiesSize >= 4 )
            HiAnalytics.submitEvent(context, 62001303, "4");
    }

    public int getCityCount() {
        return cities.size();
    }

    /**
     * Creates a state when none is passed. The entry is null when no city is listed, but the
     * location is still set to getCurrentCity. Temperature and update time come from the default
     * city's weather; without it, the index is -1000 and the icon -1. The icon comes from the
     * second forecast slot: the day-icon value when the flag is true, else the night-icon value,
     * and setLoaded gets the negated flag.
     */
    public WidgetState fillWidgetState(WidgetState widgetState) {
        if (widgetState == null) {
            widgetState = WidgetState.create();
        }

        CityLocation city = getCurrentCity();
        widgetState.setEntry(getCityCount() == 0 ? null : city);
        WeatherInfo currentWeather = (WeatherInfo) currentWeathers.get(defaultWoeid);
        List forecast_list = (List) forecasts.get(city.getKey());
        DailyWeather forecast_1day = getSecondForecast(forecast_list);
        widgetState.setLocation(city);
        if (currentWeather != null) {
            Temperature temperature = currentWeather.getTodayTemperature();
            widgetState.setIndex(temperature == null ? Temperature.create().getDisplayValue() : temperature.getDisplayValue());
            if (forecast_1day != null) {
                widgetState.setLoaded(!currentWeather.getValid());
                widgetState.load(context, currentWeather.getValid() ? forecast_1day.getCurrentIndex() : forecast_1day.getForecastDays());
            }
            widgetState.setUpdateTime(currentWeather.getForecastTime());
        } else {
            widgetState.setIndex(-1000);
            widgetState.load(context, -1);
        }
        // getCityUpdateTime gives -1 when the current city is not listed or has no weather.
        widgetState.setExpireTime(getCityUpdateTime(city.getKey()));
        int type = widgetState.getStyle();
        // The style is saved as the weather type right away, because saveToPreferences only
        // copies back the stored value.
        saveWeatherType(type);
        return widgetState;
    }

    /**
     * True only with location mode on, a keyed city and a locationCity equal to it.
     */
    public boolean isLocationCity(CityLocation cityLocation) {
        return isLocal && cityLocation != null && cityLocation.getKey() != null && locationCity != null ? locationCity .equals(cityLocation) : false;
    }

    public boolean isDefaultCity(CityLocation cityLocation) {
        return cityLocation != null && defaultWoeid != null ? defaultWoeid.equals(cityLocation.getKey()) : false;
    }

    /**
     * Ignores unlisted cities. Moves the chosen city to index 0 and, with location mode on and a
     * different city chosen, moves the location city to index 1, the same order reorderCities
     * produces. Listeners are notified only when an update listener is set; the file is always
     * rewritten.
     */
    public void setDefaultCity(CityLocation cityLocation) {
        if (cityLocation == null || !hasCity(cityLocation.getKey())) {
            return;
        }
        synchronized (lock) {
            defaultWoeid = cityLocation.getKey();
            int i = indexOfCity(cityLocation.getKey());
            cityNames.remove(i);
            cities.remove(i);
            cityNames.add(0, cityLocation.getKey());
            cities.add(0, cityLocation);
            if (isLocal && !locationCity.equals(cityLocation)) {
                i = indexOfCity(locationCity.getKey());
                cityNames.remove(i);
                cities.remove(i);
                cityNames.add(1, locationCity.getKey());
                cities.add(1, locationCity);
            }

            if (updateListener != null) {
                notifyUpdate();
            }
            saveToPreferences();
        }
    }

    /**
     * A null key means the default city. Returns -1 for an unlisted city or one without current
     * weather; otherwise returns its WeatherInfo last update time.
     */
    public long getCityUpdateTime(String woeid) {
        if (woeid == null) {
            woeid = defaultWoeid;
        }
        int i = indexOfCity(woeid);
        if (i == -1) {
            return -1L;
        }

        WeatherInfo weather = (WeatherInfo) currentWeathers.get(woeid);

        return weather != null ? weather.getLastUpdateTime() : -1L;
    }

    /**
     * The position in cityNames is also the city's position in cities; returns -1 when the key is
     * not listed.
     */
    public int indexOfCity(String woeid) {
        return cityNames.indexOf(woeid);
    }
}
