package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 普通(非静默)下载任务的登记表: 同一文件类型一次只下载一个, 其余等待
 */
class DownloadTaskRegistry {

	private static final Map<String, BaseDownloadInfo> tasks = new LinkedHashMap<String, BaseDownloadInfo>();

	/**
	 * 登记任务; 同一文件类型已有任务在下载时返回false
	 */
	static synchronized boolean register(BaseDownloadInfo info) {
		tasks.put(info.getIdentification(), info);
		for (BaseDownloadInfo other : tasks.values()) {
			if (other != info && other.getFileType() == info.getFileType()
					&& other.getState() == BaseDownloadInfo.STATE_DOWNLOADING) {
				return false;
			}
		}
		return true;
	}

	static synchronized BaseDownloadInfo get(String identification) {
		return tasks.get(identification);
	}

	static synchronized void remove(String identification) {
		tasks.remove(identification);
	}

	/**
	 * 取出该文件类型中最早登记的等待任务
	 */
	static synchronized BaseDownloadInfo getByFileType(int fileType) {
		Iterator<BaseDownloadInfo> it = tasks.values().iterator();
		while (it.hasNext()) {
			BaseDownloadInfo info = it.next();
			if (info.getFileType() == fileType && info.getState() == BaseDownloadInfo.STATE_WAITING) {
				return info;
			}
		}
		return null;
	}
}
