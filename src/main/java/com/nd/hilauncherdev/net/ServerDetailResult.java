package com.nd.hilauncherdev.net;

/**
 * 详情类请求的结果：应答与解析出的一项
 */
public class ServerDetailResult {

	public Object detailItem;

	private ServerResultHeader csResult;

	public ServerResultHeader getCsResult() {
		return csResult;
	}

	public void setCsResult(ServerResultHeader csResult) {
		this.csResult = csResult;
	}
}
