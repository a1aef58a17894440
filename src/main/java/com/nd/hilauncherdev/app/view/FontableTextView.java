/*
 * A TextView that applies the FontUtils typeface and sets its own height to fit a text line. It
 * reapplies both on request through setText(text, true). While attached to a window, it registers
 * a TextFontReceiver for the app-name refresh action and removes it on detach.
 */
package com.nd.hilauncherdev.app.view;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.FontUtils;

public class FontableTextView extends TextView {
	private TextFontReceiver receiver;

	public FontableTextView(Context context) {
		super(context);
		applyFont();
	}

	public FontableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public FontableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
	}
	
	/**
	 * 应用字体
	 */
	final void applyFont(){
		// Height is the larger of two line heights: one from a plain Paint at the current text
		// size, and one from the view's paint with the new typeface. A fixed 17 px is then added.
		// Example: 30 px and 33 px give a height of 50.
		setTypeface(FontUtils.getTypeface());
		//动态行高调整
		int textAreaHeight = 0;
		int lineHeight = measureTextHeight(getTextSize());
		int fontHeight = getFontHeight(getPaint());
		textAreaHeight = fontHeight >= lineHeight ? fontHeight : lineHeight;
		textAreaHeight += 17;
		setHeight(textAreaHeight);
	}

	/**
	 * 测量指定字号的字体高度
	 */
	private int measureTextHeight(float textSize) {
		Paint pt = new Paint();
		pt.setTextSize(textSize);
		return getFontHeight(pt);
	}
	
	private int getFontHeight(Paint p){
		return p.getFontMetricsInt(null);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		receiver = new TextFontReceiver(this);
		IntentFilter filter = new IntentFilter(
				"nd.panda.action.internal.refresh.app.name");
		getContext().registerReceiver(receiver, filter);
	}

	/**
	 * With isApplyFont set, the typeface and height are refreshed before the text changes.
	 */
	public void setText(CharSequence text, boolean isApplyFont) {
		if (isApplyFont) {
			applyFont();
		}
		super.setText(text);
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
