/*
 * Dialog button that only dismisses when its action is 4; for any other action it ends editing in
 * the cell layout and then hands the action to handleMode.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.DialogInterface;

//提示对话框
class HoleDialogClickListener implements DialogInterface.OnClickListener {

	final SceneEditView editView;

	final int action;

	HoleDialogClickListener(SceneEditView editView, int action) {
		this.editView = editView;
		this.action = action;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (4 == action) {
			dialog.dismiss();
		} else {
			editView.getCellLayout().endEdit();
			editView.handleMode(action);
		}
	}
}
