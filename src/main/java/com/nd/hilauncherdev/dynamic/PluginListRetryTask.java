/*
 * Defers a plugin-missing callback for PluginLoaderListActivity: run passes its hostContext and
 * the exception's dex path and package name to DynamicPluginUtils.onPluginSrcNotFound.
 */
package com.nd.hilauncherdev.dynamic;

import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;

class PluginListRetryTask implements Runnable {
	
	final PluginLoaderListActivity activity;
	final PluginSrcNotFoundException exception;
	
	PluginListRetryTask(PluginLoaderListActivity activity, PluginSrcNotFoundException e) {
		this.activity = activity;
		this.exception = e;
	}
	
	@Override
	public void run() {
		DynamicPluginUtils.onPluginSrcNotFound(activity.hostContext, exception.getDexpath(),
				exception.getPackageName());
	}
	
}
