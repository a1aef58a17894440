/*
 * Runnable that asks the client's bound service proxy to delete a file by its absolute path; a
 * RemoteException is printed and otherwise swallowed.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

import java.io.File;

class DeleteFileTask implements Runnable {

	final DownloadServiceClient owner;

	final File file;

	DeleteFileTask(DownloadServiceClient owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	public void run() {
		try {
			owner.downloadService.deleteFile(file.getAbsolutePath());
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}
}
