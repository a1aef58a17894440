package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * 下载服务对客户端提供的接口(DownloadServiceStub在服务所在进程内实现)
 */
public interface DownloadServiceProxy extends IInterface {

	void setReceiverClassName(String name) throws RemoteException;

	void setServiceClassName(String name) throws RemoteException;

	/**
	 * 状态广播的Action
	 */
	void setChannelName(String name) throws RemoteException;

	/**
	 * 加入下载管理并开始下载
	 */
	boolean addDownload(BaseDownloadInfo info) throws RemoteException;

	/**
	 * 静默下载: wifiOnly时进仅Wi-Fi的优先级队列, 否则进允许移动网络的队列
	 */
	void updateDownload(BaseDownloadInfo info, boolean wifiOnly) throws RemoteException;

	/**
	 * 取消任务并删除它的记录
	 */
	void sendDownloadInfo(BaseDownloadInfo info) throws RemoteException;

	void deleteFile(String path) throws RemoteException;

	BaseDownloadInfo getDownloadInfo(String identification) throws RemoteException;

	/**
	 * 任务是否正在下载或排队
	 */
	Boolean queryStatus(String identification) throws RemoteException;

	boolean isDownloading(String identification) throws RemoteException;

	boolean isDownloaded(String identification) throws RemoteException;

	boolean hasDownloadKey(String identification) throws RemoteException;

	int getCount() throws RemoteException;

	/**
	 * identification到状态码
	 */
	Map getStatusMap() throws RemoteException;

	/**
	 * cancel为false时暂停, 为true时取消
	 */
	void setPaused(String identification, boolean cancel) throws RemoteException;

	void setNetworkAllowed(String identification, boolean mobileAllowed) throws RemoteException;

	void setDataAllowed(String identification, boolean mobileAllowed) throws RemoteException;

	void setWifiOnly(String identification, boolean wifiOnly) throws RemoteException;
}
