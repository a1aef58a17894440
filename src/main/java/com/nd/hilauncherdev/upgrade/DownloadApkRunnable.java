/*
 * Queues an APK download through DownloadManager2. For another app it uses the server-given
 * newAppName and newUrl; for this app it uses its own package name and url. handleUpgradeInfo runs
 * it on a ThreadUtil2 worker when downType is 2.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

final class DownloadApkRunnable implements Runnable {
	
	final boolean updateOther;
    final VersionInfo info;
    final Context act;
    DownloadApkRunnable(boolean updateOther, VersionInfo info, Context act) {
        this.updateOther = updateOther;
        this.info = info;
        this.act = act;
    }
	@Override
	public void run() {
		
		// This value also names the saved file. For example, "a.b" is saved as "a.b.apk" in
		// AppContext.DOWNLOAD_DIR.
		String pkgName = updateOther ? info.newAppName : act
				.getPackageName();
		String url = updateOther ? info.newUrl : info.url;
		
		//Download
		String description = act.getString(R.string.app_name);
        final BaseDownloadInfo base = new BaseDownloadInfo(pkgName,FileType.FILE_APK.getId(), url, description, AppContext.DOWNLOAD_DIR, pkgName + ".apk",null);
        
		DownloadManager2 downModel = new DownloadManager2(act);
        downModel.enqueue(base);
	}
	
}
