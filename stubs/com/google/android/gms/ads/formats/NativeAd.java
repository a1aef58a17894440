// Stand-in for the Google Mobile Ads SDK (not rebuilt): a native ad; none is ever loaded here.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

	public abstract static class Image {

		public abstract Uri getUri();
	}
}
