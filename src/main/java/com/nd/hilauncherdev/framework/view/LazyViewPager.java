package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.Set;

/**
 * 按需加载的分屏视图: 某屏第一次被切到时才加载它的内容
 */
public abstract class LazyViewPager extends MyPhoneViewPager {

	private final Set<Integer> loadedScreens = new HashSet<Integer>();

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LazyViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
	}

	/**
	 * 加载第position屏的内容
	 * @return 是否已加载, 为false时下次切到该屏再加载
	 */
	protected abstract boolean loadContentData(int position);

	/**
	 * 按条件重新显示第index屏
	 */
	public abstract void refreshView(int index, String searchCondition);

	/**
	 * 标签栏第index项的下拉项title被选中: 切到该屏, 按title重新显示
	 */
	public void selectTabItem(int index, String title) {
		snapToScreen(index);
		refreshView(index, title);
	}

	@Override
	protected void onScreenSelected(int screen) {
		if (!loadedScreens.contains(screen) && loadContentData(screen)) {
			loadedScreens.add(screen);
		}
		super.onScreenSelected(screen);
	}
}
