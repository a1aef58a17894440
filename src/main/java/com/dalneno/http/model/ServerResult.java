package com.dalneno.http.model;

import java.util.ArrayList;

/**
 * 业务处理结果：服务端头部结果及解析出的数据列表
 */
public class ServerResult {

	public ArrayList itemList = new ArrayList();

	public int mTotalCount;

	public boolean atLastPage;

	private ServerResultHeader csResult;

	private int resultCode;

	private String resultMsg;

	private PageInfo pageInfo;

	public ServerResultHeader getCsResult() {
		return csResult;
	}

	public void setCsResult(ServerResultHeader csResult) {
		this.csResult = csResult;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	/**
	 * 请求成功且数据解析无误
	 */
	public boolean isValidateResult() {
		return csResult != null && csResult.isRequestOK();
	}
}
