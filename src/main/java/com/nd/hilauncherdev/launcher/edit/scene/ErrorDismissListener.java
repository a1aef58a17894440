/*
 * Dialog button listener that does nothing but dismiss the dialog it belongs to.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.DialogInterface;

//提示对话框
final class ErrorDismissListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
