/*
 * Defers a plugin-missing callback for PluginLoaderActivityForDialog: run passes the dialog's
 * activity field and the exception's dex path and package name to
 * DynamicPluginUtils.onPluginSrcNotFound.
 */
package com.nd.hilauncherdev.dynamic;

import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;

/**
 * Dialog界面加载插件失败的重试任务
 */
class PluginDialogRetryTask implements Runnable {
	
	final PluginLoaderActivityForDialog dialog;
	final PluginSrcNotFoundException exception;
	
	PluginDialogRetryTask(PluginLoaderActivityForDialog dialog, PluginSrcNotFoundException cause) {
		this.dialog = dialog;
		this.exception = cause;
	}
	
	@Override
	public void run() {
		DynamicPluginUtils.onPluginSrcNotFound(dialog.activity, exception.getDexpath(),
				exception.getPackageName());
	}
	
}
