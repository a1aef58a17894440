/*
 * Per-process module lifecycle contract: RouterApplication creates implementations, binds itself,
 * then forwards create, memory and terminate callbacks.
 */
package com.dalneno.android.launcher91.louterlib;

import android.content.Context;

public interface ApplicationLocal {
	void onCreate(Context context);
	
	void onTrimMemory(int level);
	
	void onLowMemory();
	
	void onTerminate();
	
	void setRouterApplication(RouterApplication router);
	
	RouterApplication getRouterApplication();
}
