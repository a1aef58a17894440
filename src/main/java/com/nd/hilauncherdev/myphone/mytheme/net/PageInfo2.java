/*
 * Tracks paging with one-based page numbers, and nextPage moves forward until totalPages is
 * reached.
 */
package com.nd.hilauncherdev.myphone.mytheme.net;

public class PageInfo2 {

	public int			currentPage		= 1;		//页码从1开始
	public int			totalPages			= 1;

	public int			totalRecords	= 0;
	
	/**
	 * @return 如果有下一页，返回要查询的下一页的页码，如果没有下一页返回-1
	 */
	public int nextPage() {
		// With current 2 of 3 it returns 3 and stores it; with 3 of 3 it returns -1 and changes
		// nothing.
		if (currentPage < totalPages)
			return ++currentPage;
		return -1;
	}

	public boolean isLastPage() {
		return currentPage >= totalPages;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("currentPageNum=").append(currentPage);
		sb.append(", totalPages=").append(totalPages);
		sb.append(", totalRecordNums=").append(totalRecords);

		return sb.toString();
	}
}
