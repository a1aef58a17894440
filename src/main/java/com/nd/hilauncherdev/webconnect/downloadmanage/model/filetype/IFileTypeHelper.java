package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;

import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.io.Serializable;

/**
 * 各文件类型下载完成后的处理与显示
 */
public interface IFileTypeHelper extends Serializable {

	/**
	 * 下载完成后操作按钮上的文字
	 */
	String getItemTextWhenFinished(BaseDownloadInfo info);

	/**
	 * 条目没有图标时的默认图标路径("drawable:名称"或文件路径), 没有时返回null
	 */
	String getItemDefIconPath(BaseDownloadInfo info);

	void onDownloadCompleted(Context context, BaseDownloadInfo info, String filePath);

	void onClickWhenFinished(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info);

	boolean fileExists(BaseDownloadInfo info);
}
