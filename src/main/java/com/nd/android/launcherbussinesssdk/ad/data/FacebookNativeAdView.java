/*
 * Adapts a Facebook Audience Network NativeAd to the common ad-data interface. Each text or URL
 * getter uses the ad's value when it is non-empty and otherwise falls back to the base class.
 * Rendering adds the supplied view to the parent and registers it with the ad for interaction.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

public class FacebookNativeAdView extends VarietyDataStore{
	private NativeAd fbAd;
	
	
	public FacebookNativeAdView(Context context, NativeAd ad) {
		super(context);
		fbAd = ad;
		// Position is TYPE_7, and the source id is the literal 2001 rather than an AdSlot
		// constant.
		adSlot = new AdSlot(AdSlot.TYPE_7, 2001);
	}
	
	@Override
	public void renderInto(ViewGroup parent, View adInlay) {
		super.renderInto(parent, adInlay);
		// Same clear-then-detach sequence as the other ad views, so addView never gets a view that
		// still has a parent when that view is a ViewGroup.
		parent.removeAllViews();
		if (adInlay.getParent() != null && adInlay instanceof ViewGroup ) {  
			((ViewGroup) adInlay.getParent()).removeView(adInlay);  
		}  
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		parent.addView(adInlay, layoutParams);
		fbAd.registerViewForInteraction(adInlay);
	}
	
	@Override
	public String getTitle() {
		String title = "";
		if ( !TextUtils.isEmpty(fbAd.getAdTitle()) ) {
			title = fbAd.getAdTitle();
		} else {
			title = super.getTitle();
		}
		return title;
	}
	
	@Override
	public String getBody() {
		String body = "";
		if ( !TextUtils.isEmpty(fbAd.getAdBody()) ) {
			body = fbAd.getAdBody();
		} else {
			body = super.getBody();
		}
		return body;
    }
	
	@Override
	public String getImageUrl() {
		String url = "";
		// Both the image object and its URL must be present; otherwise the base class value is
		// used.
		if ( fbAd.getAdCoverImage() != null && !TextUtils.isEmpty(fbAd.getAdCoverImage().getUrl()) ) {
			url = fbAd.getAdCoverImage().getUrl();
		} else {
			url = super.getImageUrl();
		}
		return url;
	}
	
	@Override
	public String getIconUrl() {
		String url = "";
		if ( fbAd.getAdIcon() != null && !TextUtils.isEmpty(fbAd.getAdIcon().getUrl()) ) {
			url = fbAd.getAdIcon().getUrl();
		} else {
			url = super.getIconUrl();
		}
		return url;
	}
	
	@Override
	public float getRating() {
		// Fixed at 5 whatever the ad holds.
		return 5f;
	}

	@Override
	public String getCallToAction() {
		String CallToAction = "";
		if ( !TextUtils.isEmpty(fbAd.getAdCallToAction()) ) {
			CallToAction = fbAd.getAdCallToAction();
		} else {
			CallToAction = super.getCallToAction();
		}
		return CallToAction;
	}

}
