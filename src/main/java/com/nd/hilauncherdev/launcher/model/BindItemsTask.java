/*
 * Runnable that delivers the given items and tag to the callbacks' bindItems when run; the model
 * reference is only stored.
 */
package com.nd.hilauncherdev.launcher.model;

import com.nd.hilauncherdev.launcher.model.support.AppDataSource;

import java.util.List;

class BindItemsTask implements Runnable {
	
	final BaseLauncherModel model;
	final AppDataSource callbacks;
	final List items;
	final String tag;
	BindItemsTask(BaseLauncherModel model, AppDataSource callbacks, List items, String tag) {
		this.model = model;
		this.callbacks = callbacks;
		this.items = items;
		this.tag = tag;
	}

	public void run() {
		callbacks.bindItems(items, tag);
	}
}
