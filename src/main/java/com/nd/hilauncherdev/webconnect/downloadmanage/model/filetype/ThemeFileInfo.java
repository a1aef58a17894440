package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;
import android.content.Intent;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/**
 * 主题: 下载完成时请求安装, 点击已完成的条目时在后台应用该主题
 */
public class ThemeFileInfo implements IFileTypeHelper {

	private static final long serialVersionUID = 1L;

	/**
	 * 应用主题时使用的context, 每次点击时更新
	 */
	transient Context context;

	@Override
	public String getItemTextWhenFinished(BaseDownloadInfo info) {
		return AppContext.getApplicationContext().getString(R.string.download_apply);
	}

	@Override
	public String getItemDefIconPath(BaseDownloadInfo info) {
		return null;
	}

	@Override
	public void onDownloadCompleted(Context context, BaseDownloadInfo info, String filePath) {
		Intent intent = new Intent(ThemeActions.ACTION_INSTALL_APT);
		intent.putExtra("aptPath", filePath);
		intent.putExtra("serverThemeID", info.getIdentification());
		context.sendBroadcast(intent);
	}

	@Override
	public void onClickWhenFinished(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
		if (fileExists(info)) {
			this.context = context;
			ThreadUtil2.execute(new ThemeApplyTask(this, info.getFilePath()));
		}
	}

	@Override
	public boolean fileExists(BaseDownloadInfo info) {
		return info != null && info.fileExists();
	}
}
