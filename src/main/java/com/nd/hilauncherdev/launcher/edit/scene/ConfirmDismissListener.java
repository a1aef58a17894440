/*
 * Dialog button listener whose only action is closing the dialog that was clicked.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.DialogInterface;

//提示对话框
final class ConfirmDismissListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
