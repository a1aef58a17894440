/*
 * File-type helper for zip downloads whose only real work happens on completion, when it schedules
 * a ThemeZipSaveTask on ThreadUtil2 with itself, the record and the context. Its list text is
 * empty, it has no default icon, and tapping a finished item does nothing.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

public class ZipFileHelper implements IFileTypeHelper {

	private static final long serialVersionUID = 1L;
	
	static final String petDir = AppContext.PLUGIN_DIR + "pet";//宠物保存路径
	

	@Override
	public String getItemTextWhenFinished(BaseDownloadInfo baseDownloadInfo) {
		return "";
	}

	@Override
	public String getItemDefIconPath(BaseDownloadInfo baseDownloadInfo) {
		return null;
	}

	@Override
	public void onDownloadCompleted(Context context, BaseDownloadInfo baseDownloadInfo, String arg2) {
        ThreadUtil2.execute(new ThemeZipSaveTask(this, baseDownloadInfo, context));
	}


	@Override
	public void onClickWhenFinished(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
	}

	@Override
	public boolean fileExists(BaseDownloadInfo info) {
		// A null record counts as not existing instead of throwing.
		return info != null ? info.fileExists() : false;
	}

}
