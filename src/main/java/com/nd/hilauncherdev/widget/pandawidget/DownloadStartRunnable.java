/*
 * Starts an APK download from a DownloadConfirmListener's captured fields: run builds a
 * DownloadManager2 on the owning view's Context and submits one BaseDownloadInfo typed as
 * FILE_APK.
 */
package com.nd.hilauncherdev.widget.pandawidget;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

class DownloadStartRunnable implements Runnable {

	private final DownloadConfirmListener listener;

	DownloadStartRunnable(DownloadConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		DownloadManager2 manager = new DownloadManager2(listener.owner.getContext());
		// Saves into LauncherImageUtil.DOWNLOAD_DIR as fileName plus ".apk"; the preview view's
		// onClick checks that same path, built from the package name, to choose between install
		// and download.
		manager.startDownload(new BaseDownloadInfo(listener.downloadUrl,
				FileType.FILE_APK.getId(), listener.downloadUrl,
				listener.appName, LauncherImageUtil.DOWNLOAD_DIR,
				listener.fileName + ".apk", listener.iconUrl));
	}
}
