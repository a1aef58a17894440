package com.nd.hilauncherdev.framework.view.commonsliding.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用滑动视图的一份数据
 */
public class CommonSlider implements SlidingCallback {

	private int childViewWidth;
	private int childViewHeight;
	private int columnNum;
	private int rowNum;
	private List dataList;
	private String tag;
	private boolean dragEnabled = true;
	private boolean loop;
	private boolean folderEnabled;
	private boolean locked;
	/**
	 * 数据的第一页在滑动视图中的页号, 由滑动视图在排页时写入
	 */
	private int offset;

	/**
	 * @param childViewWidth 每项的宽
	 * @param childViewHeight 每项的高
	 * @param columnNum 每页列数
	 * @param rowNum 每页行数
	 * @param dataList 数据列表, 为null时用空列表
	 */
	public CommonSlider(int childViewWidth, int childViewHeight, int columnNum, int rowNum, List dataList) {
		this.childViewWidth = childViewWidth;
		this.childViewHeight = childViewHeight;
		this.columnNum = columnNum;
		this.rowNum = rowNum;
		this.dataList = dataList == null ? new ArrayList() : dataList;
	}

	@Override
	public List getDataList() {
		return dataList;
	}

	@Override
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setName(String name) {
		setTag(name);
	}

	public void setTypeTag(String typeTag) {
		setTag(typeTag);
	}

	@Override
	public int getColumnNum() {
		return columnNum;
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	public void setColumnCount(int columnCount) {
		setColumnNum(columnCount);
	}

	@Override
	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public void setRowCount(int rowCount) {
		setRowNum(rowCount);
	}

	@Override
	public int getChildViewWidth() {
		return childViewWidth;
	}

	public void setChildViewWidth(int childViewWidth) {
		this.childViewWidth = childViewWidth;
	}

	@Override
	public int getChildViewHeight() {
		return childViewHeight;
	}

	public void setChildViewHeight(int childViewHeight) {
		this.childViewHeight = childViewHeight;
	}

	/**
	 * 每页项数为行数乘列数(至少为1), 例如4列4行、17项占两页
	 */
	@Override
	public int getPageCount() {
		int perPage = Math.max(1, columnNum * rowNum);
		return Math.max(1, (dataList.size() + perPage - 1) / perPage);
	}

	@Override
	public boolean isDragEnabled() {
		return dragEnabled;
	}

	@Override
	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	public void setDraggable(boolean draggable) {
		setDragEnabled(draggable);
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void setFolderEnabled(boolean folderEnabled) {
		this.folderEnabled = folderEnabled;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * 数据占的页数; 把前面各数据的offset相加即得本数据第一页的页号
	 */
	public int getOffset() {
		return getPageCount();
	}

	@Override
	public int getPageIndex() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
