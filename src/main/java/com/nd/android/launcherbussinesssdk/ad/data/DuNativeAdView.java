/*
 * Adapts a DU ad object, which may be either a DuNativeAd or a strategy NativeAd, to the common
 * ad-data interface. The constructor sorts the object into one of two typed fields and keeps the
 * raw object, and each getter picks its source by testing adObject's type. View registration is
 * split by kind: renderInto registers a DuNativeAd and registerClickView registers a NativeAd.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.duapps.ad.DuNativeAd;
import com.duapps.ad.entity.strategy.NativeAd;

public class DuNativeAdView extends VarietyDataStore{
	private DuNativeAd duAd;
	private NativeAd strategyAd;
	private Object adObject;
	
	/**
	 * An object of any other type leaves both typed fields null, so getters return their defaults
	 * and neither view method registers anything.
	 */
	public DuNativeAdView(Object duAd, Context context, AdSlot adSlot) {
		super(context);
		if(duAd instanceof DuNativeAd){
			this.duAd = (DuNativeAd) duAd;
		}else if(duAd instanceof NativeAd){
			strategyAd = (NativeAd)duAd;
		}
		adObject = duAd;
		// The slot comes from the caller rather than being built here.
		this.adSlot = adSlot;
	}
	
	@Override
	public void registerClickView(View view) {
		// Does nothing for a DuNativeAd, which is registered in renderInto instead.
		if(strategyAd != null){
			strategyAd.registerViewForInteraction(view);
		}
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
		if(duAd != null){
			duAd.registerViewForInteraction(adInlay);
		}
	}

	@Override
	public String getTitle() {
		String title = "";
		if(adObject instanceof DuNativeAd){
			title = duAd.getTitle();
		}else if(adObject instanceof NativeAd){
			title = strategyAd.getAdTitle();
		}
		// Only the title is null-checked; body, URLs and call to action may come back null from
		// either SDK.
		if( title == null ){
			title = "";
		}
		return title;
	}

	@Override
	public String getBody() {
		String body = "";
		if(adObject instanceof DuNativeAd){
			body = duAd.getShortDesc();
		}else if(adObject instanceof NativeAd){
			body = strategyAd.getAdBody();
		}
		return body;
	}

	@Override
	public String getImageUrl() {
		String url = "";
		if(adObject instanceof DuNativeAd){
			url = duAd.getImageUrl();
		}else if(adObject instanceof NativeAd){
			url = strategyAd.getAdCoverImageUrl();
		}		
		return url;
	}

	@Override
	public String getIconUrl() {
		String url = "";
		if(adObject instanceof DuNativeAd){
			url = duAd.getIconUrl();
		}else if(adObject instanceof NativeAd){
			url = strategyAd.getAdIconUrl();
		}
		return url;
	}

	@Override
	public float getRating() {
		// Stays 0 when the object is of neither type.
		float adStarRating = 0f;
		if(adObject instanceof DuNativeAd){
			adStarRating = duAd.getRatings();
		}else if(adObject instanceof NativeAd){
			adStarRating = strategyAd.getAdStarRating();
		}
		return adStarRating ;
	}

	@Override
	public String getCallToAction() {
		String callToAction ="";
		if(adObject instanceof DuNativeAd){
			callToAction = duAd.getCallToAction();
		}else if(adObject instanceof NativeAd){
			callToAction = strategyAd.getAdCallToAction();
		}
		return callToAction;
	}

}
