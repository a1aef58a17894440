package com.nd.hilauncherdev.datastore;

import com.nd.hilauncherdev.constant.AppConstants;

/**
 * 分享内容
 */
public class VarietyDataStore {

	/** 分享时附上的下载地址 */
	public static final String SHARE_LINK = AppConstants.SHARE_QR_CONTENT;
}
