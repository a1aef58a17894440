/*
 * Marks the given cell as vacant in the content view, then plays the drop-icon animation.
 */
package com.nd.hilauncherdev.launcher.addboot;

class VacantCellRunnable implements Runnable {
	
	final LauncherAddMainView view;
	final int[] coords;
	
	VacantCellRunnable(LauncherAddMainView view, int[] coords) {
		this.view = view;
		this.coords = coords;
	}
	
	@Override
	public void run() {
		view.contentView.setVacantCell(coords);
		view.animateDropIcon();
	}

}
