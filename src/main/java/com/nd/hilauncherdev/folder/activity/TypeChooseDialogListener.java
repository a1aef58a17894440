/*
 * Handles the confirm button of the clear-password dialog. It removes the stored password for the
 * type-choose activity's folder id and type, then returns RESULT_OK with id, type and isClear true
 * and finishes that activity.
 */
package com.nd.hilauncherdev.folder.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;

class TypeChooseDialogListener implements android.content.DialogInterface.OnClickListener {
	final FolderEncriptTypeChooseActivity activity;
	TypeChooseDialogListener(FolderEncriptTypeChooseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

		dialogInterface.dismiss();

		FolderPasswordManager.getInstance().removePassword(activity.folderId, activity.folderType);

		//移除文件夹密码设置
		Intent data = new Intent();
		data.putExtra("id", activity.folderId);
		data.putExtra("type", activity.folderType);
		data.putExtra("isClear", true);
		activity.setResult(Activity.RESULT_OK, data);
		// restoreLauncherOnExit is still true here, so the activity's finishing onPause restores
		// the launcher views.
		activity.finish();
	}
}
