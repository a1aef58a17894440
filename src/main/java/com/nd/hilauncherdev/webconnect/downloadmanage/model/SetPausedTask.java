/*
 * Runnable that forwards an identification and a flag to the bound service proxy's setPaused; a
 * RemoteException is printed and swallowed.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

class SetPausedTask implements Runnable {

	final DownloadServiceClient owner;

	final String identification;

	final boolean remove;

	SetPausedTask(DownloadServiceClient owner, String identification, boolean remove) {
		this.owner = owner;
		this.identification = identification;
		this.remove = remove;
	}

	public void run() {
		try {
			owner.downloadService.setPaused(identification, remove);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}
}
