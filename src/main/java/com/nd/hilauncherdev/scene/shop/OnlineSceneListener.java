/*
 * Progress callbacks for one online scene request, called from inside OnlineSceneRequestTask.run.
 */
package com.nd.hilauncherdev.scene.shop;

public interface OnlineSceneListener {

	public void onLoadStarted();

	public void onLoadFinished();

	public void onLoadFailed();

	public void onSceneAdded(String identifier);
}
