/*
 * Callback that receives the index of a selected tab.
 */
package com.nd.hilauncherdev.framework.view;

public interface OnTabSelectedListener {
	void onTabSelected(int index);
}
