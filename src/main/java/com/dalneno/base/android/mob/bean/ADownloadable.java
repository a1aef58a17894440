package com.dalneno.base.android.mob.bean;

/**
 * 可下载项：远程地址、本地保存路径、大小、状态及下载业务信息
 */
public abstract class ADownloadable extends BaseInfo implements ILocalInfo, IRemoteInfo {

	private String localPath;

	private String remotePath;

	private long size;

	private int state = IItemInfo.ITEM_NEW;

	/**
	 * 已下载的大小
	 */
	private double dSize;

	private DownloadBusInfo downloadBusInfo = DownloadBusInfoFactory.createDownloadBusInfo();

	/**
	 * 下载项的标识，即其id
	 */
	public long getItemId() {
		return getId();
	}

	@Override
	public String getLocalPath() {
		return localPath;
	}

	@Override
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	@Override
	public String getRemotePath() {
		return remotePath;
	}

	@Override
	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setdSize(double dSize) {
		this.dSize = dSize;
	}

	public DownloadBusInfo getDownloadBusInfo() {
		return downloadBusInfo;
	}
}
