// Stand-in for the Facebook Audience Network SDK (not rebuilt): a native ad that never loads ("no fill").
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {

	private AdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(NativeAd.this, AdError.NO_FILL);
				}
			}
		});
	}

	/** Nothing is loaded, so there is no view to track. */
	public void registerViewForInteraction(View view) {
	}

	public String getAdTitle() {
		return null;
	}

	public String getAdBody() {
		return null;
	}

	public String getAdCallToAction() {
		return null;
	}

	public Image getAdCoverImage() {
		return null;
	}

	public Image getAdIcon() {
		return null;
	}

	public static final class Image {

		private final String url;

		private Image(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}
}
