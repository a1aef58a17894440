/*
 * Defers a plugin-missing callback for PluginLoaderActivity: run passes the activity's activity
 * field and the exception's dex path and package name to DynamicPluginUtils.onPluginSrcNotFound.
 */
package com.nd.hilauncherdev.dynamic;

import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;

/**
 * Activity界面加载插件失败的重试任务
 */
class PluginActivityRetryTask implements Runnable {
	
	final PluginLoaderActivity activity;
	final PluginSrcNotFoundException exception;
	
	PluginActivityRetryTask(PluginLoaderActivity activity, PluginSrcNotFoundException cause) {
		this.activity = activity;
		this.exception = cause;
	}

	@Override
	public void run() {
		DynamicPluginUtils.onPluginSrcNotFound(activity.activity, exception.getDexpath(),
				exception.getPackageName());
	}
	
}
