/*
 * Click listener that switches the edit view to MODE_TRIPLE, but ignores clicks while the loading
 * view is visible.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.view.View;

class PanelToggleListener implements View.OnClickListener {

	final SceneEditView editView;

	PanelToggleListener(SceneEditView editView) {
		this.editView = editView;
	}

	@Override
	public void onClick(View v) {
		if (editView.loadingView.getVisibility() == View.VISIBLE)
			return;
		editView.setMode(SceneEditView.MODE_TRIPLE);
	}
}
