/*
 * Tracks paging state for a list request: the current page index, whether it is the last page, the
 * last item's id and a request action code.
 */
package com.dalneno.base.android.mob.bean;

import java.io.Serializable;

/**
 * <p> 页面页显示相关信息 </p>
 */
public class PageInfo implements Serializable {
	private long lastId;// 列表最后一项的ID(主要用于分页加载ID最为检索项的场景)

	private int requestAction;

	/**
	 * Starts at 0, so getBeforePageIndex returns -1 until the index is set higher.
	 */
	private int pageIndex = 0;
	private boolean isLastPage = false;

	public PageInfo() {
	}

	public PageInfo(int action) {
		this.requestAction = action;
	}

	public int getRequestAction() {
		return this.requestAction;
	}

	public void setRequestAction(int action) {
		this.requestAction = action;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Neither neighbor method changes pageIndex, so the caller must set it after loading a page.
	 */
	public int getNextPageIndex() {
		return pageIndex + 1;
	}

	public int getBeforePageIndex() {
		return pageIndex - 1;
	}

	@Override
	public String toString() {
		// Omits lastId and requestAction.
		return "PageInfo{" +
				"pageIndex=" + pageIndex +
				", isLastPage=" + isLastPage +
				'}';
	}

	public boolean isLastPage() {
		return isLastPage;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}
}
