/*
 * Runnable that sends one download record and a removal flag to the bound service proxy's
 * updateDownload; a RemoteException is printed and swallowed.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

class UpdateDownloadTask implements Runnable {

	final DownloadServiceClient owner;

	final BaseDownloadInfo info;

	final boolean remove;

	UpdateDownloadTask(DownloadServiceClient owner, BaseDownloadInfo info, boolean remove) {
		this.owner = owner;
		this.info = info;
		this.remove = remove;
	}

	public void run() {
		try {
			owner.downloadService.updateDownload(info, remove);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}
}
