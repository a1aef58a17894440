/*
 * Runs once when the queue goes idle. It copies the item's icon and title into the view, notifies
 * iconCallback unless skipCallback is set, clears skipCallback and redraws. Returning false
 * removes the handler after this single run.
 */
package com.nd.hilauncherdev.app.view;

import android.os.MessageQueue;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * Handler类，当获得icon时进行处理
 *
 */
class IconLoadIdleHandler implements MessageQueue.IdleHandler {
	final AppDrawerIconMaskTextView view;
	final AppInfo item;

	IconLoadIdleHandler(AppDrawerIconMaskTextView view,AppInfo item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public boolean queueIdle() {
		//设置图标
		view.setIconBitmap(item.iconBitmap);
		//设置图标名称
		view.setText(item.title);
		//执行回调
		if (!view.skipCallback && view.iconCallback != null) {
			view.iconCallback.onAppsChanged();
		}
		view.skipCallback = false;
		view.invalidate();
		return false;
	}
}
