// Stand-in for the Batmobi ad SDK (not rebuilt): a loaded set of native ads; none is ever loaded here.
package com.batmobi;

import android.view.View;

import java.util.List;

public abstract class BatNativeAd {

	public abstract List<Ad> getAds();

	public abstract void registerView(View view, Ad ad);
}
