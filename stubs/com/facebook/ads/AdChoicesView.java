// Stand-in for the Facebook Audience Network SDK (not rebuilt): the "AdChoices" badge of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public final class AdChoicesView extends LinearLayout {

	public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
		super(context);
	}
}
