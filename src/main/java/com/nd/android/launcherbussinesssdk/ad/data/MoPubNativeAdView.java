/*
 * Adapts a MoPub NativeAd to the common ad-data interface. renderInto does not add the supplied
 * view and uses only its context. The ad builds its own view inside parent, and a new
 * MoPubStreamAdPlacer binds that view to the ad.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.StaticNativeAd;

public class MoPubNativeAdView extends VarietyDataStore{
	private String adUnitId = "";
	private NativeAd mopubAd = null;
	
	public MoPubNativeAdView(Context context, String adId, NativeAd ad) {
		super(context);
		adUnitId = adId;
		mopubAd = ad;
		adSlot = new AdSlot(AdSlot.TYPE_6, 2005);
	}
	
	@Override
	public void renderInto(ViewGroup parent, View adInlay) {
		super.renderInto(parent, adInlay);
		// Both checks run after the base call and before parent is cleared. A null ad or a context
		// that is not an Activity throws IllegalArgumentException.
		if ( mopubAd == null ) {
			throw new IllegalArgumentException("The nativeAd can not be null when you show mopub native data");
		}
		if (! (adInlay.getContext() instanceof Activity)) {
			throw new IllegalArgumentException("The context in parentView must be activity when you show mopub native data");
		}
		parent.removeAllViews();
		MoPubStreamAdPlacer placer = new MoPubStreamAdPlacer((Activity)adInlay.getContext());
		// The view is built with the stored context, while the placer needs the Activity taken
		// from adInlay.
		View moPubAdViewToDisplay = mopubAd.createAdView(context, parent);
		parent.addView(moPubAdViewToDisplay);
		placer.bindAdView(mopubAd, moPubAdViewToDisplay);
	}
	
	@Override
	public String getImageUrl() {
		String imageUrl = "";
		// Only static native ads expose a main image URL; other kinds use the base class value.
		if ( mopubAd.getBaseNativeAd() instanceof StaticNativeAd ) {
			imageUrl = ((StaticNativeAd)mopubAd.getBaseNativeAd()).getMainImageUrl();
		} else {
			imageUrl = super.getImageUrl();
		}
		return imageUrl;
	}
	
}
