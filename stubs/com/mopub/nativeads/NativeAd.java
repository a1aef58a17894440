// Stand-in for the MoPub SDK (not rebuilt): a loaded native ad; none is ever loaded here.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class NativeAd {

	public abstract String getAdUnitId();

	public abstract BaseNativeAd getBaseNativeAd();

	public abstract void setMoPubNativeEventListener(MoPubNativeEventListener listener);

	public abstract View createAdView(Context context, ViewGroup parent);

	public interface MoPubNativeEventListener {

		void onImpression(View view);

		void onClick(View view);
	}
}
