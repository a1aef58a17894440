/*
 * Closes the custom scene dialog without saving; bound to the first footer button.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ScenePreviewDialog dialog;

	DismissClickListener(ScenePreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
