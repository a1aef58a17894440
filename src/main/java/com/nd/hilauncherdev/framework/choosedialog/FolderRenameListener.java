/*
 * On click, opens the folder rename screen with the dialog's current title as the "name" extra.
 * The activity expects the result under request code 2.
 */
package com.nd.hilauncherdev.framework.choosedialog;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.folder.activity.FolderRenameActivity;

class FolderRenameListener implements View.OnClickListener {

	final AppChooseDialogActivity activity;

	FolderRenameListener(AppChooseDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("name", activity.titleView.getText());
		intent.setClass(activity, FolderRenameActivity.class);
		// request code of the rename activity
		activity.startActivityForResult(intent, 2);
	}
}
