package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.io.File;

/**
 * 插件(动态APK): 下载完成后不自动处理, 点击已完成的条目时打开
 */
public class DynamicApkFileHelper implements IFileTypeHelper {

	private static final long serialVersionUID = 1L;

	@Override
	public String getItemTextWhenFinished(BaseDownloadInfo info) {
		return AppContext.getApplicationContext().getString(R.string.download_open);
	}

	@Override
	public String getItemDefIconPath(BaseDownloadInfo info) {
		return null;
	}

	@Override
	public void onDownloadCompleted(Context context, BaseDownloadInfo info, String filePath) {
	}

	@Override
	public void onClickWhenFinished(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
		if (fileExists(info)) {
			ViewFactory.createTwoButtonDialog(context, info.getTitle(), context.getString(R.string.download_open_confirm),
					new DynamicApkClickListener(this, context, info), null).show();
		} else {
			ViewFactory.createTwoButtonDialog(context, info.getTitle(), context.getString(R.string.download_file_missing),
					new DynamicApkRedownloadClickListener(this, context, holder, info), null).show();
		}
	}

	/**
	 * 已安装则启动, 否则安装
	 */
	void open(Context context, BaseDownloadInfo info) {
		ApkUtils.openApk(context, new File(info.getFilePath()));
	}

	@Override
	public boolean fileExists(BaseDownloadInfo info) {
		return info != null && info.fileExists();
	}
}
