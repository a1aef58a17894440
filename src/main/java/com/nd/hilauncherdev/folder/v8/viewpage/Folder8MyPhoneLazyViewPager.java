package com.nd.hilauncherdev.folder.v8.viewpage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按需加载的分页容器：某屏第一次显示时才加载其内容.
 * <p>
 * After a reset (firstLayout and pageReset set), the next layout goes back to the current
 * screen and loads it.
 */
public abstract class Folder8MyPhoneLazyViewPager extends Folder8MyPhoneViewPager {

	/** 下一次布局时加载当前屏 */
	protected boolean firstLayout = true;

	/** 下一次布局时回到当前屏的位置 */
	protected boolean pageReset = false;

	public Folder8MyPhoneLazyViewPager(Context context) {
		super(context);
	}

	public Folder8MyPhoneLazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Folder8MyPhoneLazyViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 确保第currentItem屏已加载
	 */
	protected abstract boolean ensurePageLoaded(int currentItem);

	/**
	 * Hook for a subclass that shows the current page's title.
	 */
	public abstract void onTitleChanged(int currentItem, String currentTitle);

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pageReset) {
			pageReset = false;
			setToScreen(currentScreen);
		}
		if (firstLayout && getChildCount() > 0) {
			firstLayout = false;
			ensurePageLoaded(currentScreen);
		}
	}

	@Override
	protected void onScreenSelected(int screen) {
		ensurePageLoaded(screen);
		super.onScreenSelected(screen);
	}
}
