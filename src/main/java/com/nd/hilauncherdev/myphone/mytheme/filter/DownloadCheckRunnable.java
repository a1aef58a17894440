/*
 * Checks the shared download service. When the activity has a service and its task map exists, it
 * sends message 0 to the activity's handler, which redraws the download state.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

class DownloadCheckRunnable implements Runnable {
	final OnlineFilterPreviewActivity activity;
	
	DownloadCheckRunnable(OnlineFilterPreviewActivity activityParam){
		activity = activityParam;
	}

	@Override
	public void run() {
		if (activity.hasDownloadService
				&& OnlineFilterPreviewActivity.downloadService != null
				&& OnlineFilterPreviewActivity.downloadService.getDownloadTasks() != null) {
			activity.handler.sendEmptyMessage(0);
		}
	}

}
