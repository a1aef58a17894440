/*
 * Client side of the download service. It binds DownloadServerService from the application context
 * on construction. Every public request goes through postCallWithRetry as a small Runnable task
 * that calls the downloadService proxy. Requests made before the proxy is set are retried on the
 * main thread after 1500 ms delays, up to the limit checked there. Once connected, most requests
 * run inline on the caller's thread, while queryDownloadInfo and startDownloads are posted to the
 * main thread. Subclasses supply the channel name, service class and receiver class.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

public abstract class DownloadServiceClient {

	private DownloadServiceConnection serviceConnection;

	/**
	 * Package-private proxy that the task classes call through; this class never assigns it, and
	 * every request checks it for null before running.
	 */
	DownloadServiceProxy downloadService;

	/**
	 * Application context taken from the constructor argument, so the binding is tied to the
	 * application rather than the caller's context.
	 */
	private Context appContext;

	/**
	 * Handler on the main looper; async posts and delayed retries both run on the main thread.
	 */
	private Handler mainHandler;

	protected abstract String getChannelName();

	protected abstract Class getServiceClass();

	protected abstract Class getReceiverClass();

	public DownloadServiceClient(Context context) {
		super();

		this.appContext = context.getApplicationContext();

		this.serviceConnection = new DownloadServiceConnection(this);

		// 向主线程发送消息的handler
		mainHandler = new Handler(appContext.getMainLooper());

		// Binding starts at once, and requests issued before the connection is established go down
		// the retry path.
		bindDownloadService();
	}

	/**
	 * Skips binding when a proxy already exists; a failure to bind is printed and leaves the
	 * client without a service.
	 */
	private void bindDownloadService() {
		if(downloadService == null) {
			try {
				appContext.bindService(new Intent(appContext, DownloadServerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void postCall(Runnable task) {
		postCallAsync(task, false);
	}

	private void postCallAsync(Runnable task, boolean async) {
		postCallWithRetry(task, 0, async);
	}

	/**
	 * If the proxy is ready, runs task inline, or posts it wrapped in PostedCall to the main
	 * thread when async is true. Otherwise, while retry is below 3, it schedules a RetryRunnable
	 * 1500 ms later carrying task, retry and async; with retry at 3 or more the task is dropped
	 * without notice. A delayed retry runs on the main thread, so even a sync request may end up
	 * running there.
	 */
	final void postCallWithRetry(Runnable task, int retry, boolean async) {
		if(downloadService != null) {
			if(async) {
				mainHandler.post(new PostedCall(this, task));
			} else {
				task.run();
			}
		} else if(retry < 3) {
			int MSG_CAI_RETRY_INTERVAL = 1500;
			RetryRunnable r = new RetryRunnable(this, task, retry, async);
			mainHandler.postDelayed(r, MSG_CAI_RETRY_INTERVAL);
		}
	}

	/**
	 * Posted to the main thread, so the callback runs there once the proxy is set.
	 */
	public void queryDownloadInfo(BaseDownloadInfo info, ResultCallback callback) {
		RemoteInfoResultRunnable r = new RemoteInfoResultRunnable(this, info, callback);
		postCallAsync(r, true);
	}

	public void startDownloads(ArrayList infos) {
		RemoteInfoListRunnable r = new RemoteInfoListRunnable(this, infos);
		postCallAsync(r, true);
	}

	/**
	 * Runs inline when connected, so the callback fires on the caller's thread before this method
	 * returns.
	 */
	public void queryDownloadById(String identification, ResultCallback callback) {
		RemoteKeyResultRunnable r = new RemoteKeyResultRunnable(this, identification, callback);
		postCall(r);
	}

	public void queryDownloadStatus(String identification, ResultCallback callback) {
		RemoteKeyCheckRunnable r = new RemoteKeyCheckRunnable(this, identification, callback);
		postCall(r);
	}

	public void queryDownloadResult(String identification, ResultCallback callback) {
		RemoteKeyQueryRunnable r = new RemoteKeyQueryRunnable(this, identification, callback);
		postCall(r);
	}

	public void queryAllDownloads(ResultCallback callback) {
		RemoteIntegerResultRunnable r = new RemoteIntegerResultRunnable(this, callback);
		postCall(r);
	}

	public void queryPendingDownloads(ResultCallback callback) {
		RemoteMapResultRunnable r = new RemoteMapResultRunnable(this, callback);
		postCall(r);
	}

	public void queryInfoByUrl(String url, ResultCallback callback) {
		QueryInfoTask r = new QueryInfoTask(this, url, callback);
		postCall(r);
	}

	public void queryIsDownloading(String url, ResultCallback callback) {
		QueryStatusTask r = new QueryStatusTask(this, url, callback);
		postCall(r);
	}

	public void deleteFile(File file) {
		DeleteFileTask r = new DeleteFileTask(this, file);
		postCall(r);
	}

	public void addDownload(final BaseDownloadInfo info) {
		AddDownloadTask r = new AddDownloadTask(this, info);
		postCall(r);
	}

	public void updateDownload(final BaseDownloadInfo download, boolean remove) {
		UpdateDownloadTask r = new UpdateDownloadTask(this, download, remove);
		postCall(r);
	}

	public void updateDownloads(final ArrayList downloads, boolean remove) {
		UpdateDownloadsTask r = new UpdateDownloadsTask(this, downloads, remove);
		postCall(r);
	}

	public void setPaused(final String url, final boolean delete) {
		SetPausedTask r = new SetPausedTask(this, url, delete);
		postCall(r);
	}

	public void setNetworkAllowed(final String url, final boolean wifiOnly) {
		SetNetworkAllowedTask r = new SetNetworkAllowedTask(this, url, wifiOnly);
		postCall(r);
	}

	public void setDataAllowed(final String url, final boolean delete) {
		RemoteSetKeyFlagRunnable r = new RemoteSetKeyFlagRunnable(this, url, delete);
		postCall(r);
	}

	public void setWifiOnly(final String url, final boolean delete) {
		RemoteClearKeyFlagRunnable r = new RemoteClearKeyFlagRunnable(this, url, delete);
		postCall(r);
	}

	public void removeDownload(final BaseDownloadInfo download) {
		RemoteInfoRunnable r = new RemoteInfoRunnable(this, download);
		postCall(r);
	}

}
