/*
 * Redraws the activity's scaled workspace, then calls its sendFinishMessage; RefreshHandler posts
 * this with a delay.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

class InvalidateRunnable implements Runnable {
    final RefreshHandler owner;

    InvalidateRunnable(RefreshHandler handler) {
        this.owner = handler;
    }

    @Override
    public void run() {
    	//重绘移动桌面页面
    	owner.activity.scaleWorkspace.invalidate();
    	owner.activity.sendFinishMessage();
    }
}
