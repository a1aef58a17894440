/*
 * Lazily created singleton that subscribes to the shared bus's RxEvent stream, observed on the
 * Android main thread, and reacts to events in onRxEvent. init starts the subscription and release
 * ends it, so the two are expected in that order.
 */
package com.nd.hilauncherdev.framework;

import android.util.Log;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RxEventHandler {
	
	private Launcher launcher;
	
	private static RxEventHandler instance;
	
	private static Object LOCK = new Object();
 
    /**
     * RxJava 订阅
     */
    private Subscription subscription;
	
	private RxEventHandler() {
	}
	
	/**
	 * Creates the instance on first call, checking again under LOCK before constructing it.
	 */
	public static RxEventHandler getInstance() {
		if (instance == null) {
			synchronized(LOCK) {
				if (instance == null) {
					instance = new RxEventHandler();
				}
			}
		}
		return instance;
	}
	
	public void init(Launcher launcher) {
		this.launcher = launcher;

    	subscription = RxBusHolder.getInstance()
                .toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxEventAction(this));
	}
	
	void onRxEvent(RxEvent rxEvent) {
    	switch (rxEvent) {
		// Only this event is handled, by logging it; every other event is ignored.
		case FETCH_SP_DATA_SUCC:
			Log.e("rxdebug", "onRxEvent................");
			break;
		default:
			break;
		}
	}
	
	public void release() {
		// Does nothing if init never ran or the subscription has already ended.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}
}
