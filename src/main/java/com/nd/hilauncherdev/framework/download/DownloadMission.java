/*
 * Default download mission, which passes null as the base class's last argument. Its only job is
 * keeping the shared MissionQueue in sync: a state change, completion or removal drops the entry
 * keyed by savePath, while progress and error callbacks do nothing.
 */
package com.nd.hilauncherdev.framework.download;

import android.content.Context;

/**
 * @ClassName: DownloadMission
 * @Description: 默认的下载任务类
 */
public class DownloadMission extends AbstractDownloadMission {

	public DownloadMission(Context context, String folder, String downUrl,
			String savePath, String md5) {
		super(context, folder, downUrl, savePath, md5, null);
	}

	@Override
	protected void handleStateChange(String type, String savePath, int status,
			long currentSize, long fileSize) {
		MissionQueue.remove(savePath);
	}

	@Override
	protected void handleProgress(String type, String savePath,
			long currentSize, long fileSize, int progress) {
	}

	@Override
	protected void handleComplete(String type, String savePath,
			String response, long startTime) {
		MissionQueue.remove(savePath);
	}

	/**
	 * An error leaves the entry in MissionQueue; only the other three callbacks remove it.
	 */
	@Override
	protected void handleError(String type, String savePath,
			long currentSize, int progerss) {
	}

	@Override
	protected void handleRemoved(String type, String savePath) {
		MissionQueue.remove(savePath);
	}

}
