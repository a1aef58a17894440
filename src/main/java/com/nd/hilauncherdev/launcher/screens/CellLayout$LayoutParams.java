package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;

/**
 * 桌面格子中子视图的位置：格子坐标与跨度，以及由它们算出的像素位置 x、y（相对 CellLayout）
 */
public class CellLayout$LayoutParams extends ViewGroup.MarginLayoutParams {
	/** 横向格子坐标 */
	@ViewDebug.ExportedProperty
	public int cellX;
	/** 纵向格子坐标 */
	@ViewDebug.ExportedProperty
	public int cellY;
	/** 横向跨度 */
	public int cellHSpan;
	/** 纵向跨度 */
	public int cellVSpan;

	/** 在 CellLayout 中的像素位置 */
	@ViewDebug.ExportedProperty
	public int x;
	@ViewDebug.ExportedProperty
	public int y;

	/** 临时挪开前的位置，-1 为没有 */
	public int oldX = -1;
	public int oldY = -1;
	/** 是否被临时挪开 */
	public boolean tempMoved = false;
	/** 正在被拖动 */
	public boolean dragging = false;
	/** 位置已改，等待下次布局 */
	public boolean layoutPending = false;
	/** 视图上正在播放动画 */
	public boolean animated = false;
	/** 不参与位置计算 */
	public boolean ignored = false;

	public CellLayout$LayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		cellHSpan = 1;
		cellVSpan = 1;
	}

	public CellLayout$LayoutParams(ViewGroup.LayoutParams source) {
		super(source);
		cellHSpan = 1;
		cellVSpan = 1;
	}

	public CellLayout$LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan, int countX, int countY) {
		super(MATCH_PARENT, MATCH_PARENT);
		this.cellX = cellX;
		this.cellY = cellY;
		this.cellHSpan = cellHSpan;
		this.cellVSpan = cellVSpan;
	}

	/**
	 * 按格子坐标与跨度算出像素位置与尺寸，超出格子范围的跨度截到边界
	 */
	public void setup(int cellX, int cellY, int cellHSpan, int cellVSpan, int countX, int countY) {
		this.cellX = cellX;
		this.cellY = cellY;
		this.cellHSpan = Math.max(1, Math.min(cellHSpan, countX - cellX));
		this.cellVSpan = Math.max(1, Math.min(cellVSpan, countY - cellY));
		setBounds(this.cellX, this.cellY, this.cellHSpan, this.cellVSpan, CellLayoutConfig.getCellWidth(),
				CellLayoutConfig.getCellHeight());
	}

	/**
	 * 按给定的格子宽高算出像素位置与尺寸（扣除边距）
	 */
	public void setBounds(int cellX, int cellY, int cellHSpan, int cellVSpan, int cellWidth, int cellHeight) {
		width = cellHSpan * cellWidth - leftMargin - rightMargin;
		height = cellVSpan * cellHeight - topMargin - bottomMargin;
		x = CellLayoutConfig.getLeftPadding() + cellX * cellWidth + leftMargin;
		y = CellLayoutConfig.getTopPadding() + cellY * cellHeight + topMargin;
	}
}
