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
		// Runs the item's action for its own view id.
		animationListener.item.handleItemClick(animationListener.item.getId());
	}

}
