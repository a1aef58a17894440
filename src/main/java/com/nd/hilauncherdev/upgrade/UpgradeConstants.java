package com.nd.hilauncherdev.upgrade;

/**
 * 升级配置
 */
public class UpgradeConstants {
	
	//产品名称
	public static final String PRODUCT_NAME = "PandaHome3";
	
	//渠道
	public static final String CHANNEL_CODE = "4";

}
