/*
 * Shared handler for the dialog's ok and edit buttons, told apart by view identity; ok simply
 * triggers the edit button's click.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

	final ScenePreviewDialog dialog;

	ButtonClickListener(ScenePreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (view == dialog.okButton) {
			dialog.saveButton.performClick();
		} else if (view == dialog.saveButton) {
			if (dialog.displayView.getMode() != DisplayView.MODE_ADD) {
				// Adds a corner point to the outline and restores the default hint.
				dialog.displayView.addCornerPoint();
				dialog.showHint(R.string.sep_hint2);
			} else {
				dialog.displayView.addCornerPoint();
				dialog.showHint(R.string.sep_hint2);
			}
		}
	}

}
