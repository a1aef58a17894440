/*
 * Sends analytics events through the Facebook SDK's app-events logger. init must run once with the
 * Application before events are logged. Each submitEvent overload packs zero or one string
 * parameter into a Bundle and passes it to startFBService, which builds a new logger from the
 * application context for every event.
 */
package com.nd.hilauncherdev.kitset.Analytics.facebook;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class FBAnalytics {

	// Facebook 初始化
	public static void init(Application application){
		FacebookSdk.sdkInitialize(application.getApplicationContext());
		AppEventsLogger.activateApp(application);
	}

	public static void submitEvent(Context context, String eventName){
		startFBService(context, eventName, null);
	}

	public static void submitEvent(Context context, String eventName, String key){
		Bundle params = new Bundle();
		// The key is stored as both the parameter name and its value, so submitEvent(ctx, "x",
		// "news") logs the parameter news=news.
		params.putString(key, key);
		startFBService(context, eventName, params);
	}

	public static void submitEvent(Context context, String eventName, String key, String value){
		Bundle parameters = new Bundle();
		parameters.putString(key, value);
		startFBService(context, eventName, parameters);
	}

	private static void startFBService(Context context, String eventName,Bundle params){
		AppEventsLogger logger = AppEventsLogger.newLogger(context.getApplicationContext());
		logger.logEvent( eventName,params);
	}
}
