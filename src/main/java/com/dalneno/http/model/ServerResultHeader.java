package com.dalneno.http.model;

/**
 * 服务端返回的头部结果：结果码、结果信息、Body加密方式与返回的json
 */
public class ServerResultHeader {

	/**
	 * 未收到服务端结果码前为-1
	 */
	private int resultCode = -1;

	private String resultMessage;

	private int bodyEncryptType;

	private String responseJson;

	private boolean bNetworkProblem;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public int getBodyEncryptType() {
		return bodyEncryptType;
	}

	public void setBodyEncryptType(int bodyEncryptType) {
		this.bodyEncryptType = bodyEncryptType;
	}

	public String getResponseJson() {
		return responseJson;
	}

	public void setResponseJson(String responseJson) {
		this.responseJson = responseJson;
	}

	public boolean isbNetworkProblem() {
		return bNetworkProblem;
	}

	public void setbNetworkProblem(boolean bNetworkProblem) {
		this.bNetworkProblem = bNetworkProblem;
	}

	/**
	 * 网络正常且服务端返回成功码
	 */
	public boolean isRequestOK() {
		return !bNetworkProblem && resultCode == ResultCodeMap.SERVER_RESPONSE_CODE_SUCCESS;
	}
}
