/*
 * Binds to a lock-state service in another package and forwards a boolean lock flag through its
 * AIDL interface. The constructor starts a bind at once. onServiceConnected stores the proxy in
 * binder and onServiceDisconnected clears it, so isBind simply reports whether binder is non-null.
 * setLockState goes through startBind, which binds again when needed and waits up to 3000 ms for
 * the proxy to arrive.
 */
package com.baidu.screenlock.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalneno.android.launcher91.ILockStateService;

public class ILockStateServiceConnection implements ServiceConnection {
	private ILockStateService binder = null;
	private Context mContext;

	public ILockStateServiceConnection(Context context) {
		this.mContext = context;

		if (binder == null) {
			Intent intent = new Intent();
			intent.setClassName("cn.com.nd.s",
					"com.baidu.screenlock.common.LockStateService");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			context.bindService(intent, this, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		binder = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			binder = ILockStateService.Stub.asInterface(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setLockState(boolean value) {
		// The remote call is made only when startBind reports a bound proxy and binder is still
		// set; otherwise the value is dropped without notice.
		if(startBind()&&null!=binder){
			try {
				binder.setLockState(value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isBind() {
		try {
			if (binder != null) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/** 启动绑定service */
	public synchronized boolean startBind() {
		if (!isBind()) {
			try {
				Intent intent = new Intent();
				intent.setClassName("cn.com.nd.s",
						"com.baidu.screenlock.common.LockStateService");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// bindService returning true only means the request was accepted, because the
				// proxy arrives later through onServiceConnected. The loop therefore polls isBind
				// until 3000 ms have passed and returns false if binder is still null.
				if (mContext.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
					long startTime = System.currentTimeMillis();
					do {
						if (isBind()) {
							return true;
						}
					} while (System.currentTimeMillis() - startTime < 3000);
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				try {
					// After an exception the half-made binding is released, and any failure of
					// that unbind is ignored.
					mContext.unbindService(this);
				} catch (Exception ex) {
				}
			}
			return false;
		}
		return true;
	}
	 
}
