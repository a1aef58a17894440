/*
 * Callback with no arguments for code that reports an action.
 */
package com.nd.hilauncherdev.framework.view;

public interface OnActionListener {
	void onAction();
}
