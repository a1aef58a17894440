// Stand-in for the MoPub SDK (not rebuilt): renders a static native ad through a ViewBinder.
package com.mopub.nativeads;

public final class MoPubStaticNativeAdRenderer {

	public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
	}
}
