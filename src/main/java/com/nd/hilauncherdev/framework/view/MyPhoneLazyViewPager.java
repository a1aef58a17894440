package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 我的手机各页用的按需加载分屏视图, 即LazyViewPager
 */
public abstract class MyPhoneLazyViewPager extends LazyViewPager {

	public MyPhoneLazyViewPager(Context context) {
		super(context);
	}

	public MyPhoneLazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyPhoneLazyViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
