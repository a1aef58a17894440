package com.nd.hilauncherdev.menu.topmenu.view;

import com.nd.hilauncherdev.menu.topmenu.item.TypedMenuItem;

/**
 * 列表项视图接口
 */
interface RecommendItemHost {
	
	/**
	 * 设置列表项
	 * @param listItemView 列表项容器
	 */
	public void setListItemView(ListViewItemView listItemView);
	
	/**
	 * 绑定列表项
	 * @param typedItem 列表对象
	 */
	public void bindItem(TypedMenuItem typedItem);
	
	/**
	 * 回收列表项
	 * @param typedItem 列表对象
	 */
	public void recycleItem(TypedMenuItem typedItem);

}
