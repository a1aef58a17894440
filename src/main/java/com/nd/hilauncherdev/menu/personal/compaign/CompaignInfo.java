/*
 * Holds the text, image and link fields of one entry in the campaign sliding view. As a
 * SlidingItem it always reports position 0, discards any position set on it and is never a folder,
 * so no ordering can be stored in it. Nothing in this class reads the state or type constants.
 */
package com.nd.hilauncherdev.menu.personal.compaign;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

/**
 * 首页活动位封装类
 */
public class CompaignInfo implements SlidingItem {

	public static final int STATE_DISABLED		= 0;
	public static final int STATE_ENABLED		= 1;
	
	public static final String TYPE_FIRST 	= "11";
	public static final String TYPE_SECOND 	= "12";

	/**
	 * Set separately from imageUrl; nothing here loads the bitmap from that URL or keeps the two
	 * in step.
	 */
	private Bitmap bitmap;
	private String title;
	private String subtitle;
	private String imageUrl;
	private String linkUrl;
	private String desc;
	private String actionUrl;
	private String btnText;
	private String extra;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public String getBtnText() {
		return btnText;
	}

	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public int getPosition() {
		return 0;
	}

	/**
	 * Ignores the argument, so getPosition stays 0 whatever is passed.
	 */
	@Override
	public void setPosition(int i) {
		

	}

	@Override
	public boolean isFolder() {
		return false;
	}
}
