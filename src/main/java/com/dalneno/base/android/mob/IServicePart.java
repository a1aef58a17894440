/*
 * Contract for one part of a service, receiving start requests and exit.
 */
package com.dalneno.base.android.mob;

import android.content.Intent;

public interface IServicePart {
	/**
	 * 处理服务启动请求
	 */
	public void handleServiceRequest(Intent intent, int startId);

	/**
	 * 处理服务退出
	 */
	public void handleServiceExit();
}
