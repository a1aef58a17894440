/*
 * Receives a tapped shortcut row's holder and adapter position.
 */
package com.nd.hilauncherdev.app;

public interface OnItemClickCallback {
	void onItemClick(AppViewHolder holder, int position);
}
