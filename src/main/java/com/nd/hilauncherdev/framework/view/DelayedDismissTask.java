/*
 * Posted by FloatWindowManager.unregisterListener with a 300 ms delay; when it runs, it removes
 * the owner from the launcher's key-down listeners.
 */
package com.nd.hilauncherdev.framework.view;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

class DelayedDismissTask implements Runnable {

	final FloatWindowManager owner;
	
	DelayedDismissTask(FloatWindowManager owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		LauncherImageUtil.getLauncher().removeListener(owner);
	}
}
