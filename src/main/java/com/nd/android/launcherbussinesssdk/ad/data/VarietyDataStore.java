package com.nd.android.launcherbussinesssdk.ad.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 原生广告数据的基类，由 AdBean 包装后交给界面展示。
 * Each ad network's wrapper overrides the getters and the render/register/bind steps it supports;
 * the defaults here give empty texts and do nothing.
 */
public class VarietyDataStore {
	protected Context context;
	/**
	 * Set by each subclass's constructor: the position and source that clicks are reported with.
	 */
	protected AdSlot adSlot;

	public VarietyDataStore(Context context) {
		this.context = context;
	}

	public AdSlot getAdSlot() {
		return adSlot;
	}

	/**
	 * 把广告视图放进容器中展示
	 */
	public void renderInto(ViewGroup parent, View adInlay) {
	}

	/**
	 * 注册可点击的视图
	 */
	public void registerClickView(View view) {
	}

	public void onAdClicked() {
	}

	public String getTitle() {
		return "";
	}

	public String getBody() {
		return "";
	}

	public String getImageUrl() {
		return "";
	}

	public String getIconUrl() {
		return "";
	}

	public String getCallToAction() {
		return "";
	}

	public String getLinkUrl() {
		return "";
	}

	public float getRating() {
		return 0f;
	}

	/**
	 * The bind steps hand single views to ad libraries that track them one by one; only
	 * GoogleNativeAd needs them.
	 */
	public void bindHeadlineView(View view) {
	}

	public void bindBodyView(View view) {
	}

	public void bindIconView(View view) {
	}

	public void bindImageView(View view) {
	}

	public void bindCallToActionView(View view) {
	}

	public void bindStarRatingView(View view) {
	}
}
