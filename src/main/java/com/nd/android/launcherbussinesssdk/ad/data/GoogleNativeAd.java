/*
 * Adapts an AdMob native ad, either an app-install ad or a content ad, to the common ad-data
 * interface. renderInto wraps the supplied view in a matching AdMob native ad view and hands the
 * ad to it. The bind methods then tell that wrapper which child views show the headline, body,
 * icon, image, call to action and rating. Because adView is set only in renderInto, the bind
 * methods must be called after it; before that they return without effect.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class GoogleNativeAd extends VarietyDataStore {
	private NativeAd nativeAd;
	/**
	 * Created by renderInto and null before the first render.
	 */
	private NativeAdView adView;
	
	public GoogleNativeAd(Context context, NativeAd ad) {
		super(context);
		// Any other NativeAd subtype is rejected with a ClassCastException, so nativeAd is always
		// one of these two kinds.
		if( ad instanceof NativeAppInstallAd || ad instanceof NativeContentAd ){
			nativeAd = ad;
		}else{
			throw new ClassCastException();
		}
		// Position TYPE_3, source TYPE_6.
		adSlot = new AdSlot(AdSlot.TYPE_3, AdSlot.TYPE_6);
	}
	
	@Override
	public void renderInto(ViewGroup parent, View adInlay){
		super.renderInto(parent, adInlay);
		parent.removeAllViews();
		if (adInlay.getParent() != null && adInlay instanceof ViewGroup ) {  
			((ViewGroup) adInlay.getParent()).removeView(adInlay);  
		}  
		// A content ad gets a NativeContentAdView and an install ad gets a NativeAppInstallAdView,
		// so the type-specific setters in the bind methods match the ad.
		if ( nativeAd instanceof NativeContentAd ) {  //构造一个google的nativeview
	          adView = new NativeContentAdView(parent.getContext());  
	        } else{  
	          adView = (NativeAppInstallAdView) new NativeAppInstallAdView(parent.getContext());  
	        }     
		// The caller's view goes inside the wrapper, and the wrapper rather than the view is added
		// to parent. Parent then ends with that single child, with default layout params.
		adView.addView(adInlay);
		adView.setNativeAd(nativeAd);
		parent.addView(adView);
	}

	@Override
	public String getTitle() {
		String title = "";
		if( nativeAd instanceof NativeContentAd ){
			title = ((NativeContentAd)nativeAd).getHeadline().toString();
		}else if( nativeAd instanceof NativeAppInstallAd ){
			title = ((NativeAppInstallAd)nativeAd).getHeadline().toString();
		}else{
			title = super.getTitle();
		}
		return title;
	}

	@Override
	public String getBody() {
		String body = "";
		if( nativeAd instanceof NativeContentAd ){
			body = ((NativeContentAd)nativeAd).getBody().toString();
		}else if( nativeAd instanceof NativeAppInstallAd ){
			body = ((NativeAppInstallAd)nativeAd).getBody().toString();
		}else{
			body = super.getBody();
		}
		return body;
	}

	@Override
	public String getImageUrl() {
		List<NativeAd.Image> list = null;
		String url = "";
		if( nativeAd instanceof NativeContentAd ){
			list = ((NativeContentAd)nativeAd).getImages();
		}else if( nativeAd instanceof NativeAppInstallAd ){
			list = ((NativeAppInstallAd)nativeAd).getImages();
		}
		// The first image's URI is used; a null or empty list falls back to the base class.
		if( list != null && list.size() > 0 ){
			url = list.get(0).getUri().toString();
		}else{
			url = super.getImageUrl();
		}
		return url;
	}

	@Override
	public String getIconUrl() {
		NativeAd.Image image = null;
		String url = "";
		// Content ads supply a logo and install ads supply an icon; either one becomes the icon
		// URL.
		if( nativeAd instanceof NativeContentAd ){
			image = ((NativeContentAd)nativeAd).getLogo();
		}else if( nativeAd instanceof NativeAppInstallAd ){
			image = ((NativeAppInstallAd)nativeAd).getIcon();
		}
		if( image != null ){
			url = image.getUri().toString();
		}else{
			url = super.getIconUrl();
		}
		return url;
	}

	@Override
	public float getRating() {
		// Starts at 5 and is replaced only by a non-null star rating on an install ad, so content
		// ads always report 5.
		float rating = 5.0f;
		if( nativeAd instanceof NativeAppInstallAd && ((NativeAppInstallAd)nativeAd).getStarRating() != null ){
			rating = ((NativeAppInstallAd)nativeAd).getStarRating().floatValue();
		}		
		return rating;
	}

	@Override
	public String getCallToAction() {
		String callToAction = "";
		if( nativeAd instanceof NativeContentAd ){
			callToAction = ((NativeContentAd)nativeAd).getCallToAction().toString();
		}else if( nativeAd instanceof NativeAppInstallAd ){
			callToAction = ((NativeAppInstallAd)nativeAd).getCallToAction().toString();
		}else{
			callToAction = super.getCallToAction();
		}
		return callToAction;
	}

	@Override
	public String getLinkUrl() {
		return super.getLinkUrl();
	}

	/**
	 * 绑定标题的view
	 */
	@Override
	public void bindHeadlineView( View view ){
		// Each bind method returns early on a null view, or when renderInto has not yet built
		// adView.
		if( view == null || adView == null ){
			return;
		}
		if( adView instanceof NativeAppInstallAdView ){
			((NativeAppInstallAdView)adView).setHeadlineView(view);
		}else if( adView instanceof NativeContentAdView ){
			((NativeContentAdView)adView).setHeadlineView(view);
		}else{
			super.bindHeadlineView(view);
		}
	}

	/**
	 * 绑定描述的view
	 */
	@Override
	public void bindBodyView( View view ){
		if( view == null || adView == null ){
			return;
		}
		if( adView instanceof NativeAppInstallAdView ){
			((NativeAppInstallAdView)adView).setBodyView(view);
		}else if( adView instanceof NativeContentAdView ){
			((NativeContentAdView)adView).setBodyView(view);
		}else{
			super.bindBodyView(view);
		}
	}

	/**
	 * 绑定ICON的view
	 */
	@Override
	public void bindIconView( View view ){
		if( view == null || adView == null ){
			return;
		}
		// For a content ad, the icon view is registered as the logo view, matching what getIconUrl
		// reads.
		if( adView instanceof NativeAppInstallAdView ){
			((NativeAppInstallAdView)adView).setIconView(view);
		}else if( adView instanceof NativeContentAdView ){
			((NativeContentAdView)adView).setLogoView(view);
		}else{
			super.bindIconView(view);
		}
	}

	/**
	 * 绑定Image的view
	 */
	@Override
	public void bindImageView( View view ){
		if( view == null || adView == null ){
			return;
		}
		if( adView instanceof NativeAppInstallAdView ){
			((NativeAppInstallAdView)adView).setImageView(view);
		}else if( adView instanceof NativeContentAdView ){
			((NativeContentAdView)adView).setImageView(view);
		}else{
			super.bindImageView(view);
		}
	}

	/**
	 * 绑定行为的view
	 */
	@Override
	public void bindCallToActionView( View view ){
		if( view == null || adView == null ){
			return;
		}
		if( adView instanceof NativeAppInstallAdView ){
			((NativeAppInstallAdView)adView).setCallToActionView(view);
		}else if( adView instanceof NativeContentAdView ){
			((NativeContentAdView)adView).setCallToActionView(view);
		}else{
			super.bindCallToActionView(view);
		}
	}

	/**
	 * 绑定评分的view
	 */
	@Override
	public void bindStarRatingView( View view ){
		if( view == null || adView == null ){
			return;
		}
		// Only the install ad view has a star rating slot.
		if( adView instanceof NativeAppInstallAdView ){
			((NativeAppInstallAdView)adView).setStarRatingView(view);
		}else{
			super.bindBodyView(view);
		}
	}
	
}
