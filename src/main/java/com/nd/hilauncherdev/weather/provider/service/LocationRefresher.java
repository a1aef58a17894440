/*
 * Obtains a location for a caller, either from the stored LocInfo or from the location SDK. create
 * builds a refresher, wraps the caller's listener in ForwardingLocationListener and runs the
 * refresher on a ThreadUtil2 worker. run reuses the stored fix when its timestamp falls on today's
 * date and no forced refresh was asked for, posting it to the main thread; otherwise it requests a
 * fresh fix. Country changes from the SDK are relayed to a static listener list shared by all
 * refreshers.
 */
package com.nd.hilauncherdev.weather.provider.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager;
import com.dalneno.location.LocationSDKManager.LocInfo;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 *定位方式刷新 位置
 */
public class LocationRefresher implements Runnable {

    private boolean cancelled;

    private boolean forceRefresh;

    private Context context;

    /**
     * Filled in by run on the worker, then read by LocationNotifier on the main thread.
     */
    LocInfo locInfo;

    LocationListener listener;

    private Handler handler;

    //地区改变监听器列表
    private static List listeners = new ArrayList();

    /**
     * The handler is bound to the main looper, so cached results reach the listener on the UI
     * thread even though run executes on a worker.
     */
    private LocationRefresher(Context context, boolean refresh) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.forceRefresh = refresh;
    }

    public static LocationRefresher create(Context context, boolean refresh, LocationListener listener) {
    	LocationRefresher refresher = new LocationRefresher(context, refresh);
        refresher.setListener(new ForwardingLocationListener(refresher, listener));
        ThreadUtil2.execute(refresher);
        return refresher;
    }

    //增加地区改变监听器
    public static void addListener(CountryChangeListener listener) {
        // A null listener is ignored, and a listener that is already registered is not added a
        // second time.
        if(listener != null && !listeners.contains(listener))
            synchronized(LocationRefresher.class) {
                listeners.add(listener);
            }
    }
    
    //移除地区改变监听器
    public static void removeListener(CountryChangeListener listener) {
        if(listener != null && listeners.contains(listener))
            synchronized(LocationRefresher.class) {
                listeners.remove(listener);
            }
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public void run() {
        locInfo = new LocInfo(context);
        long llTime = locInfo.llTime;
        // Compares calendar dates, not elapsed time. A fix taken at 23:50 is stale at 00:05 the
        // next day, while one taken at 00:01 is still reused at 23:59.
        boolean sameDay = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).equals(DateFormat.format("yyyy-MM-dd", llTime));
        if(forceRefresh || locInfo == null || !sameDay)
            LocationSDKManager.getInstance(context).getLocation(listener);
        else
        if(listener != null)
            handler.post(new LocationNotifier(this));
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    //通知地区更改
    public void notifyCountryChanged(String countryCode, String countryName) {
        CountryChangeListener changeListener;
    	synchronized(this) {
            int size = listeners.size();
            for(int i = 0; i < size; i++) {
                changeListener = (CountryChangeListener)listeners.get(i);
                if(changeListener != null)
                	changeListener.onCountryChanged(countryCode, countryName);
            }

        }
    }
}
