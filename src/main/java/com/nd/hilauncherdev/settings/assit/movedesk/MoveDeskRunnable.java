/*
 * Arranges the controller's data source at its screenIndex and reports 10002 on success, or -10000
 * when there is no data source or arranging throws.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.util.Log;

class MoveDeskRunnable implements Runnable {
    final MoveDeskController host;

    MoveDeskRunnable(MoveDeskController controller) {
        this.host = controller;
    }

    // Runnable 执行移动桌面
    @Override
	public void run() {
        if (host.dataSource == null) {
            host.handler.sendEmptyMessage(-10000);
            return;
        }
        try {
            //执行移动桌面
        	host.dataSource.arrangeScreen(host.screenIndex);
        	host.handler.sendEmptyMessage(10002);
        } catch (Exception e) {
        	Log.e("com.nd.hilauncherdev", "desktop move failed!", e);
            host.handler.sendEmptyMessage(-10000);
        }
    }
}
