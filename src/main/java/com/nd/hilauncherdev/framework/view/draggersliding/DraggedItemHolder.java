/*
 * Holds a view together with its AppInfo; the view can be replaced later, while the AppInfo stays
 * fixed from construction.
 */
package com.nd.hilauncherdev.framework.view.draggersliding;

import android.view.View;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class DraggedItemHolder {

	private View view;
	private AppInfo info;

	public DraggedItemHolder(View view, AppInfo info) {
		this.view = view;
		this.info = info;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public AppInfo getItem() {
		return info;
	}

}
