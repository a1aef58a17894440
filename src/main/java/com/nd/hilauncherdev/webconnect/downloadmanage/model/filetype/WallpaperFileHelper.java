package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/**
 * 壁纸: 下载完成后把缩略图放进壁纸目录, 并通知本地壁纸列表刷新
 */
public class WallpaperFileHelper implements IFileTypeHelper {

	private static final long serialVersionUID = 1L;

	/**
	 * 在线壁纸缩略图的缓存目录
	 */
	static final String thumbDir = AppContext.CACHES_HOME_MARKET;

	/**
	 * 缩略图在dir下的路径, 文件名取url的最后一段
	 */
	static String url2path(String url, String dir) {
		return dir + (url == null ? "" : url.substring(url.lastIndexOf('/') + 1));
	}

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
		ThreadUtil2.execute(new WallpaperNotifyTask(this, info, context));
	}

	@Override
	public void onClickWhenFinished(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
	}

	@Override
	public boolean fileExists(BaseDownloadInfo info) {
		return info != null && info.fileExists();
	}
}
