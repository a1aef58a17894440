// Stand-in for the DU ad SDK (not rebuilt): a native ad that never loads ("no fill"), so it has no data.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class DuNativeAd {

	private DuAdListener listener;

	public DuNativeAd(Context context, int pid) {
	}

	public DuNativeAd(Context context, int pid, int cacheSize) {
	}

	public void setMobulaAdListener(DuAdListener listener) {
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
					listener.onError(DuNativeAd.this, AdError.NO_FILL);
				}
			}
		});
	}

	public boolean isAdLoaded() {
		return false; // no ad is ever served
	}

	public void registerViewForInteraction(View view) {
	}

	public String getTitle() {
		return null;
	}

	public String getShortDesc() {
		return null;
	}

	public String getIconUrl() {
		return null;
	}

	public String getImageUrl() {
		return null;
	}

	public String getCallToAction() {
		return null;
	}

	public float getRatings() {
		return 0f;
	}

	public int getAdChannelType() {
		return 0;
	}

	public Object getOrgAdData() {
		return null;
	}
}
