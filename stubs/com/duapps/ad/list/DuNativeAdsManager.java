// Stand-in for the DU ad SDK (not rebuilt): an ad-list request that loads no ad and answers "no fill".
package com.duapps.ad.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.AdError;

public class DuNativeAdsManager {

	private AdListArrivalListener listener;

	public DuNativeAdsManager(Context context, int pid, int count) {
	}

	public void setListener(AdListArrivalListener listener) {
		this.listener = listener;
	}

	/** Fills the SDK's cache ahead of use; there is nothing to fetch here. */
	public void fill() {
	}

	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdError(AdError.NO_FILL);
				}
			}
		});
	}
}
