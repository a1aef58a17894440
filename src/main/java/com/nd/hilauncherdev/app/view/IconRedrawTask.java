/*
 * Posted by onDraw while the icon is missing; it reloads the icon, counts a retry and redraws.
 */
package com.nd.hilauncherdev.app.view;

/**
 * 重绘的task类
 */
class IconRedrawTask implements Runnable{
	final AppDrawerIconMaskTextView view;
	IconRedrawTask(AppDrawerIconMaskTextView view){
		this.view = view;
	}
	@Override
	public void run() {
		if (view.iconBitmap == null) {
			view.refreshIcon();
			view.retryCount++;
		}
		view.invalidate();
	}

}
