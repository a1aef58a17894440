package com.nd.hilauncherdev.webconnect.downloadmanage.model.state;

import android.content.Context;
import android.view.View;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.IFileTypeHelper;

import java.io.File;

/**
 * 下载状态码(BaseDownloadInfo.getState())对应的显示与操作
 */
public enum StateHelper implements DownloadStateHelper {

	DOWNLOADING(BaseDownloadInfo.STATE_DOWNLOADING) {
		@Override
		public void bindView(DownloadItemViewHolder holder, BaseDownloadInfo info) {
			bindProgress(holder, info, info.progress + "%");
			holder.setActionTextRes(R.string.myphone_download_parse);
		}

		@Override
		public void onActionClick(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
			pause(context, holder, info);
		}
	},
	PAUSE(BaseDownloadInfo.STATE_PAUSE) {
		@Override
		public void bindView(DownloadItemViewHolder holder, BaseDownloadInfo info) {
			bindProgress(holder, info, holder.state.getContext().getString(R.string.myphone_download_parse));
			holder.setActionTextRes(R.string.common_button_continue);
		}

		@Override
		public void onActionClick(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
			resume(context, holder, info);
		}
	},
	FAILED(BaseDownloadInfo.STATE_FAILED) {
		@Override
		public void bindView(DownloadItemViewHolder holder, BaseDownloadInfo info) {
			bindProgress(holder, info, holder.state.getContext().getString(R.string.download_failed));
			holder.setActionTextRes(R.string.download_retry);
		}

		@Override
		public void onActionClick(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
			redownload(context, holder, info);
		}
	},
	FINISHED(BaseDownloadInfo.STATE_FINISHED) {
		@Override
		public void bindView(DownloadItemViewHolder holder, BaseDownloadInfo info) {
			bindFinished(holder, R.string.download_finished);
			IFileTypeHelper helper = FileType.fromId(info.getFileType()).getHelper();
			holder.setActionText(helper != null ? helper.getItemTextWhenFinished(info) : "");
		}

		@Override
		public void onActionClick(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
			IFileTypeHelper helper = FileType.fromId(info.getFileType()).getHelper();
			if (helper != null) {
				helper.onClickWhenFinished(context, holder, info);
			}
		}
	},
	WAITING(BaseDownloadInfo.STATE_WAITING) {
		@Override
		public void bindView(DownloadItemViewHolder holder, BaseDownloadInfo info) {
			bindProgress(holder, info, holder.state.getContext().getString(R.string.download_waiting));
			holder.setActionTextRes(R.string.myphone_download_parse);
		}

		@Override
		public void onActionClick(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
			pause(context, holder, info);
		}
	},
	INSTALLED(BaseDownloadInfo.STATE_INSTALLED) {
		@Override
		public void bindView(DownloadItemViewHolder holder, BaseDownloadInfo info) {
			bindFinished(holder, R.string.download_installed);
			holder.setActionTextRes(R.string.download_open);
		}

		@Override
		public void onActionClick(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
			PackageUtils.openApp(context, info.getPacakgeName(context));
		}
	},
	INSTALLING(BaseDownloadInfo.STATE_INSTALLING) {
		@Override
		public void bindView(DownloadItemViewHolder holder, BaseDownloadInfo info) {
			bindFinished(holder, R.string.download_installing);
			holder.setActionTextRes(R.string.download_installing);
		}

		@Override
		public void onActionClick(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
		}
	},
	NONE(-1) {
		@Override
		public void bindView(DownloadItemViewHolder holder, BaseDownloadInfo info) {
		}

		@Override
		public void onActionClick(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
		}
	};

	private final int state;

	StateHelper(int state) {
		this.state = state;
	}

	/**
	 * 没有操作的状态码(NONE)返回null
	 */
	public DownloadStateHelper getHelper() {
		return this == NONE ? null : this;
	}

	public static StateHelper fromState(int state) {
		for (StateHelper helper : values()) {
			if (helper.state == state) {
				return helper;
			}
		}
		return NONE;
	}

	/**
	 * 删掉已下载的文件, 从头重新下载
	 */
	public static void redownload(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
		new File(info.getFilePath()).delete();
		info.progress = 0;
		info.downloadSize = "0";
		new DownloadManager2(context).addDownloadTask(info);
		info.setState(info.getDownloadingState());
		DOWNLOADING.bindView(holder, info);
	}

	static void pause(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
		new DownloadManager2(context).pauseTask(info.getIdentification());
		info.setState(info.getPauseState());
		PAUSE.bindView(holder, info);
	}

	static void resume(Context context, DownloadItemViewHolder holder, BaseDownloadInfo info) {
		new DownloadManager2(context).addDownloadTask(info);
		info.setState(info.getWaitingState());
		WAITING.bindView(holder, info);
	}

	static void bindProgress(DownloadItemViewHolder holder, BaseDownloadInfo info, String stateText) {
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.progressBar.setProgress(info.progress);
		holder.state.setVisibility(View.VISIBLE);
		holder.state.setText(stateText);
		holder.size.setText(info.downloadSize + "/" + info.totalSize);
	}

	static void bindFinished(DownloadItemViewHolder holder, int textId) {
		holder.progressBar.setVisibility(View.GONE);
		holder.state.setVisibility(View.INVISIBLE);
		holder.size.setText(textId);
	}
}
