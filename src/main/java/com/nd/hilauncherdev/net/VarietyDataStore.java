package com.nd.hilauncherdev.net;

/**
 * 网络资源地址
 */
public class VarietyDataStore {

	/** 网络资源包：类型、当前版本、客户端参数、设备参数 */
	public static final String NET_SOURCE_URL = "http://api.example/netsource?type=%s&ver=%s&%s&%s";
}
