/*
 * Defers a plugin-missing callback for PluginLoaderTabActivity: run passes its hostContext and the
 * exception's dex path and package name to DynamicPluginUtils.onPluginSrcNotFound.
 */
package com.nd.hilauncherdev.dynamic;

import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;

/**
 * Tab界面加载插件失败的重试任务
 */
class PluginTabRetryTask implements Runnable {
	
	final PluginLoaderTabActivity activity;
	final PluginSrcNotFoundException exception;
	
	PluginTabRetryTask(PluginLoaderTabActivity activity, PluginSrcNotFoundException cause) {
		this.activity = activity;
		this.exception = cause;
	}

	@Override
	public void run() {
		DynamicPluginUtils.onPluginSrcNotFound(activity.hostContext,
				exception.getDexpath(), exception.getPackageName());
	}
	
}
