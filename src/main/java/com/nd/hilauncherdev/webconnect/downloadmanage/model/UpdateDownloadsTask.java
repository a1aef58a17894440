/*
 * Runnable that sends each non-null record in the list to the bound service proxy's updateDownload
 * with the same flag. The try wraps the whole loop, so the first RemoteException stops the
 * remaining records from being sent.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

import java.util.ArrayList;

class UpdateDownloadsTask implements Runnable {

	final DownloadServiceClient owner;

	final ArrayList list;

	final boolean remove;

	UpdateDownloadsTask(DownloadServiceClient owner, ArrayList list, boolean remove) {
		this.owner = owner;
		this.list = list;
		this.remove = remove;
	}

	public void run() {
		try {
			for(BaseDownloadInfo download : (ArrayList<BaseDownloadInfo>) list) {
				if(download != null) {
					owner.downloadService.updateDownload(download, remove);
				}
			}
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}
}
