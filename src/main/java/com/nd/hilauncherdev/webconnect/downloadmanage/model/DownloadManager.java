package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过绑定DownloadServerService异步调用下载引擎的单例, 结果经ResultCallback返回
 */
public class DownloadManager extends DownloadServiceClient {

	private static DownloadManager instance;

	private DownloadManager() {
		super(AppContext.getApplicationContext());
	}

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	@Override
	protected String getChannelName() {
		return DownloadServerService.broadcastAction;
	}

	@Override
	protected Class getServiceClass() {
		return DownloadServerService.class;
	}

	/**
	 * 网络恢复时启动下载服务的接收器
	 */
	@Override
	protected Class getReceiverClass() {
		return NetworkChangeReceiver.class;
	}

	/**
	 * 加入下载管理并开始下载, callback得到Boolean结果
	 */
	public void addDownloadTask(BaseDownloadInfo info, ResultCallback callback) {
		queryDownloadInfo(info, callback);
	}

	/**
	 * 静默下载
	 */
	public void addTask(BaseDownloadInfo info, boolean wifiOnly) {
		updateDownload(info, wifiOnly);
	}

	public void addTasks(List infos, boolean wifiOnly) {
		updateDownloads(new ArrayList(infos), wifiOnly);
	}

	/**
	 * callback得到BaseDownloadInfo, 没有该任务时为null
	 */
	public void getDownloadInfo(String identification, ResultCallback callback) {
		queryInfoByUrl(identification, callback);
	}

	/**
	 * 暂停; callback不为null时得到暂停后是否仍在下载
	 */
	public void pauseDownload(String identification, ResultCallback callback) {
		setPaused(identification, false);
		if (callback != null) {
			queryIsDownloading(identification, callback);
		}
	}

	/**
	 * keepPartial为true时只暂停, 否则取消
	 */
	public void cancelTask(String identification, boolean keepPartial) {
		setPaused(identification, !keepPartial);
	}
}
