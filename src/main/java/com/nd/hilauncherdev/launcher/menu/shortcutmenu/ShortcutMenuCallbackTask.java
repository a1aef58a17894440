package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.view.animation.Animation;

/**
 * 快捷菜单按钮滑出动画结束，显示过程完成
 */
class ShortcutMenuCallbackTask implements Animation.AnimationListener {

	final ShortcutMenuShowTask task;

	ShortcutMenuCallbackTask(ShortcutMenuShowTask task) {
		this.task = task;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		task.menu.showing = false;
	}
}
