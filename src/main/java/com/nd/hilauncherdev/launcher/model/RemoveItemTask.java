/*
 * Runnable that, when run, tells the given callbacks to remove the package named by its tag; the
 * model reference is only stored.
 */
package com.nd.hilauncherdev.launcher.model;

import com.nd.hilauncherdev.launcher.model.support.AppDataSource;

class RemoveItemTask implements Runnable {
	
	final BaseLauncherModel model;
	final AppDataSource callbacks;
	
	final String tag;
	RemoveItemTask(BaseLauncherModel model, AppDataSource callbacks, String tag) {
		this.model = model;
		this.callbacks = callbacks;
		this.tag = tag;
	}

	public void run() {
		callbacks.removePackage(tag);

	}

}
