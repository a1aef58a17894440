/*
 * Wraps a CustomAD and exposes its fields through the common ad-data getters. Showing the view
 * records the ad with AdvertHelper.addAd. A click removes that record, opens the ad's link page,
 * reports analytics and then calls back. setListener must run before a click for analytics to be
 * sent; without it only the page and the callback happen.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.android.launcherbussinesssdk.ad.bean.CustomAD;
import com.nd.android.launcherbussinesssdk.ad.callback.BaseAdCallback;
import com.nd.android.launcherbussinesssdk.ad.server.sdk.AdvertHelper;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

public class CustomNativeAd extends VarietyDataStore implements ClickListenable{
	private CustomAD customAd;
	private BaseAdCallback callback;
	private Pair2 listener;
	
	
	public CustomNativeAd(CustomAD ad, BaseAdCallback callback, Context context){
		super(context);
		this.customAd = ad;
		this.callback = callback;
		// mResourceId becomes the position and mCustomSourceId becomes the source id.
		adSlot = new AdSlot(ad.mResourceId, ad.mCustomSourceId);
	}
	
	@Override
	public void registerClickView(View adInlay) {
		super.registerClickView(adInlay);
		// The add step is skipped when the ad has no mAdInfo. Each call to this method or to
		// renderInto adds the ad again.
		if (customAd.mAdInfo != null) {
			AdvertHelper.addAd(context, customAd.mAdInfo);
		}
		adInlay.setOnClickListener(new CustomAdClickListener(this));
	}
	
	@Override
	public void renderInto(ViewGroup parent, View adInlay) {
		super.renderInto(parent, adInlay);
		parent.removeAllViews();
		if (adInlay.getParent() != null && adInlay instanceof ViewGroup ) {  
			((ViewGroup) adInlay.getParent()).removeView(adInlay);  
		}  
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		parent.addView(adInlay, layoutParams);
		if (customAd.mAdInfo != null) {
			AdvertHelper.addAd(context, customAd.mAdInfo);
		}
		// Uses the group listener here and the plain listener in registerClickView; both lead to
		// onAdClicked.
		adInlay.setOnClickListener(new CustomAdGroupClickListener(this));
	}

	@Override
    public void onAdClicked() {
		super.onAdClicked();
		// The record is removed before the link page opens. Analytics follow, and only after
		// setListener. The callback comes last and receives this ad's AdSlot.
		if (customAd.mAdInfo != null) {
			AdvertHelper.removeAd(context, customAd.mAdInfo);
		}
		AdvertHelper.openAdPage(context, customAd, customAd.mLinkUrl);
		if (listener != null) {
			// The event carries the listener pair, the slot position, a fixed count of 1 and the
			// source id.
			BussinessAnalytics.submitClickEvent(context, listener.first, listener.second, adSlot.position, 1, adSlot.sourceId);
			Logger2.error("pdw-cv","cv-click("+adSlot.position +","+adSlot.sourceId+")-" + getTitle());
		}
		if (callback != null) {
			callback.onClick(adSlot);
		}
	}

	@Override
	public float getRating() {
		return customAd.mScore;
	}

	@Override
	public String getCallToAction() {
		return customAd.mAction;
	}
	
	@Override
	public String getIconUrl() {
		return customAd.mIcon;
	}
	
	@Override
	public String getBody() {
		return customAd.mDesc;
	}

	@Override
	public String getImageUrl() {
		return customAd.mImage;
	}
	
	@Override
	public String getTitle() {
		return customAd.mTitle;
	}
	
	@Override
	public String getLinkUrl() {
		return customAd.mLinkUrl;
	}
	
	@Override
	public void setListener(Pair2 listener) {
		this.listener = listener;
	}

}
