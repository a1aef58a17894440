/*
 * Re-draw button handler: clears the gesture and returns the dialog to drawing mode.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.view.View;

class GestureToggleClickListener implements View.OnClickListener {

	final ScenePreviewDialog dialog;

	GestureToggleClickListener(ScenePreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// If the overlay is already showing, only its strokes are wiped; otherwise the outline is
		// dropped and the overlay returns with the re-draw and generate buttons.
		if (dialog.gestureOverlay.isShown()) {
			dialog.gestureOverlay.clear(false);
		} else {
			dialog.displayView.setGestureStroke(null);
			dialog.displayView.setVisibility(View.GONE);
			dialog.gestureOverlay.setVisibility(View.VISIBLE);
			dialog.setFooterState(0, 1, 1, 0, 0);
		}
		dialog.gesture = null;
		dialog.showHint(R.string.sep_tip4);
	}
}
