/*
 * Runnable that fetches a download record by URL from the client's bound service proxy and hands
 * it to the callback when one is given; on RemoteException it prints the error and skips the
 * callback.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

class QueryInfoTask implements Runnable {

	final DownloadServiceClient owner;

	final String url;

	final ResultCallback callback;

	QueryInfoTask(DownloadServiceClient owner, String url, ResultCallback callback) {
		this.owner = owner;
		this.url = url;
		this.callback = callback;
	}

	public void run() {
		try {
			BaseDownloadInfo result = owner.downloadService.getDownloadInfo(url);
			if(callback != null) {
				callback.getResult(result);
			}
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}
}
