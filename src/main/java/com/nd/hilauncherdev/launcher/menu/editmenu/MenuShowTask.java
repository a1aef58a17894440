/*
 * Posted runnable that shows the menu's finger container first, then plays the menu's click
 * animation.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.view.View;

/**
 * 显示手指区域并播放点击动画
 */
class MenuShowTask implements Runnable {

	final LauncherEditMenu menu;

	MenuShowTask(LauncherEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		menu.fingerContainer.setVisibility(View.VISIBLE);
		menu.playClickAnimation();
	}

}
