package com.nd.hilauncherdev.menu.topmenu;

/**
 * Posted by animateDismiss when no animation runs: finishes the hide as the animation's end would.
 */
class DismissRunnable implements Runnable {

	final TopMenuMainLayout mainLayout;

	DismissRunnable(TopMenuMainLayout mainLayout) {
		this.mainLayout = mainLayout;
	}

	@Override
	public void run() {
		mainLayout.onMenuHidden();
	}
}
