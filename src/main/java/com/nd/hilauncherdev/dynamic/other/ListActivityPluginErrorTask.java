/*
 * Runnable that holds a list host activity and its PluginSrcNotFoundException, so the not-found
 * handling can be posted as its own task.
 */
package com.nd.hilauncherdev.dynamic.other;

import com.nd.hilauncherdev.dynamic.PluginSrcNotFoundException;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;

class ListActivityPluginErrorTask implements Runnable {
	final PluginLoaderListActivityForShopProcess activity;
	final PluginSrcNotFoundException exception;
	
	ListActivityPluginErrorTask(PluginLoaderListActivityForShopProcess hostActivity
			, PluginSrcNotFoundException e){
		this.activity = hostActivity;
		this.exception = e;
	}
	
	@Override
	public void run(){
		// This runs after the host has already called finish, and passes the host's hostContext
		// field with the exception's dex path and package name.
		DynamicPluginUtils.handlePluginSrcNotFound(activity.hostContext, 
				exception.getDexpath(), exception.getPackageName());
	}
}
