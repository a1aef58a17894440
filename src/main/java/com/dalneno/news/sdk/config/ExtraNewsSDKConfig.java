/*
 * Runtime config for the news SDK: project id, locale language string, third-party app id and key,
 * and the FUID. NewsSdkApp fills language and FUID during initContextConfig.
 */
package com.dalneno.news.sdk.config;

import com.dalneno.base.android.mob.config.MobConfig;

public class ExtraNewsSDKConfig extends MobConfig {

	private String proj_id;				//当前项目ID
	/**
	 * NewsSdkApp stores language and country joined by a hyphen, e.g. "en-US".
	 */
	private String language;			//当前手机语言如: en-us
	/**
	 * Separate from the app id that NewsSdkApp sets through setAppId; nothing shown writes this
	 * field.
	 */
	private int    sdkAppId;            //第三方sdk appId
	private String fuid;
	private String sdkAppKey;

	public String getProj_id() {
		return proj_id;
	}

	public void setProj_id(String proj_id) {
		this.proj_id = proj_id;
	}

	@Override
	public String getLanguage() {
		return language;
	}

	@Override
	public void setLanguage(String language) {
		this.language = language;
	}

	public int getSdkAppId() {
		return sdkAppId;
	}

	public void setSdkAppId(int sdkAppId) {
		this.sdkAppId = sdkAppId;
	}

	public void setFuid(String fuid) {
		this.fuid = fuid;
	}

	public String getFuid() {
		return fuid;
	}

	public String getSdkAppKey() {
		return sdkAppKey;
	}

	public void setSdkAppKey(String sdkAppKey) {
		this.sdkAppKey = sdkAppKey;
	}
}
