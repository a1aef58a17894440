/*
 * Runs scanScenes, sends its return value as the handler's message code, then clears the edit
 * view's scanning flag.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

class ModeRefreshTask implements Runnable {
	
	final SceneEditView editView;
	
	ModeRefreshTask(SceneEditView editView) {
		this.editView = editView;
	}
	
	@Override
	public void run() {
		final int result = editView.scanScenes();
		editView.handler.sendEmptyMessage(result);
		editView.scanning = false;
	}
}
