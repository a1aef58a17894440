package com.nd.hilauncherdev.webconnect.downloadmanage.model.state;

import android.content.Context;

import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/**
 * 下载条目在某一状态下的显示与操作按钮
 */
public interface DownloadStateHelper {

	void bindView(DownloadItemViewHolder holder, BaseDownloadInfo info);

	void onActionClick(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info);
}
