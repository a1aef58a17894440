/*
 * Runs on a background thread, appends the movable homes found to the controller's items, then
 * posts load-done (10000).
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import java.util.List;

class MoveDeskLoadTask implements Runnable{

	final MoveDeskController owner;
	
	MoveDeskLoadTask(MoveDeskController owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		List homes = MoveDeskUtils.findMoveableHomes(owner.context,false);
		owner.items.addAll(homes);
		owner.handler.sendEmptyMessage(10000);
	}
}
