package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalneno.android.launcher91.IBatteryService;

/**
 * Binds a widget to BatteryService: reads the charging flag and the time to full on connecting,
 * and again on each refresh while connected.
 */
public class BatteryServiceConnection implements ServiceConnection {

	private final ServiceCallback callback;

	private IBatteryService service;

	private boolean charging;

	private long remainingTime = BatteryService.SHOW_MINUTES * BatteryService.MILLIS_PER_MINUTE;

	public BatteryServiceConnection(ServiceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		service = IBatteryService.Stub.asInterface(binder);
		refreshTrickle();
		refreshShowTime();
		if (callback != null) {
			callback.onServiceReady();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}

	public boolean isConnected() {
		return service != null;
	}

	public boolean isCharging() {
		return charging;
	}

	public long getRemainingTime() {
		return remainingTime;
	}

	/**
	 * Reads the charging flag again; the last value stays when the service is gone.
	 */
	public boolean refreshTrickle() {
		try {
			if (service != null) {
				charging = service.getIsTrikle();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return charging;
	}

	/**
	 * Reads the time to full again, in milliseconds; the last value stays when the service is gone.
	 */
	public long refreshShowTime() {
		try {
			if (service != null) {
				remainingTime = service.getShowTime();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return remainingTime;
	}
}
