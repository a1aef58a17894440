/*
 * Redraws the bottom bar of the preview activity from the state of the current item's download.
 * Message 0, sent by DownloadCheckRunnable, triggers a lookup in the shared service's task map
 * under the same id prefix DownloadRunnable uses. The result switches between the info bar and the
 * downloading bar and sets the label and progress.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

class DownloadStateHandler extends Handler {
	final OnlineFilterPreviewActivity activity;
	
	DownloadStateHandler(OnlineFilterPreviewActivity activityParam){
		activity = activityParam;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 0) {
			// Assumes the service and its task map are non-null, which DownloadCheckRunnable
			// checks before it sends message 0.
			BaseDownloadInfo downloadInfo = (BaseDownloadInfo) OnlineFilterPreviewActivity.downloadService.getDownloadTasks()
					.get("MYPHONE_MYWALLPAPER_ID_" + activity.currentItem.id);
			
			if(downloadInfo != null) {
				activity.bottomInfo.setVisibility(View.GONE);
				activity.bottomDownloading.setVisibility(View.VISIBLE);

				// A waiting task shows the downloading bar with a waiting label, and progress is
				// left as it was.
				if (downloadInfo.getState() == BaseDownloadInfo.STATE_WAITING) {
					activity.downloadingText.setText(activity
							.getString(R.string.download_waiting));
				} else if (downloadInfo.getState() == BaseDownloadInfo.STATE_FINISHED) {
					// Finished, paused and state 7 all restore the not-downloaded layout: info bar
					// and download button shown, apply hidden, delete and edit made invisible
					// while still taking space.
					activity.bottomInfo.setVisibility(View.VISIBLE);
					activity.bottomDownloading.setVisibility(View.GONE);
					activity.applyLayout.setVisibility(View.GONE);
					activity.downloadLayout.setVisibility(View.VISIBLE);
					activity.deleteLayout.setVisibility(View.INVISIBLE);
					activity.setEditVisibility(activity.hasDownloadService, View.INVISIBLE);
				} else if (downloadInfo.getState() == 7
						|| downloadInfo.getState() == BaseDownloadInfo.STATE_PAUSE) {
					activity.bottomInfo.setVisibility(View.VISIBLE);
					activity.bottomDownloading.setVisibility(View.GONE);
					activity.applyLayout.setVisibility(View.GONE);
					activity.downloadLayout.setVisibility(View.VISIBLE);
					activity.deleteLayout.setVisibility(View.INVISIBLE);
					activity.setEditVisibility(activity.hasDownloadService, View.INVISIBLE);
				} else if (downloadInfo.progress != 100) {
					activity.downloadingText.setText(activity
							.getString(R.string.common_downloading));
					activity.progressBar
							.setProgress(downloadInfo.progress);
					activity.progressText.setText(downloadInfo.progress
							+ "%");
				}
			} else { // downloadInfo为空时界面回到未下载时的状态
				activity.bottomInfo.setVisibility(View.VISIBLE);
				activity.bottomDownloading.setVisibility(View.GONE);
				activity.applyLayout.setVisibility(View.GONE);
				activity.downloadLayout.setVisibility(View.VISIBLE);
				activity.deleteLayout.setVisibility(View.INVISIBLE);
				activity.setEditVisibility(activity.hasDownloadService, View.INVISIBLE);
			}
		}
	}

}
