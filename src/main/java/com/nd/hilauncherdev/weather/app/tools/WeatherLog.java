/*
 * Writes debug, error, info, verbose and warning messages under one log tag, each followed by the
 * milliseconds since the last startTimer call. The start time is one static field shared by all
 * callers, so each startTimer call resets the base for everyone.
 */
package com.nd.hilauncherdev.weather.app.tools;

import android.util.Log;

public class WeatherLog {
	private final static String LOG_TAG = "weather_log";
	/**
	 * Zero until startTimer runs, so times logged before then count from the Unix epoch.
	 */
	private static long startTimeMillis = 0L;
	
	public static void startTimer() {
		startTimeMillis = System.currentTimeMillis();
	}
	
	public static long getElapsedTime() {
		return System.currentTimeMillis() - startTimeMillis;
	}
	
	public static void logDebug(String msg) {
        Log.d(LOG_TAG, msg + ", currentTime = " + getElapsedTime());
    }
    
    public static void logError(String msg) {
        Log.e(LOG_TAG, msg + ", currentTime = " + getElapsedTime());
    }
    
    public static void logInfo(String msg) {
        Log.i(LOG_TAG, msg + ", currentTime = " + getElapsedTime());
    }
    
    public static void logVerbose(String msg) {
        Log.v(LOG_TAG, msg + ", currentTime = " + getElapsedTime());
    }
    
    public static void logWarning(String msg) {
        Log.w(LOG_TAG, msg + ", currentTime = " + getElapsedTime());
    }
}
