/*
 * Holds one tap for NavigationActionTab's double-click check: the tab index, the time in
 * milliseconds and the tab that recorded it.
 */
package com.dalneno.android.launcher91.themeshop.view;

/**
 * @Title: 一次tab点击的记录（点击的索引和时间），用于判断双击
 */
class TabData {
	private int index;
	long clickTime;
	final NavigationActionTab owner;

	public TabData(NavigationActionTab tab, int clickIndex, long clickTime) {
		this.owner = tab;
		this.index = clickIndex;
		this.clickTime = clickTime;
	}

	int getClickIndex() {
		return index;
	}

	long getTime() {
		return clickTime;
	}
}
