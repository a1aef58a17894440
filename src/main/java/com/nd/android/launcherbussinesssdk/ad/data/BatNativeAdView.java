/*
 * Adapts a Batmobi native ad to the common ad-data interface. The getters read fields from the Ad,
 * and renderInto or registerClickView hand the shown view to BatNativeAd.registerView together
 * with that Ad.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.batmobi.Ad;
import com.batmobi.BatNativeAd;

import java.util.List;

/**
 * Batmobi 原生广告数据，展示时通过 BatNativeAd.registerView 注册点击
 */
public class BatNativeAdView extends VarietyDataStore{
	private BatNativeAd batNativeAd;
	private Ad ad;
	
	public BatNativeAdView(Context context, BatNativeAd batNativeAd, Ad ad) {
		super(context);
		// Position is TYPE_4 and source is TYPE_10, because the AdSlot constructor takes the
		// position first.
		adSlot = new AdSlot(AdSlot.TYPE_4, AdSlot.TYPE_10);
		this.ad = ad;
		this.batNativeAd = batNativeAd;
	}

	@Override
	public void renderInto(ViewGroup parent, View adInlay) {
		super.renderInto(parent, adInlay);
		// Clearing parent and detaching adInlay from any old parent keep addView from getting a
		// view that already has a parent. The detach step runs only when adInlay is itself a
		// ViewGroup.
		parent.removeAllViews();
		if (adInlay.getParent() != null && adInlay instanceof ViewGroup ) {  
			((ViewGroup) adInlay.getParent()).removeView(adInlay);  
		}  
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		parent.addView(adInlay, layoutParams);
		batNativeAd.registerView(adInlay, ad);
	}
	
	@Override
	public void registerClickView(final View view) {
		super.registerClickView(view);
		batNativeAd.registerView(view, ad);
	}

	@Override
	public float getRating() {
		return ad.getStoreRating();
	}

	@Override
	public String getBody() {
		return ad.getDescription();
	}
	
	@Override
	public String getIconUrl() {
		return ad.getIcon();
	}
	
	@Override
	public String getImageUrl() {
		// Only creatives of the 1200x627 size are used; the first one wins, and null comes back
		// when there are none.
		List<String> lstImage = ad.getCreatives(Ad.AD_CREATIVE_SIZE_1200x627);
        String url = null;
        if (lstImage != null && lstImage.size() != 0) {
            url = lstImage.get(0);
        }
		return url;
	}

	@Override
	public String getCallToAction() {
		return ad.getAdCallToAction();
	}
	
	@Override
	public String getTitle() {
		String title = ad.getName();
		// A null name becomes an empty string, while the other getters pass the SDK's value
		// through unchanged.
		if( title == null ){
			title = "";
		}
		return title;
	}
	
}
