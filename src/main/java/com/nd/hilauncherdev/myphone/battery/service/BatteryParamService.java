package com.nd.hilauncherdev.myphone.battery.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by alarm to learn the discharge and charge coefficients from the logged sessions.
 * ParamUpdateThread does the work, schedules the next run and stops the service.
 */
public class BatteryParamService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new ParamUpdateThread(this).start();
		return START_NOT_STICKY;
	}
}
