package com.nd.hilauncherdev.launcher.menu.editmenu;

/**
 * 延时重置编辑模式菜单项
 */
class ItemResetTask implements Runnable {

	final ItemAnimationListener animationListener;

	ItemResetTask(ItemAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	@Override
	public void run() {
		// Resets the item using its own view id.
		animationListener.item.reset(animationListener.item.getId());
	}

}
