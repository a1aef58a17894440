package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 列表中的应用图标<br>
 * 延迟加载时，图标在第一次绘制时才加载
 */
public class AppMaskTextView extends IconMaskTextView {

	private boolean lazy = false;

	public AppMaskTextView(Context context) {
		super(context);
	}

	public AppMaskTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppMaskTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLazy(boolean lazy) {
		this.lazy = lazy;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (lazy && icon == null && appInfo != null) {
			lazy = false;
			refreshUI();
		}
		super.onDraw(canvas);
	}
}
