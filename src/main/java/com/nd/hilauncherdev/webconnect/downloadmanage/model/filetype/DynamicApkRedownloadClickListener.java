/*
 * Dialog button handler that restarts a download. The constructor stores a DynamicApkFileHelper,
 * the context, the row holder and the record. onClick dismisses the dialog and then passes the
 * context, holder and record to StateHelper.redownload.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.state.StateHelper;

class DynamicApkRedownloadClickListener implements DialogInterface.OnClickListener {

	final Context context;
	final DownloadItemViewHolder downloadActivity;
	final BaseDownloadInfo info;
	final DynamicApkFileHelper dynamicApkFileHelper;
	
	DynamicApkRedownloadClickListener(DynamicApkFileHelper apkFileHelper, Context context, DownloadItemViewHolder downloadActivity, BaseDownloadInfo info){
		this.dynamicApkFileHelper = apkFileHelper;
		this.context = context;
		this.downloadActivity = downloadActivity;
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before the redownload call runs on this thread, whatever button
		// index was pressed.
		dialog.dismiss();
		StateHelper.redownload(context, downloadActivity, info);
	}

}
