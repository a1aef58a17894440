/*
 * Dialog button handler tied to one file: on any button press it dismisses the dialog and hands
 * the stored context and file to ApkUtils.openApk.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ApkUtils;

import java.io.File;

class ApkOpenClickListener implements DialogInterface.OnClickListener {

	final Context context;
	final File file;
	final  ApkFileHelper apkFileHelper;
	
	ApkOpenClickListener(ApkFileHelper apkFileHelper, Context context, File file){
		this.apkFileHelper = apkFileHelper;
		this.context = context;
		this.file = file;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissal comes first, so the dialog is already closed even if the open call fails.
		dialog.dismiss();
		ApkUtils.openApk(context, file);
	}

}
