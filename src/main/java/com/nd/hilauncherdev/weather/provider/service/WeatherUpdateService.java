/*
 * Service that reschedules itself with AlarmManager on every start, and refreshes weather when
 * WeatherManager reports the data as outdated. The next alarm is set at least four hours ahead. It
 * is then pushed forward an hour at a time until it lands between 08:00 and 21:59, and a wakeup
 * alarm restarts this service at that moment.
 */
package com.nd.hilauncherdev.weather.provider.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.util.Log;

import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

import java.util.Calendar;

public class WeatherUpdateService extends Service{

	//更新间隔，毫秒
	private static final int updateIntervalMillis = 60 * 60 * 1000;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		Intent updateIntent = new Intent();
		updateIntent.setClass(this, WeatherUpdateService.class);

		// Request code 0 and no flags give an equal PendingIntent on every start, so each new
		// alarm replaces the one set before.
		PendingIntent pendingIntent = PendingIntent.getService(this, 0, updateIntent, 0);

		long nextUpdateTime = nextUpdateTime();

		//设置下一次天气更新的闹钟
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, nextUpdateTime, pendingIntent);

		Log.e("weatherdev", "next update time:"+(DateFormat.format("yyyy-MM-dd HH:mm:ss", nextUpdateTime)));

		WeatherManager weatherManager = WeatherManager.getInstance(getApplicationContext());

		if (weatherManager.isOutdated()){
			//更新天气
			weatherManager.refreshCity(null);
			weatherManager.setLastUpdateTime(System.currentTimeMillis());
		}
	}

	//获取下一次更新时间，至少4小时后，非活动时间会自动跳过
	private long nextUpdateTime(){
		Calendar next = Calendar.getInstance();
		//加4小时
		next.setTimeInMillis(next.getTimeInMillis() + 4 * 60 * 60 * 1000);

		boolean activeTime = isWithinActiveHours(next);

		// Example: a start at 19:30 plus four hours gives 23:30. Adding one hour at a time passes
		// 00:30 through 07:30 and stops at 08:30 the next morning.
		while (!activeTime){
			//每次后移1小时
			next.setTimeInMillis(next.getTimeInMillis() + updateIntervalMillis);
			activeTime = isWithinActiveHours(next);
		}
		return next.getTimeInMillis();
	}

	//是否是活动时间
	private boolean isWithinActiveHours(Calendar next){
		//[8, 22)
		int hour = next.get(Calendar.HOUR_OF_DAY);
		return (hour < 22 && hour >= 8);
	}

}
