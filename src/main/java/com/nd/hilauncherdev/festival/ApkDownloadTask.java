/*
 * Queues one APK download: run builds a BaseDownloadInfo from the fields fixed at construction and
 * hands it to a new DownloadManager2 made from the client's application context.
 * ScriptClient.downloadApp runs it through ThreadUtil2 in the background.
 */
package com.nd.hilauncherdev.festival;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

class ApkDownloadTask implements Runnable{

	final String resId;
	final String url;
	final String name;
	final ScriptClient client;
	
	ApkDownloadTask(ScriptClient client, String resId, String url, String name){
		this.client = client;
		this.resId = resId;
		this.url = url;
		this.name = name;
	}
	
	@Override
	public void run() {
        // The file goes to LauncherConstants.DOWNLOAD_DIR under the resource id plus ".apk", so
        // resId "abc" is saved as "abc.apk".
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo(
                resId, 
                FileType.FILE_APK.getId(), 
                url, name, 
                LauncherConstants.DOWNLOAD_DIR, 
                resId + ".apk", 
                null);
        DownloadManager2 downloadManager = new DownloadManager2(client.mContext);
        downloadManager.addTask(downloadInfo);
	}

}
