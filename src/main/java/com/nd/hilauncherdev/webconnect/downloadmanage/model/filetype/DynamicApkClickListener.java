/*
 * Dialog button handler that dismisses the dialog when pressed. It then calls open on the
 * DynamicApkFileHelper it was built with, passing the stored context and download record.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

class DynamicApkClickListener implements DialogInterface.OnClickListener {

	final Context context;
	final BaseDownloadInfo info;
	final  DynamicApkFileHelper dynamicApkFileHelper;
	
	DynamicApkClickListener(DynamicApkFileHelper apkFileHelper, Context context, BaseDownloadInfo info){
		this.dynamicApkFileHelper = apkFileHelper;
		this.context = context;
		this.info = info;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
   
		dynamicApkFileHelper.open(context, info);
	}

}
