package com.nd.hilauncherdev.myphone.util;

/**
 * Callbacks named for the start and the end of a task.
 */
public interface TaskCallback {
	public void onStart();
	public void onFinish();
}
