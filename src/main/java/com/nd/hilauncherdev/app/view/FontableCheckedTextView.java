/*
 * A CheckedTextView that takes its typeface from FontUtils when constructed. While attached to a
 * window, it registers a CheckedTextFontReceiver for the app-name refresh action, and it
 * unregisters that receiver on detach, so each attach pairs with one unregister.
 */
package com.nd.hilauncherdev.app.view;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.nd.hilauncherdev.kitset.util.FontUtils;

public class FontableCheckedTextView extends CheckedTextView {

	private CheckedTextFontReceiver receiver;

	public FontableCheckedTextView(Context context) {
		super(context);
		applyFont();
	}

	public FontableCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public FontableCheckedTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
	}
	/**
	 * 应用字体
	 */
	final void applyFont(){
		setTypeface(FontUtils.getTypeface());
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		receiver = new CheckedTextFontReceiver(this);
		IntentFilter filter = new IntentFilter(
				"nd.panda.action.internal.refresh.app.name");
		getContext().registerReceiver(receiver, filter);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (receiver != null) {
			getContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}

}
