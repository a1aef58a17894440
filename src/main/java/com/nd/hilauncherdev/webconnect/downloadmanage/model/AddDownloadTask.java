/*
 * Runnable that hands one download record to the client's bound service proxy through addDownload;
 * a RemoteException is only printed, so the caller gets no failure signal.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

class AddDownloadTask implements Runnable {

	final DownloadServiceClient owner;

	final BaseDownloadInfo info;

	AddDownloadTask(DownloadServiceClient owner, BaseDownloadInfo info) {
		this.owner = owner;
		this.info = info;
	}

	public void run() {
		try {
			owner.downloadService.addDownload(info);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}
}
