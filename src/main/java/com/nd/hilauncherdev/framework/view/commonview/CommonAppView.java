package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommonAppView extends LinearLayout {
	public CommonAppView(Context context) {
		super(context);
	}
	public CommonAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
