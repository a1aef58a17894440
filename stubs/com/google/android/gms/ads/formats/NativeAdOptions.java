// Stand-in for the Google Mobile Ads SDK (not rebuilt): options of a native ad request.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

	public static final int ORIENTATION_PORTRAIT = 1;

	private NativeAdOptions() {
	}

	public static final class Builder {

		public Builder setRequestMultipleImages(boolean requestMultipleImages) {
			return this;
		}

		public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
			return this;
		}

		public Builder setImageOrientation(int orientation) {
			return this;
		}

		public NativeAdOptions build() {
			return new NativeAdOptions();
		}
	}
}
