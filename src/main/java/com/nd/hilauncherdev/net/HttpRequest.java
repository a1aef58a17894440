package com.nd.hilauncherdev.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报请求；失败时应答的结果码为 -1，不返回 null
 */
public class HttpRequest extends HttpClient2 {

	/** 上报地址，后接动作号 */
	static final String REPORT_URL = "http://stats.example/action.ashx/distributeaction/";

	public HttpRequest(String url) {
		super(url);
	}

	public static void addRequestHeaders(Map headers, Context context, String body, String appId) {
		fillHeaders(headers, context, body);
		headers.put("AppID", appId);
	}

	@Override
	public ServerResultHeader post(Map headers, String body) {
		ServerResultHeader header = request(headers, body);
		return header == null ? new ServerResultHeader(-1, "") : header;
	}

	/** 上报一次分发动作，返回服务端结果码 */
	public static int report(Context context, int action, String data, int requestType, String reverseState, String reverseServer) {
		String body;
		try {
			JSONObject json = new JSONObject();
			json.put("data", data);
			json.put("type", requestType);
			json.put("rstate", reverseState);
			json.put("rserver", reverseServer);
			body = json.toString();
		} catch (JSONException e) {
			body = "";
		}
		HashMap<String, String> headers = new HashMap<String, String>();
		fillHeaders(headers, context, body);
		return new HttpRequest(REPORT_URL + action).post(headers, body).getResultCode();
	}
}
