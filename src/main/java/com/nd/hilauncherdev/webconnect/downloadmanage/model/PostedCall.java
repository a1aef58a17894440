/*
 * Wrapper that DownloadServiceClient posts to its main-thread Handler; running it just runs the
 * wrapped task.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

class PostedCall implements Runnable {
	
	final DownloadServiceClient owner;
	
	final Runnable task;
	
	PostedCall(DownloadServiceClient dsc, Runnable r) {
		owner = dsc;
		task = r;
	}

	public void run() {
		task.run();
	}
}
