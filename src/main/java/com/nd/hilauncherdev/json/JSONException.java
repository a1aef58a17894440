package com.nd.hilauncherdev.json;

/**
 * JSON 解析或取值出错
 */
public class JSONException extends org.json.JSONException {

	public JSONException(String message) {
		super(message);
	}

	static JSONException of(org.json.JSONException e) {
		return e instanceof JSONException ? (JSONException) e : new JSONException(e.getMessage());
	}
}
