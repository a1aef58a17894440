package com.nd.hilauncherdev.framework.download;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.util.HashMap;

/**
 * 对一个url发GET请求
 */
public class HttpGetter {

	private String url;
	private String charset = "UTF-8";

	public HttpGetter() {
	}

	public HttpGetter(String url) {
		this.url = url;
	}

	public HttpGetter(String url, String charset) {
		this.url = url;
		this.charset = charset;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 带上参数请求, 返回响应文本, 失败时为null
	 */
	public String doGet(HashMap params) {
		return HttpUtil.getString(url, charset, params);
	}

	public String request(HashMap params) {
		return doGet(params);
	}

	/**
	 * 请求url本身(参数须已在url里), 返回响应体, 失败时为null
	 */
	public HttpEntity getEntity(HashMap params) {
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(HttpUtils.encodeUrl(url)));
			return response.getEntity();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
