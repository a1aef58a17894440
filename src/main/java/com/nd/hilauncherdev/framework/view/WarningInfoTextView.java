package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 提示文字: 加载中时在文字后面轮流显示0到3个点
 */
public class WarningInfoTextView extends TextView {

	private static final long DOT_INTERVAL = 500;

	private CharSequence loadingText;
	private int dots;

	private final Runnable dotTask = new Runnable() {
		@Override
		public void run() {
			dots = (dots + 1) % 4;
			StringBuilder sb = new StringBuilder(loadingText);
			for (int i = 0; i < dots; i++) {
				sb.append('.');
			}
			WarningInfoTextView.super.setText(sb, BufferType.NORMAL);
			postDelayed(this, DOT_INTERVAL);
		}
	};

	public WarningInfoTextView(Context context) {
		super(context);
	}

	public WarningInfoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示加载中的文字
	 */
	public void setLoadingText(CharSequence text) {
		removeCallbacks(dotTask);
		loadingText = text;
		dots = 3;
		post(dotTask);
	}

	/**
	 * 显示固定的文字, 停止加载中的动画
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		removeCallbacks(dotTask);
		super.setText(text, type);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(dotTask);
		super.onDetachedFromWindow();
	}
}
