package com.dalneno.http.model;

/**
 * 分页信息
 */
public class PageInfo {

	/**
	 * 总记录数
	 */
	public int totalRecordNums;
}
