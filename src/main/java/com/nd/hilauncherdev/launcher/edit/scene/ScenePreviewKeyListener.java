/*
 * Dialog key handler that makes back undo the current display-view state before it can close the
 * dialog.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ScenePreviewKeyListener implements DialogInterface.OnKeyListener {

	final ScenePreviewDialog dialog;

	ScenePreviewKeyListener(ScenePreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode,
			KeyEvent event) {
		// back key resets the display view mode instead of closing
		int action = event.getAction();
		boolean consumed;
		// Consumed only on back key-down while the outline is visible and either a non-normal mode
		// or a selection is active; otherwise false lets the dialog handle back as usual, such as
		// closing.
		if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
				&& dialog.displayView.isShown()
				&& (dialog.displayView.getMode() != DisplayView.MODE_NORMAL
				|| dialog.displayView.hasSelection())) {
			dialog.displayView.setMode(DisplayView.MODE_NORMAL);
			dialog.showHint(R.string.sep_hint2);
			consumed = true;
		} else {
			consumed = false;
		}
		return consumed;
	}

}
