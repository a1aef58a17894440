/*
 * A text view that always reports itself as focused, so a marquee set on it keeps scrolling
 * without real focus.
 */
package com.dalneno.android.launcher91.chargelocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自动滚动的文本
 */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	/**
	 * TextView runs its marquee only while focused or selected, and this override supplies focus
	 * permanently.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
