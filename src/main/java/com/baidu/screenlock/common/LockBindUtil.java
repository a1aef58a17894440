/*
 * Sends one lock-state value per call. setLockState creates a connection in the static field,
 * forwards the value, then unbinds and clears the field. The connection's constructor already
 * issues a bind, and bindLocalThemeService binds the same connection a second time.
 */
package com.baidu.screenlock.common;

import android.content.Context;
import android.content.Intent;

public class LockBindUtil {

	private static ILockStateServiceConnection binder;

	/** 启动绑定一个service */
	private static void bindLocalThemeService(Context context) {
		if (binder == null) {
			try {
				binder = new ILockStateServiceConnection(context);
				Intent intent = new Intent();
				intent.setClassName("cn.com.nd.s",
						"com.baidu.screenlock.common.LockStateService");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				context.bindService(intent, binder, Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 取消绑定一个service */
	private static void unbindLocalThemeService(Context context) {
		if (binder != null) {
			try {
				context.unbindService(binder);
				binder = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void setLockState(Context mContext,boolean value){
		bindLocalThemeService(mContext);
		if(binder!=null){
			binder.setLockState(value);
		}
		// The service is unbound right after the call, so every setLockState opens a fresh
		// connection. The field is reset to null only when unbindService does not throw.
		unbindLocalThemeService(mContext);
	}
}
