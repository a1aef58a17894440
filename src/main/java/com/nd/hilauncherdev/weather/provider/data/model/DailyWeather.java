/*
 * Holds one day's cached weather: timestamps, today's and tomorrow's temperatures, wind and UV
 * levels, a refreshing flag, a forecast length and a current index. Instances come only from
 * create(), which starts with refreshing set to false. The temperature getters never return null;
 * they give a fresh default Temperature when none is set. isDayMatch compares the cache timestamp
 * with a day offset from today.
 */
package com.nd.hilauncherdev.weather.provider.data.model;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Daily weather模型类
 */
public class DailyWeather {

    /**
     * Epoch milliseconds read by isDayMatch; the other four timestamps are only stored and
     * returned by this class.
     */
    private long cacheTime;
    private long lastRefreshTime;
    private long expireTime;
    private long createTime;
    private long updateTime;

    private Temperature currentTemperature;
    //明天温度
    private Temperature tomorrowTemperature;

    // 风力
    private int windLevel;

    // UV指数
    private int uvLevel;

    // 是否正在刷新
    private boolean refreshing;

    private int forecastDays;

    private int currentIndex;

    /**
     * Constructor
     */
    private DailyWeather() {
        setRefreshing(false);
    }

    /**
     * Create a new DailyWeather object
     *
     * @return a new DailyWeather object
     */
    public static DailyWeather create() {
        return new DailyWeather();
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Temperature getCurrentTemperature() {
        // The fallback is a new object on each call, so changes made to it are not kept.
        return currentTemperature == null ? new Temperature() : currentTemperature;
    }

    public void setCurrentTemperature(Temperature currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public Temperature getTomorrowTemperature() {
        return tomorrowTemperature == null ? new Temperature() : tomorrowTemperature;
    }

    public void setTomorrowTemperature(Temperature tomorrowTemperature) {
        this.tomorrowTemperature = tomorrowTemperature;
    }

    public int getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(int windLevel) {
        this.windLevel = windLevel;
    }

    public int getUvLevel() {
        return uvLevel;
    }

    public void setUvLevel(int uvLevel) {
        this.uvLevel = uvLevel;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public int getForecastDays() {
        return forecastDays;
    }

    public void setForecastDays(int forecastDays) {
        this.forecastDays = forecastDays;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * days counts from 1: 1 means today and 2 means tomorrow, so 0 means yesterday. For example,
     * with days = 2, any cacheTime within tomorrow's calendar day matches.
     */
    @SuppressWarnings("deprecation")
    public boolean isDayMatch(int days) {
        // Compares calendar dates in the default time zone, not elapsed time, so a cacheTime from
        // late yesterday fails for days = 1 even a minute after midnight.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(this.cacheTime);
        calendar2.add(Calendar.DATE, days - 1);
        // cacheDay holds today plus days - 1, and day holds the date of cacheTime; both are
        // formatted the same way before the string compare.
        String cacheDay = DateFormat.format("yyyy-MM-dd", calendar2.getTime()).toString();
        String day = DateFormat.format("yyyy-MM-dd", calendar1.getTime()).toString();
        return cacheDay.equals(day);
    }

}
