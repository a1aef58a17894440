/*
 * Periodic tick for the cleaner widget. Each message 0 schedules the next one 120 s later and
 * refreshes all widget data when no launcher is available or its workspace is not open.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.Launcher;

class PeriodicRefreshHandler extends Handler {

	final CleanerWidget1x1 widget;

	PeriodicRefreshHandler(CleanerWidget1x1 parent) {
		widget = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// Rescheduled before the check, so the cycle keeps going on ticks where the refresh is
			// skipped.
			widget.refreshHandler.sendEmptyMessageDelayed(0, 120l * 1000l);
			// Launcher是否处于活动状态
			Launcher mLauncher = LauncherImageUtil.getLauncher();
			if ((mLauncher == null) || !mLauncher.isWorkspaceOpen()) {
				widget.refreshAll();
			}
		}
	}
}
