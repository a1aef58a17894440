/*
 * Confirm-button listener for the download dialog: it captures the download URL, app name, file
 * name and icon URL, and on click submits a DownloadStartRunnable to ThreadUtil2.execute, which
 * reads these fields when it runs.
 */
package com.nd.hilauncherdev.widget.pandawidget;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener {

	final String downloadUrl;
	final String fileName;
	final String appName;
	final String iconUrl;
	final PandaWidgetPreviewImageView owner;

    DownloadConfirmListener(PandaWidgetPreviewImageView imageView, String downloadUrl, String appName, String fileName, String icon) {
		this.owner = imageView;
		this.downloadUrl = downloadUrl;
		this.appName = appName;
		this.fileName = fileName;
		this.iconUrl = icon;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		ThreadUtil2.execute(new DownloadStartRunnable(this));
	}
}
