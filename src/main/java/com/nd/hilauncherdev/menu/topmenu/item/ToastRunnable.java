/*
 * Shows the apply-success toast using the stored view's context; setWallpaper posts it on the row
 * with a 1500 ms delay.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

/**
 * Toast Task
 *
 */
class ToastRunnable implements Runnable {
	final View view;

	final TopMenuItemBinder owner;

	ToastRunnable(TopMenuItemBinder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void run() {
		ToastUtil.show(this.view.getContext(), R.string.topmenu_apply_success_tip);
	}
}
