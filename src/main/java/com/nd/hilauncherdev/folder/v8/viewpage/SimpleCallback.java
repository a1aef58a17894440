/*
 * Callback contract with a single method that takes no arguments and returns nothing.
 */
package com.nd.hilauncherdev.folder.v8.viewpage;

public interface SimpleCallback {
	public void onFinished();
}
