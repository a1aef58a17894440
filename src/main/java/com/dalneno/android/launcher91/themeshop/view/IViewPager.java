package com.dalneno.android.launcher91.themeshop.view;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * @Title: 各个tab内容页的接口规范
 */
public interface IViewPager extends ITabPage {

	/**
	 * 设置加载数据的回调监听
	 */
	public void setOnLoadDataListener(OnLoadDataListener listener);

	/**
	 * 设置下拉刷新控件
	 */
	public void setSwipeLayout(SwipeRefreshLayout swipeLayout);

	/**
	 * 初始化数据的填充
	 */
	public boolean initData();

	/**
	 * 是否已经加载数据
	 */
	public boolean hasLoaded();

	/**
	 * 设置扩展参数
	 */
	public void setExtraParameter(String key, String value);

}
