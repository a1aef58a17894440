// Stand-in for the Google Mobile Ads SDK (not rebuilt): start-up of the SDK, which has nothing to set up here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

	private MobileAds() {
	}

	public static void initialize(Context context) {
	}
}
