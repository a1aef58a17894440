/*
 * Bound to the save footer button; stores the outlined holes and closes the dialog through
 * saveAndDismiss.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final ScenePreviewDialog dialog;

	SaveClickListener(ScenePreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.saveAndDismiss();
	}

}
