package com.nd.hilauncherdev.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表类请求的结果：应答、解析出的条目与获取时间
 */
public class ServerResult {

	public List itemList = new ArrayList();

	private ServerResultHeader csResult;

	private String obtainTime;

	public ServerResultHeader getCsResult() {
		return csResult;
	}

	public void setCsResult(ServerResultHeader csResult) {
		this.csResult = csResult;
	}

	public String getObtainTime() {
		return obtainTime;
	}

	public void setObtainTime(String obtainTime) {
		this.obtainTime = obtainTime;
	}
}
