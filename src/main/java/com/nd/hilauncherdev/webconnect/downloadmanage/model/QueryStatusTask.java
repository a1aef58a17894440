/*
 * Runnable that asks the bound service proxy for a Boolean status of a URL and passes it to the
 * callback if present; on RemoteException the callback never runs.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

class QueryStatusTask implements Runnable {

	final DownloadServiceClient owner;

	final String url;

	final ResultCallback callback;

	QueryStatusTask(DownloadServiceClient owner, String url, ResultCallback callback) {
		this.owner = owner;
		this.url = url;
		this.callback = callback;
	}

	public void run() {
		try {
			Boolean result = owner.downloadService.queryStatus(url);
			if(callback != null) {
				callback.getResult(result);
			}
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}
}
