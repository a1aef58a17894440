// Stand-in for the DU ad SDK (not rebuilt): the view that shows an ad's media.
package com.duapps.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DuAdMediaView extends FrameLayout {

	public DuAdMediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
