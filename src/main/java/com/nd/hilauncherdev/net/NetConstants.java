package com.nd.hilauncherdev.net;

/**
 * 网络请求常量
 */
public class NetConstants {

	/** 平台：Android */
	public static final String MT = "4";

	/** 广告服务中本应用的编号 */
	public static final String ADVERT_APP_ID = NetConfig.PID;
}
