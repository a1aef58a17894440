/*
 * Base that wraps an Android Application and drives per-process modules. The constructor publishes
 * the instance through get(). onCreate runs in a fixed order: optional multi-process setup,
 * creation of the LocalRouter singleton, subclass registration of ApplicationLocal classes keyed
 * by process name, then creation of only the classes registered for the current process. The
 * trim-memory, low-memory and terminate callbacks go to the created instances in registration
 * order.
 */
package com.dalneno.android.launcher91.louterlib;

import android.app.Application;

import com.dalneno.android.launcher91.louterlib.router.LocalRouter;
import com.dalneno.android.launcher91.louterlib.util.ProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RouterApplication {
	private static RouterApplication mInstance;

	protected Application mApplication;
	private HashMap mApplicationLocalMap;
	private List mApplicationLocalList;

	public static RouterApplication get() {
		return mInstance;
	}

	public RouterApplication(Application application) {
		mApplication = application;
		mApplicationLocalMap = new HashMap();
		mApplicationLocalList = new ArrayList();
		// The most recently constructed instance is the one get() returns.
		mInstance = this;
	}

	protected abstract void initApplicationLocal();

	protected abstract boolean supportMultipleProcess();

	protected abstract void initAllRoutersMultiProcess();

	public void onCreate() {
		if (this.supportMultipleProcess()) {
			this.initAllRoutersMultiProcess();
		}

		// Runs before registration and dispatch, so the router singleton exists before any
		// ApplicationLocal.onCreate runs.
		this.init();

		initApplicationLocal();

		dispatchOnCreate();
	}

	private void dispatchOnCreate() {
		List list = null;
		if ((list = (List) mApplicationLocalMap.get(ProcessUtil
				.getCurrentProcessName(mApplication))) == null
				|| list.size() == 0) {
			// If nothing is registered for this process, mApplicationLocalList stays empty and the
			// forwarding loops below do nothing.
			return;
		}

		// a failed instantiation stops the remaining registrations
		try {
			for (Class cls : (List<Class>) list) {
				ApplicationLocal appLocal;
				appLocal = (ApplicationLocal) cls.newInstance();
				// The back-reference is set before onCreate so an implementation can call
				// getRouterApplication inside onCreate.
				appLocal.setRouterApplication(this);
				appLocal.onCreate(mApplication);
				mApplicationLocalList.add(appLocal);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	private void init() {
		LocalRouter.get(mApplication);
	}

	public Application getApplication() {
		return mApplication;
	}

	/**
	 * Classes are compared by name within one process only. Registering the same class twice for
	 * one process throws IllegalArgumentException, but the same class may be listed under
	 * different process names.
	 */
	protected void registerApplicationLocal(String proccessName, Class clazz) {
		List list = null;
		if ((list = (List) this.mApplicationLocalMap.get(proccessName)) == null) {
			list = new ArrayList(1);
			this.mApplicationLocalMap.put(proccessName, list);
		}

		if (list.size() > 0) {
			for (Class clz : (List<Class>) list) {
				if (clz.getName().equals(clazz.getName())) {
					throw new IllegalArgumentException(clazz.getName()
							+ " has been initialized");
				}
			}
		}

		list.add(clazz);
	}

	public void onTrimMemory(int level) {
		for (ApplicationLocal local : (List<ApplicationLocal>) this.mApplicationLocalList) {
			local.onTrimMemory(level);
		}
	}

	public void onLowMemery() {
		for (ApplicationLocal local : (List<ApplicationLocal>) this.mApplicationLocalList) {
			local.onLowMemory();
		}
	}

	public void onTerminate() {
		for (ApplicationLocal local : (List<ApplicationLocal>) this.mApplicationLocalList) {
			local.onTerminate();
		}
	}

}
