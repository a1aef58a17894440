package com.nd.hilauncherdev.net;

/**
 * 服务端识别本应用所用的产品号
 */
public class NetConfig {

	public static final String PID = "1";
}
