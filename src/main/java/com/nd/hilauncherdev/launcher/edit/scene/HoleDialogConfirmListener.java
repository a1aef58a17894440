/*
 * Dialog confirm button that commits pending cell-layout changes first, and only then passes its
 * stored action to handleMode.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.DialogInterface;

class HoleDialogConfirmListener implements DialogInterface.OnClickListener {

	final SceneEditView editView;

	final int action;

	HoleDialogConfirmListener(SceneEditView editView, int action) {
		this.editView = editView;
		this.action = action;
	}

	public void onClick(DialogInterface dialog, int which) {
		editView.getCellLayout().commitChanges();
		// 判断如何执行
		editView.handleMode(action);
	}
}
