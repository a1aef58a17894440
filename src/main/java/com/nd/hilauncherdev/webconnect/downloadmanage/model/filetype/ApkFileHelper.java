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
 * 软件(APK): 下载完成后打开安装界面; 点击已完成的条目时安装, 文件已删时提示重新下载
 */
public class ApkFileHelper implements IFileTypeHelper {

	private static final long serialVersionUID = 1L;

	@Override
	public String getItemTextWhenFinished(BaseDownloadInfo info) {
		return AppContext.getApplicationContext().getString(R.string.download_install);
	}

	@Override
	public String getItemDefIconPath(BaseDownloadInfo info) {
		return null;
	}

	@Override
	public void onDownloadCompleted(Context context, BaseDownloadInfo info, String filePath) {
		ApkUtils.installApk(context, new File(filePath));
	}

	@Override
	public void onClickWhenFinished(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
		if (fileExists(info)) {
			ViewFactory.createTwoButtonDialog(context, info.getTitle(), context.getString(R.string.download_install_confirm),
					new ApkOpenClickListener(this, context, new File(info.getFilePath())), null).show();
		} else {
			ViewFactory.createTwoButtonDialog(context, info.getTitle(), context.getString(R.string.download_file_missing),
					new ApkRedownloadClickListener(this, context, holder, info), null).show();
		}
	}

	@Override
	public boolean fileExists(BaseDownloadInfo info) {
		return info != null && info.fileExists();
	}
}
