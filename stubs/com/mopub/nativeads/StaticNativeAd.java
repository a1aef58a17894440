// Stand-in for the MoPub SDK (not rebuilt): the data of a static native ad; none is ever loaded here.
package com.mopub.nativeads;

public abstract class StaticNativeAd extends BaseNativeAd {

	public abstract String getMainImageUrl();
}
