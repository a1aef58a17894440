/*
 * Defers a plugin-missing callback for PluginLoaderActivityGroup: run passes the group's activity
 * field and the exception's dex path and package name to DynamicPluginUtils.onPluginSrcNotFound.
 */
package com.nd.hilauncherdev.dynamic;

import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;

/**
 * ActivityGroup界面加载插件失败的重试任务
 */
class PluginGroupRetryTask implements Runnable {
	
	final PluginLoaderActivityGroup group;
	final PluginSrcNotFoundException exception;
	
	PluginGroupRetryTask(PluginLoaderActivityGroup group, PluginSrcNotFoundException cause) {
		this.group = group;
		this.exception = cause;
	}
	
	@Override
	public void run() {
		DynamicPluginUtils.onPluginSrcNotFound(group.activity, exception.getDexpath(),
				exception.getPackageName());
	}

}
