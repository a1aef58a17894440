/*
 * Callback with no arguments for code that reports completion.
 */
package com.nd.hilauncherdev.framework.view;

public interface OnCompleteListener {
	void onComplete();
}
