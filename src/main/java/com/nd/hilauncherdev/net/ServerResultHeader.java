package com.nd.hilauncherdev.net;

/**
 * 服务端应答：状态码与应答体
 */
public class ServerResultHeader {

	private final int responseCode;

	private final String responseJson;

	/** Set by a caller that judged the answer itself (e.g. 8800 when it could not be read) */
	private Integer resultCode;

	public ServerResultHeader(int responseCode, String responseJson) {
		this.responseCode = responseCode;
		this.responseJson = responseJson;
	}

	/** HTTP 200 */
	public boolean isRequestOK() {
		return responseCode == 200;
	}

	public String getResponseJson() {
		return responseJson;
	}

	/** 服务端结果码：应答 JSON 中的 Code，没有时为 0；HTTP 失败时为 HTTP 状态码，连不上为 -1 */
	public int getResultCode() {
		if (resultCode != null) {
			return resultCode.intValue();
		}
		if (!isRequestOK()) {
			return responseCode == 0 ? -1 : responseCode;
		}
		try {
			return new org.json.JSONObject(responseJson).optInt("Code", 0);
		} catch (org.json.JSONException e) {
			return 0;
		}
	}

	public void setResultCode(int resultCode) {
		this.resultCode = Integer.valueOf(resultCode);
	}
}
