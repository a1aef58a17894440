// Stand-in for the MoPub SDK (not rebuilt): a native ad request that loads no ad and answers "no fill".
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MoPubNative {

	private final MoPubNativeNetworkListener listener;

	public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
		this.listener = listener;
	}

	public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
	}

	public void makeRequest() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
			}
		});
	}

	public interface MoPubNativeNetworkListener {

		void onNativeLoad(NativeAd nativeAd);

		void onNativeFail(NativeErrorCode errorCode);
	}
}
