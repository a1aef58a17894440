/*
 * Data holder for one city's weather report: description, weather code and icon, a validity flag,
 * update and forecast times, today's and tomorrow's temperatures, and readings such as humidity,
 * pressure, wind direction, air quality, visibility and UV index. Unlike DailyWeather, its
 * temperature getters return the stored value as is, so they yield null until set. It has no logic
 * beyond getters and setters, and create() only calls the constructor.
 */
package com.nd.hilauncherdev.weather.provider.data.model;

public class WeatherInfo {

    /**
     * Starts at 0 until set; the explicit initializer matches Java's default for long.
     */
    private long forecastTime = 0l;
    private String description;
    private int weatherCode;
    /**
     * Defaults to false, so a new instance counts as not valid until setValid(true) is called.
     */
    private boolean valid;
    private String cityCode;
    /**
     * Stored and returned as given; this class never sets or compares it against the current time.
     */
    private long lastUpdateTime;
    private Temperature todayTemperature;
    private Temperature tomorrowTemperature;
    /**
     * Numeric readings read as 0 when unset, and this class does not tell that apart from a real
     * reading of 0.
     */
    private float humidity;
    private float pressure;
    private String windDirection;
    private int airQualityIndex;
    private String weatherIcon;
    private float visibility;
    private float uvIndex;

    /**
     * Create a new WeatherInfo object
     *
     * @return a new WeatherInfo object
     */
    public static WeatherInfo create() {
        return new WeatherInfo();
    }

    public long getForecastTime() {
        return forecastTime;
    }

    public void setForecastTime(long forecastTime) {
        this.forecastTime = forecastTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Returns null when unset, so callers must check before reading a temperature from it.
     */
    public Temperature getTodayTemperature() {
        return todayTemperature;
    }

    public void setTodayTemperature(Temperature todayTemperature) {
        this.todayTemperature = todayTemperature;
    }

    public Temperature getTomorrowTemperature() {
        return tomorrowTemperature;
    }

    public void setTomorrowTemperature(Temperature tomorrowTemperature) {
        this.tomorrowTemperature = tomorrowTemperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public float getPressure() {
        return pressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public int getAirQualityIndex() {
        return airQualityIndex;
    }

    public void setAirQualityIndex(int airQualityIndex) {
        this.airQualityIndex = airQualityIndex;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public float getVisibility() {
        return visibility;
    }

    public void setVisibility(float visibility) {
        this.visibility = visibility;
    }

    public float getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(float uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
