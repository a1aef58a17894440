package com.nd.hilauncherdev.constant;

/**
 * 应用使用的服务地址
 */
public class AppConstants {

	public static final String FEEDBACK_SUBMIT_URL = "http://api.example/feedback/submit";

	public static final String FEEDBACK_REPLY_URL = "http://api.example/feedback/reply";

	/** 分享截图二维码中的下载地址 */
	public static final String SHARE_QR_CONTENT = "http://api.example/launcher/download";
}
