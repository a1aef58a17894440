package com.dalneno.android.launcher91.themeshop.view;

/**
 * 
 * @Title: tab需要的监听事件接口
 */
public interface OnTabClickListener {

	/**
	 * @param which
	 *            被点击的tab索引，未命中时为-1
	 */
	public void onTabClick(NavigationActionTab t_nav, int which, Object idetity);

	/**
	 * 点击满足切换条件（点到了tab并且未重复）时的回调
	 */
	public void onTabClickOnCondition(int clickIndex, Object identity);

	/**
	 * 双击tab时
	 * 
	 * @param clickIndex
	 * @param identity
	 */
	public void onTabDoubleClick(int clickIndex, Object identity);
}
