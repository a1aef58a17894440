/*
 * Dialog button handler that restarts a download. Its constructor captures the context, the list
 * row holder and the download record. On a press, onClick dismisses the dialog and asks
 * StateHelper.redownload to restart that record with them.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.state.StateHelper;

class ApkRedownloadClickListener implements DialogInterface.OnClickListener {

	final Context context;
	final DownloadItemViewHolder downloadActivity;
	final BaseDownloadInfo info;
	final  ApkFileHelper apkFileHelper;
	
	ApkRedownloadClickListener(ApkFileHelper apkFileHelper, Context context, DownloadItemViewHolder downloadActivity, BaseDownloadInfo info){
		this.apkFileHelper = apkFileHelper;
		this.context = context;
		this.downloadActivity = downloadActivity;
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		StateHelper.redownload(context, downloadActivity, info);
	}

}
