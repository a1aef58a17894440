// Stand-in for the Google Mobile Ads SDK (not rebuilt): the frame of an app-install native ad and its asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public final class NativeAppInstallAdView extends NativeAdView {

	public NativeAppInstallAdView(Context context) {
		super(context);
	}

	public void setHeadlineView(View view) {
	}

	public void setBodyView(View view) {
	}

	public void setIconView(View view) {
	}

	public void setImageView(View view) {
	}

	public void setCallToActionView(View view) {
	}

	public void setStarRatingView(View view) {
	}
}
