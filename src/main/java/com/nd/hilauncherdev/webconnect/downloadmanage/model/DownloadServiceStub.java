package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.io.File;
import java.util.Map;

/**
 * DownloadServerService绑定时返回的Binder; 服务与客户端在同一进程, 直接调用下载引擎。
 */
public class DownloadServiceStub extends Binder implements DownloadServiceProxy {

	private static final String DESCRIPTOR = DownloadServiceProxy.class.getName();

	private final Context context;

	public DownloadServiceStub(Context context) {
		this.context = context.getApplicationContext();
		attachInterface(this, DESCRIPTOR);
	}

	public static DownloadServiceProxy asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		return local instanceof DownloadServiceProxy ? (DownloadServiceProxy) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public void setReceiverClassName(String name) {
		DownloadServerService.receiverClassName = name;
	}

	@Override
	public void setServiceClassName(String name) {
		DownloadServerService.serviceClassName = name;
	}

	@Override
	public void setChannelName(String name) {
		DownloadServerService.broadcastAction = name;
	}

	@Override
	public boolean addDownload(BaseDownloadInfo info) {
		return DownloadServerService.addDownload(context, info);
	}

	@Override
	public void updateDownload(BaseDownloadInfo info, boolean wifiOnly) {
		DownloadServerService.addSilentDownload(context, info, wifiOnly);
	}

	@Override
	public void sendDownloadInfo(BaseDownloadInfo info) {
		DownloadServerService.removeDownload(context, info.getIdentification());
	}

	@Override
	public void deleteFile(String path) {
		new File(path).delete();
	}

	@Override
	public BaseDownloadInfo getDownloadInfo(String identification) {
		return DownloadServerService.getDownloadInfo(context, identification);
	}

	@Override
	public Boolean queryStatus(String identification) {
		return DownloadServerService.isDownloading(identification);
	}

	@Override
	public boolean isDownloading(String identification) {
		return DownloadServerService.isDownloading(identification);
	}

	@Override
	public boolean isDownloaded(String identification) {
		BaseDownloadInfo info = getDownloadInfo(identification);
		return info != null && DownloadDispatcher.isCompleted(context, info);
	}

	@Override
	public boolean hasDownloadKey(String identification) {
		return getDownloadInfo(identification) != null;
	}

	@Override
	public int getCount() {
		return DownloadDispatcher.getAll(context).size();
	}

	@Override
	public Map getStatusMap() {
		return DownloadServerService.getStatusMap(context);
	}

	@Override
	public void setPaused(String identification, boolean cancel) {
		if (cancel) {
			DownloadServerService.cancelDownload(context, identification);
		} else {
			DownloadServerService.pauseDownload(context, identification);
		}
	}

	@Override
	public void setNetworkAllowed(String identification, boolean mobileAllowed) {
		DownloadQueueManager.setDownloadNetworkPolicy(context, identification, mobileAllowed);
	}

	@Override
	public void setDataAllowed(String identification, boolean mobileAllowed) {
		DownloadQueueManager.setDownloadNetworkPolicy(context, identification, mobileAllowed);
	}

	@Override
	public void setWifiOnly(String identification, boolean wifiOnly) {
		DownloadQueueManager.setDownloadNetworkPolicy(context, identification, !wifiOnly);
	}
}
