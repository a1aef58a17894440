/*
 * Callback that receives the new index when one changes.
 */
package com.nd.hilauncherdev.framework.view;

public interface OnIndexChangedListener {
	
	void onIndexChanged(int index);
}
