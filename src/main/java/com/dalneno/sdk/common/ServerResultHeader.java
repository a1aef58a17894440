package com.dalneno.sdk.common;

/**
 * 服务端返回的头部结果，另记下请求是否超时
 */
public class ServerResultHeader extends com.dalneno.http.model.ServerResultHeader {

	private boolean timeOut;

	public boolean isTimeOut() {
		return timeOut;
	}

	public void setTimeOut(boolean timeOut) {
		this.timeOut = timeOut;
	}
}
