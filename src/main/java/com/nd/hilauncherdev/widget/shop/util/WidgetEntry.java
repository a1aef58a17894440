/*
 * Mutable record grouping a WidgetDetail, an untyped item list, a title and a count; every field
 * starts at null or zero and changes only through its setter.
 */
package com.nd.hilauncherdev.widget.shop.util;

import java.util.ArrayList;

/**
 * 一条widget数据。
 */
public class WidgetEntry {
	private WidgetDetail detail;

	// 列表数据项
	private ArrayList items;

	// 名称
	private String title;

	private int count;

	public WidgetDetail getDetail() {
		return detail;
	}

	public void setDetail(WidgetDetail detail) {
		this.detail = detail;
	}

	public ArrayList getItems() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
