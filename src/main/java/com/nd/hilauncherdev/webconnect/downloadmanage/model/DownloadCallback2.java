package com.nd.hilauncherdev.webconnect.downloadmanage.model;

/**
 * 连接下载服务的结果回调
 */
public interface DownloadCallback2 {

	/**
	 * 连上服务时result为{true}
	 */
	void onResult(Object[] result);
}
