/*
 * Bound service whose binder is a ThemeServiceStub; the stub reads this service's context and
 * handler fields.
 */
package com.nd.hilauncherdev.theme;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.dalneno.android.launcher91.commonlibrary.ILocalThemeService;

/**
 * Theme服务实现
 * 
 */
public class LocalThemeService extends Service {

	Context context;
	private ILocalThemeService.Stub binder = new ThemeServiceStub(this);

	Handler handler = new Handler();


	@Override
	public IBinder onBind(Intent paramIntent) {
		return this.binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	    // onCreate runs before onBind, so context is set before any client gets the binder.
	    this.context = this;
	}

}
