// Stand-in for the MoPub SDK (not rebuilt): the data behind a native ad; none is ever loaded here.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
