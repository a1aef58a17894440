/*
 * Queues a download of the current filter item with the shared download service. It builds a
 * download record saved under the download directory, using the file name taken from the
 * activity's local path, and attaches the item's thumbnail URL as extra info.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.util.HashMap;

class DownloadRunnable implements Runnable {
	final OnlineFilterPreviewActivity activity;
	final String url;
	
	DownloadRunnable(OnlineFilterPreviewActivity activityParam, String urlParam){
		activity = activityParam;
		url = urlParam;
	}

	@Override
	public void run() {
		// The id is a fixed prefix plus the item id, and must match the key DownloadStateHandler
		// looks up, or progress for this item is never shown.
		BaseDownloadInfo downloadApkInfo2 = new BaseDownloadInfo(
				"MYPHONE_MYWALLPAPER_ID_" + activity.currentItem.id,
				FileType.FILE_NONE.getId(),
				url,
				activity.currentItem.name,
				PathUtil.getDownloadDir() + "/",
				FileUtils.getFileName(activity.getLocalFilePath(), true),
				null);
		
		HashMap<String, String> addInfo = new HashMap<String, String>();
		// The current item's thumbUrl must be non-null, since toString is called on it.
		addInfo.put("thumbUrl", activity.currentItem.thumbUrl.toString());
		downloadApkInfo2.setAdditionInfo(addInfo);

		// Without a download service the record is built and then dropped.
		if (activity.hasDownloadService) {
			OnlineFilterPreviewActivity.downloadService.addDownloadTask(downloadApkInfo2);
		}
	}

}
