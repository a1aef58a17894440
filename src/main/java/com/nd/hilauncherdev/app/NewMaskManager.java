/*
 * Decides when a special shortcut should be flagged again by storing a timestamp per intent action
 * in the "settings" SharedPreferences. recordItemShown stamps the current time and arms an alarm
 * one interval ahead. isRefreshDue turns true once that interval has passed since the stamp, or at
 * once after RefreshMaskTask, run through scheduleRefresh, resets the stamp to 0. getInstance
 * hands out one shared instance, so every caller uses the same preferences handle, Handler and
 * runnable.
 */
package com.nd.hilauncherdev.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.ShortcutActions;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

public class NewMaskManager {
	
	/**
	 * Created lazily under lock, so concurrent first calls still get a single instance.
	 */
	private static NewMaskManager instance;
	private static Object lock = new Object();
	
	public static final String ACTION_REFRESH_NEW_MASK = "com.nd.android.launcher91.ACTION_REFRESH_NEW_MASK";

	private SharedPreferences prefs;
	
	/**
	 * Two days in milliseconds, used both as the threshold in isRefreshDue and as the delay in
	 * scheduleRefresh and scheduleAlarm.
	 */
	private long refreshInterval = DateUtils.DAY_IN_MILLIS * 2;
	/**
	 * The no-argument Handler binds to the looper of the thread that first calls getInstance, and
	 * refreshRunnable runs there.
	 */
	private Handler handler = new Handler();
	private Runnable refreshRunnable = new RefreshMaskTask(this);
	
	private NewMaskManager(){
		this.prefs = LauncherImageUtil.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
	
	public static NewMaskManager getInstance(){
		synchronized (lock){
			if (instance == null){
				instance = new NewMaskManager();
			}
			return instance;
		}
	}

    /**
     * True when the item is the "need" one-key shortcut and its stamp is due, or the "play"
     * one-key shortcut and its stamp is due; any other item gives false.
     */
    public boolean needsOneKeyPrompt(Context context, ItemInfo item){
        return (isOneKeyNeedAction(item)
                    && isRefreshDue("com.nd.android.launcher91.ONE_KEY_PHONE_NEED"))
                || (isOneKeyPlayAction(item)
                    && isRefreshDue("com.nd.android.launcher91.ONE_KEY_PHONE_PLAY"));
    }

    public boolean isRefreshDue(String name){
        // A missing key loads as 0, so an action that was never stamped is due at once; a stamp
        // from 47 hours ago gives 47 h < 48 h and returns false.
        return System.currentTimeMillis() - loadTimestamp(name) >= refreshInterval;
    }

    public boolean isOneKeyNeedAction(ItemInfo item){
        // Requires both an AppInfo and itemType 2015, then an exact action match; a null intent
        // returns false instead of throwing.
        if (item instanceof AppInfo && item.itemType == 2015){
            AppInfo appItem = (AppInfo)item;
            if (appItem.intent != null && "com.nd.android.launcher91.ONE_KEY_PHONE_NEED".equals(appItem.intent.getAction())){
                return true;
            }
        }
        return false;
    }

    public boolean isOneKeyPlayAction(ItemInfo item){
        if (item instanceof AppInfo && item.itemType == 2015){
            AppInfo appItem = (AppInfo)item;
            if (appItem.intent != null && "com.nd.android.launcher91.ONE_KEY_PHONE_PLAY".equals(appItem.intent.getAction())){
                return true;
            }
        }
        return false;
    }

    public void recordItemShown(View view, ItemInfo item){
        if (ShortcutActions.isSpecialShortcut(item)){
            // Stamps the item's intent action with the current time, then redraws the view so it
            // reflects the new stamp.
            saveTimestamp(((AppInfo)item).intent.getAction(), System.currentTimeMillis());
            view.invalidate();

            scheduleAlarm();
        }
    }

	public void scheduleRefresh(){
		// Removing first keeps at most one refresh pending, so repeated calls restart the
		// countdown rather than stacking runs.
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, refreshInterval);
	}

    public void saveTimestamp(String name, long timestamp){
        // commit() writes synchronously, so the stamp is stored by the time this returns.
        prefs.edit().putLong(name, timestamp).commit();
    }

    public long loadTimestamp(String name){
        return prefs.getLong(name, 0);
    }

    /**
     * Gives the three known action keys the same stamp at once.
     */
    public void saveAllTimestamps(long timestamp){
        saveTimestamp("com.nd.android.launcher91.ONE_KEY_PHONE_NEED", timestamp);
        saveTimestamp("com.nd.android.launcher91.ONE_KEY_PHONE_PLAY", timestamp);
        saveTimestamp("com.nd.android.launcher91.DAILY_FRESH_NEWS", timestamp);
    }
	
	public void saveUpgradeFlag(boolean isUpgrade){
		prefs.edit().putBoolean("new_mask_is_upgrade", isUpgrade).commit();
	}
	
	/**
	 * Returns false when the flag was never saved.
	 */
	public boolean isUpgradeFlag(){
		return prefs.getBoolean("new_mask_is_upgrade", false);
	}
	

	private void scheduleAlarm(){
		long intervalMs = refreshInterval;
		Intent intent = new Intent();
		intent.setAction(ACTION_REFRESH_NEW_MASK);
		// Request code 0 and an action-only intent give the same PendingIntent on every call, so
		// the cancel and set below replace any earlier alarm instead of adding another.
		PendingIntent sender = PendingIntent.getBroadcast(LauncherImageUtil.getApplicationContext(), 0, intent, 0);
		Time nextTime = new Time();
		// The target moment is now plus 172,800,000 ms, converted through Time back to epoch
		// milliseconds.
		nextTime.set(System.currentTimeMillis() + intervalMs);
		long alarmTime = nextTime.toMillis(true);
		AlarmManager am = (AlarmManager) (LauncherImageUtil.getApplicationContext().getSystemService(Context.ALARM_SERVICE));
		am.cancel(sender);
		// RTC_WAKEUP uses wall-clock time and may wake the device to deliver
		// ACTION_REFRESH_NEW_MASK.
		am.set(AlarmManager.RTC_WAKEUP, alarmTime, sender);
	}
}
