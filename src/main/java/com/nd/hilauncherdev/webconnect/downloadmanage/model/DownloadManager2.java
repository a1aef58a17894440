package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Map;

/**
 * 下载管理的同步入口: 下载引擎与服务在同一进程, 各方法直接调用它。
 * 作为ServiceConnection绑定DownloadServerService后, 连上时以{true}通知回调(setCallback会自己绑定)。
 */
public class DownloadManager2 implements ServiceConnection {

	private final Context context;

	private DownloadServiceProxy service;

	private DownloadCallback2 callback;

	private boolean bound;

	public DownloadManager2(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 设置回调并绑定下载服务, 连上后回调{true}
	 */
	public void setCallback(DownloadCallback2 callback) {
		this.callback = callback;
		if (!bound) {
			bound = context.bindService(new Intent(context, DownloadServerService.class), this, Context.BIND_AUTO_CREATE);
		} else if (service != null && callback != null) {
			callback.onResult(new Boolean[]{Boolean.TRUE});
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		service = DownloadServiceStub.asInterface(binder);
		if (callback != null) {
			callback.onResult(new Boolean[]{Boolean.TRUE});
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}

	/**
	 * 连上下载服务后才能读取任务列表
	 */
	public boolean canLoadTasks() {
		return service != null;
	}

	/**
	 * 解除setCallback所做的绑定
	 */
	public void release() {
		callback = null;
		if (bound) {
			bound = false;
			context.unbindService(this);
		}
		service = null;
	}

	/**
	 * 加入下载管理并开始下载, 已在下载或排队时返回false
	 */
	public boolean addDownloadTask(BaseDownloadInfo info) {
		return DownloadServerService.addDownload(context, info);
	}

	public boolean addTask(BaseDownloadInfo info) {
		return addDownloadTask(info);
	}

	public boolean addDownload(BaseDownloadInfo info) {
		return addDownloadTask(info);
	}

	public boolean enqueue(BaseDownloadInfo info) {
		return addDownloadTask(info);
	}

	public boolean startDownload(BaseDownloadInfo info) {
		return addDownloadTask(info);
	}

	public void pauseTask(String identification) {
		DownloadServerService.pauseDownload(context, identification);
	}

	/**
	 * 取消任务并删掉记录和文件
	 */
	public void removeTask(String identification) {
		DownloadServerService.removeDownload(context, identification);
	}

	public boolean hasTask(String identification) {
		return DownloadServerService.isDownloading(identification);
	}

	public BaseDownloadInfo getDownloadInfo(String identification) {
		return DownloadServerService.getDownloadInfo(context, identification);
	}

	/**
	 * 下载管理里的全部任务(identification到任务), 不会为null
	 */
	public Map<String, BaseDownloadInfo> getAllDownloadInfo() {
		return DownloadDispatcher.getAll(context);
	}

	public Map<String, BaseDownloadInfo> getDownloadTasks() {
		return getAllDownloadInfo();
	}

	/**
	 * 该包名的APK是否正被安装
	 */
	public boolean isInstalling(String packageName) {
		if (packageName == null) {
			return false;
		}
		for (BaseDownloadInfo info : DownloadDispatcher.getAll(context).values()) {
			if (info.getState() == BaseDownloadInfo.STATE_INSTALLING && packageName.equals(info.getPacakgeName(context))) {
				return true;
			}
		}
		return false;
	}
}
