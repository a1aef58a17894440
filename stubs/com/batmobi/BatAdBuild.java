// Stand-in for the Batmobi ad SDK (not rebuilt): an ad request and the listener it answers.
package com.batmobi;

import android.content.Context;

public final class BatAdBuild {

	final IAdListener listener;

	private BatAdBuild(IAdListener listener) {
		this.listener = listener;
	}

	public static final class Builder {

		private final IAdListener listener;

		public Builder(Context context, String placementId, int adType, IAdListener listener) {
			this.listener = listener;
		}

		public Builder setAdsNum(int count) {
			return this;
		}

		public Builder setCreatives(String creativeSize) {
			return this;
		}

		public BatAdBuild build() {
			return new BatAdBuild(listener);
		}
	}
}
