package com.nd.android.launcherbussinesssdk.ad.bean;

import com.solvelia.ad.AdvertSDKManager;

/**
 * 自定义广告：来自自有广告服务器（AdvertSDKManager）或本地默认的一条广告。
 * mResourceId is the position and mCustomSourceId the source it is reported with.
 */
public class CustomAD {
	public String mTitle;
	public String mDesc;
	public String mIcon;
	public String mImage;
	public String mLinkUrl;
	/**
	 * Button text; AdCustomStore puts the download label in when it is empty.
	 */
	public String mAction;
	/**
	 * The rating, stored as a whole number.
	 */
	public int mScore;
	public int mResourceId;
	public int mCustomSourceId;
	/**
	 * The server's record, reported on show and click; null for the local default ad.
	 */
	public AdvertSDKManager.AdvertInfo mAdInfo;

	public CustomAD() {
	}

	public CustomAD(AdvertSDKManager.AdvertInfo info) {
		mAdInfo = info;
		mTitle = info.name;
		mDesc = info.desc;
		mIcon = info.iconUrl;
		mImage = info.picUrl;
		mLinkUrl = info.linkUrl;
		mResourceId = info.pos;
		mCustomSourceId = info.sourceId;
		try {
			mScore = (int) Float.parseFloat(info.rate);
		} catch (Exception e) {
			// no rating given
		}
	}
}
