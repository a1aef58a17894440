/*
 * Runnable that forwards an identification and a flag to the bound service proxy's
 * setNetworkAllowed; a RemoteException is printed and swallowed, so the caller never learns of it.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

class SetNetworkAllowedTask implements Runnable {

	final DownloadServiceClient owner;

	final String identification;

	final boolean remove;

	SetNetworkAllowedTask(DownloadServiceClient owner, String identification, boolean remove) {
		this.owner = owner;
		this.identification = identification;
		this.remove = remove;
	}

	public void run() {
		try {
			owner.downloadService.setNetworkAllowed(identification, remove);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}
}
