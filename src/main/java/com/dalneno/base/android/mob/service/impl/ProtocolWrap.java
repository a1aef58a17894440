package com.dalneno.base.android.mob.service.impl;

import java.util.Map;

/**
 * 一次协议请求的封装：主机、路径、url参数、POST数据、额外header及连接设置
 */
public class ProtocolWrap {

	private String host;

	private String urlPath;

	private Map urlParams;

	private byte[] postData;

	private boolean canCompressPost;

	private Map headerValues;

	/**
	 * 超时，毫秒；0表示用默认值
	 */
	private int connectTimeout;

	private int soTimeout;

	private boolean reTry = true;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUrlPath() {
		return urlPath;
	}

	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}

	public Map getUrlParams() {
		return urlParams;
	}

	public void setUrlParams(Map urlParams) {
		this.urlParams = urlParams;
	}

	public byte[] getPostData() {
		return postData;
	}

	public void setPostData(byte[] postData) {
		this.postData = postData;
	}

	public boolean isCanCompressPost() {
		return canCompressPost;
	}

	public void setCanCompressPost(boolean canCompressPost) {
		this.canCompressPost = canCompressPost;
	}

	public Map getHeaderValues() {
		return headerValues;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getSoTimeout() {
		return soTimeout;
	}

	public void setSoTimeout(int soTimeout) {
		this.soTimeout = soTimeout;
	}

	public boolean isReTry() {
		return reTry;
	}

	public void setReTry(boolean reTry) {
		this.reTry = reTry;
	}

	@Override
	public String toString() {
		return "ProtocolWrap{host=" + host + ", urlPath=" + urlPath + ", urlParams=" + urlParams + "}";
	}
}
