/*
 * Cancel button of HoleAdapter's delete-confirmation dialog: it only closes the dialog, leaving
 * the scene list and files untouched.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.DialogInterface;

//删除取消listener
class DeleteCancelListener implements DialogInterface.OnClickListener {

	final HoleAdapter adapter;

	DeleteCancelListener(HoleAdapter adapter) {
		this.adapter = adapter;
	}


	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
