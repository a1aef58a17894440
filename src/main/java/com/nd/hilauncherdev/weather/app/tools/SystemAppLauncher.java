/*
 * Starts system apps from the weather screens: a calendar, a clock app or the date settings, each
 * one the fallback of the one before. openCalendar falls back to openClockApp when no calendar
 * activity exists, and openClockApp falls back to openDateSettings when the theme resolver returns
 * no clock component. Each launch uses FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start
 * it, and applies the app's enter and exit animation only when the context is an Activity.
 */
package com.nd.hilauncherdev.weather.app.tools;

import com.dalneno.android.launcher91.weather.R;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.weather.provider.api.SdkVersion;

public class SystemAppLauncher {
	
	public static final String ALARM_ACTION = "android.intent.action.SHOW_ALARMS";

	public SystemAppLauncher() {
	}
	
	public static void openCalendar(Context context) {
    	try {
    		ComponentName component;
    		Intent intent = new Intent();
    		
    		// Froyo and later use the com.android.calendar package; older releases use the Google
    		// calendar package with the same activity class.
    		if(SdkVersion.getSdkVersion() >= Build.VERSION_CODES.FROYO) {
    			component = new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity");
    		} else {
    			component = new ComponentName("com.google.android.calendar", "com.android.calendar.LaunchActivity");
    		}
    		
    		intent.setComponent(component);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		context.startActivity(intent);
    		if (context instanceof Activity) {
    			((Activity)context).overridePendingTransition(R.anim.activity_start_anim_in, R.anim.activity_anim_out);
    		}
    	} catch (ActivityNotFoundException anfe) {
    		// Reached when the chosen calendar activity is not installed, so the clock app is
    		// tried next.
    		openClockApp(context);
    	}
	}

	/**
	 * 打开日期设置
	 */
	public static void openDateSettings(Context context) {
		// Any failure is swallowed here, including a missing settings screen, so this last step of
		// the chain opens nothing rather than throwing.
		try{
			Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity)context).overridePendingTransition(R.anim.activity_start_anim_in, R.anim.activity_anim_out);
			}
		}catch(Exception e){
			
		}
	}

	public static void openClockApp(Context context) {
		ComponentName component = ThemeComponentResolver.getInstance()
				.resolveComponent("com.android.alarmclock|com.android.alarmclock.alarmclock");
		if(component != null) {
			startComponent(context, component.getPackageName(), component.getClassName());
		} else {
			openDateSettings(context);
		}
	}
	
	private static void startComponent(Context context, String packageName, String className) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, className));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity)context).overridePendingTransition(R.anim.activity_start_anim_in, R.anim.activity_anim_out);
		}
	}

}
