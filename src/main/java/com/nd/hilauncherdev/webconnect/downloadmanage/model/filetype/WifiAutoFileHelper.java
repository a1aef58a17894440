package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/**
 * Wi-Fi下自动下载的资源包: 下载完成后在后台解压
 */
public class WifiAutoFileHelper implements IFileTypeHelper {

	private static final long serialVersionUID = 1L;

	@Override
	public String getItemTextWhenFinished(BaseDownloadInfo info) {
		return "";
	}

	@Override
	public String getItemDefIconPath(BaseDownloadInfo info) {
		return null;
	}

	@Override
	public void onDownloadCompleted(Context context, BaseDownloadInfo info, String filePath) {
		ThreadUtil2.execute(new WifiFileUnzipTask(this, info, filePath));
	}

	@Override
	public void onClickWhenFinished(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
	}

	@Override
	public boolean fileExists(BaseDownloadInfo info) {
		return info != null && info.fileExists();
	}
}
