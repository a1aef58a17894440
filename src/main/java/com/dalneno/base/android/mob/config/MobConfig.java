package com.dalneno.base.android.mob.config;

/**
 * 应用配置
 */
public class MobConfig {

	private int appId;	// 产品ID
	private String appKey;	// 接口签名key
	private String channelId;	// 渠道号
	private String originChannel;	// 原始渠道号
	private String fuid;	// 伪设备ID
	private String language;	// 语言，如 en-US
	private long cloudConfigRequestId;	// 配置更新id
	private String rootPathName;	// 应用根目录

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getOriginChannel() {
		return originChannel;
	}

	public String getFuid() {
		return fuid;
	}

	public void setFuid(String fuid) {
		this.fuid = fuid;
	}

	/**
	 * 设备标识即fuid
	 */
	public String getDeviceId() {
		return getFuid();
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public long getCloudConfigRequestId() {
		return cloudConfigRequestId;
	}

	public void setCloudConfigRequestId(long cloudConfigRequestId) {
		this.cloudConfigRequestId = cloudConfigRequestId;
	}

	public String getRootPathName() {
		return rootPathName;
	}
}
