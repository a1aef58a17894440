/*
 * Places a widget view into the launcher workspace from the preview view's pandaInfo: it adds the
 * preview view to pandaInfo's screen, places the target view at pandaInfo's cell and span, sets
 * itemType to 10000 and registers the widget with the launcher.
 */
package com.nd.hilauncherdev.widget.pandawidget;

import android.view.View;

class ViewAttachRunnable implements Runnable {

	final PandaWidgetPreviewImageView view;
	final View targetView;

	ViewAttachRunnable(PandaWidgetPreviewImageView imageView, View target) {
		this.view = imageView;
		targetView = target;
	}

	@Override
	public void run() {
		view.launcher.mWorkspace.addToScreen(view.pandaInfo.screen, view);
		view.launcher.mWorkspace.placeInCell(targetView, view.pandaInfo.screen,
				view.pandaInfo.cellX, view.pandaInfo.cellY,
				view.pandaInfo.spanX, view.pandaInfo.spanY);
		view.pandaInfo.itemType = 10000;
		view.launcher.addPandaWidget(view.pandaInfo, targetView);
	}
}
