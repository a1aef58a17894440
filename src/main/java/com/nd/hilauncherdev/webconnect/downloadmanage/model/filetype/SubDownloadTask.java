package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;

import java.io.File;
import java.util.List;

/**
 * 下载父任务的第index个子包; 子包文件已在parentPkgNamePath时不再下载。
 * 开始后以id记下父任务, 供之后的子包使用。
 */
class SubDownloadTask implements Runnable {

	final String id;
	final List list;
	final Context context;
	final String parentPkgNamePath;
	final String childPkgName;
	final int index;
	final BaseDownloadInfo parent;

	SubDownloadTask(String id, List list, Context context, String parentPkgNamePath, String childPkgName, int index,
			BaseDownloadInfo parent) {
		this.id = id;
		this.list = list;
		this.context = context;
		this.parentPkgNamePath = parentPkgNamePath;
		this.childPkgName = childPkgName;
		this.index = index;
		this.parent = parent;
	}

	@Override
	public void run() {
		if (new File(parentPkgNamePath).exists()) {
			return;
		}
		SubDownloadHelper.subDownloadCache.put(id, parent);
		new DownloadManager2(context).addDownloadTask((BaseDownloadInfo) list.get(index));
	}
}
