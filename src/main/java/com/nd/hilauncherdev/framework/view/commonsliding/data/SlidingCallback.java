package com.nd.hilauncherdev.framework.view.commonsliding.data;

import java.util.List;

/**
 * 滑动视图的一份数据: 数据列表, 每页的行列数和每项的宽高。
 * 同一个值在各处调用时名字不同, 别名都指向同一个值。
 */
public interface SlidingCallback {

	List getDataList();

	/**
	 * 数据的标识, 如"app"、"widget"、"myPhone"
	 */
	String getTag();

	int getColumnNum();

	int getRowNum();

	int getChildViewWidth();

	int getChildViewHeight();

	/**
	 * 数据所需的页数, 空数据也占一页
	 */
	int getPageCount();

	/**
	 * 数据的第一页在滑动视图中的页号; 视图不为其编号的数据从第0页开始
	 */
	default int getPageIndex() {
		return 0;
	}

	boolean isDragEnabled();

	void setDragEnabled(boolean enabled);

	default List getItems() {
		return getDataList();
	}

	default List getList() {
		return getDataList();
	}

	default List getEntries() {
		return getDataList();
	}

	default int getItemCount() {
		return getDataList().size();
	}

	default String getName() {
		return getTag();
	}

	default String getCacheName() {
		return getTag();
	}

	default String getLabel() {
		return getTag();
	}

	default String getType() {
		return getTag();
	}

	default int getColumnCount() {
		return getColumnNum();
	}

	default int getRowCount() {
		return getRowNum();
	}

	default int getPageNum() {
		return getPageCount();
	}
}
