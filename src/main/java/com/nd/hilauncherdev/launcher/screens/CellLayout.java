package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

import java.util.ArrayList;

/**
 * 桌面的一屏：按 CellLayoutConfig 的行列数把屏幕分成格子，子视图按格子坐标与跨度摆放
 */
public class CellLayout extends ViewGroup {

	/** 横竖屏，取 Configuration 的 ORIENTATION_ 值 */
	public int orientation = Configuration.ORIENTATION_PORTRAIT;

	/** 按格子摆放；场景下为 false，子视图按像素摆放 */
	protected boolean gridMode = true;
	/** 最近一次测量的宽高 */
	protected int layoutWidth;
	protected int layoutHeight;
	/** 不绘制场景的衬垫与坑位 */
	protected boolean sceneDrawDisabled = false;
	/** 所在的屏 */
	protected int screen;
	protected ScreenViewGroup workspace;

	/** 格子占用情况，按 [x][y] */
	private boolean[][] occupied;
	private boolean occupiedDirty = true;
	/** 最近一次按下的格子，作为本屏的 tag */
	private final ScreenInfo cellInfo = new ScreenInfo();

	public CellLayout(Context context) {
		super(context);
		init();
	}

	public CellLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CellLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setAlwaysDrawnWithCacheEnabled(false);
		setHapticFeedbackEnabled(false);
		setTag(cellInfo);
	}

	/**
	 * 按下时记下按到的格子与视图，长按时由 tag 取得
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			updateCellInfo((int) ev.getX(), (int) ev.getY());
		}
		return false;
	}

	private void updateCellInfo(int touchX, int touchY) {
		cellInfo.screen = screen;
		cellInfo.cell = null;
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child.getVisibility() == VISIBLE && touchX >= child.getLeft() && touchX < child.getRight()
					&& touchY >= child.getTop() && touchY < child.getBottom()) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				cellInfo.cell = child;
				cellInfo.cellX = lp.cellX;
				cellInfo.cellY = lp.cellY;
				cellInfo.spanX = lp.cellHSpan;
				cellInfo.spanY = lp.cellVSpan;
				return;
			}
		}
		int cellWidth = getCellWidth();
		int cellHeight = getCellHeight();
		cellInfo.cellX = cellWidth > 0 ? Math.max(0, Math.min((touchX - getLeftOffset()) / cellWidth, getCountX() - 1)) : 0;
		cellInfo.cellY = cellHeight > 0 ? Math.max(0, Math.min((touchY - getTopOffset()) / cellHeight, getCountY() - 1)) : 0;
		cellInfo.spanX = 1;
		cellInfo.spanY = 1;
	}

	/** 格子区域左边距 */
	public static int getLeftOffset() {
		return CellLayoutConfig.getLeftPadding();
	}

	/** 格子区域上边距 */
	public static int getTopOffset() {
		return CellLayoutConfig.getTopPadding();
	}

	/** 格子区域右边剩下的宽度 */
	public static int getSideGap() {
		int gap = ScreenUtil.getScreenSize()[0] - CellLayoutConfig.getLeftPadding()
				- CellLayoutConfig.getCountX() * CellLayoutConfig.getCellWidth();
		return Math.max(gap, 0);
	}

	/** 格子内图标与格子边的距离 */
	public static int getCellPadding() {
		return CellLayoutConfig.getLeftInset();
	}

	public void setWorkspace(ScreenViewGroup workspace) {
		this.workspace = workspace;
	}

	public void setCellLayoutLocation(int screen) {
		this.screen = screen;
	}

	public int getScreenIndex() {
		return screen;
	}

	/**
	 * 是否为默认（非场景）布局：没有场景时屏上是桌面自己的格子
	 */
	public boolean isDefaultLayout() {
		return !LauncherImageUtil.isOnScene();
	}

	public int getScreenId() {
		return screen;
	}

	public int getCountX() {
		return CellLayoutConfig.getCountX();
	}

	public int getCountY() {
		return CellLayoutConfig.getCountY();
	}

	public int getCellWidth() {
		return CellLayoutConfig.getCellWidth();
	}

	public int getCellHeight() {
		return CellLayoutConfig.getCellHeight();
	}

	/**
	 * 本屏高度占屏幕高度的比例
	 */
	public float getHeightScale() {
		int screenHeight = ScreenUtil.getScreenSize()[1];
		if (screenHeight <= 0 || getMeasuredHeight() <= 0) {
			return 1.0f;
		}
		return Math.min(1.0f, (float) getMeasuredHeight() / screenHeight);
	}

	public int[] spanToSize(int spanX, int spanY, Object tag) {
		return CellLayoutConfig.spanToSize(spanX, spanY, tag);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
		layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(layoutWidth, layoutHeight);
		measureChildViews();
	}

	/**
	 * 按格子算出每个子视图的位置与尺寸并测量
	 */
	protected void measureChildViews() {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (gridMode) {
				lp.setup(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, getCountX(), getCountY());
			}
			child.measure(MeasureSpec.makeMeasureSpec(Math.max(lp.width, 0), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(lp.height, 0), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
				lp.layoutPending = false;
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		orientation = w > h ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, 1, 1, getCountX(), getCountY());
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		occupiedDirty = true;
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		occupiedDirty = true;
	}

	/**
	 * 把子视图加到 (cellX, cellY)，insert 时放在最底层
	 */
	public void addViewToCellLayout(View child, int cellX, int cellY, int spanX, int spanY, boolean insert) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		LayoutParams lp;
		if (params instanceof LayoutParams) {
			lp = (LayoutParams) params;
		} else if (params != null) {
			lp = new LayoutParams(params);
		} else {
			lp = new LayoutParams(cellX, cellY, spanX, spanY, getCountX(), getCountY());
		}
		lp.setup(cellX, cellY, spanX, spanY, getCountX(), getCountY());
		addView(child, insert ? 0 : -1, lp);
	}

	/**
	 * 把已加入本屏的子视图放到 cell 处；span 为空时取 info 的跨度
	 */
	public void addViewToCell(View child, int[] cell, int[] span, ItemInfo info) {
		int spanX = span != null ? span[0] : info.spanX;
		int spanY = span != null ? span[1] : info.spanY;
		setViewBounds(child, cell, new int[] { spanX, spanY });
	}

	/**
	 * 改变子视图的格子位置与跨度
	 */
	public void setViewBounds(View view, int[] position, int[] spans) {
		if (view == null) {
			return;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
				: new LayoutParams(params != null ? params : generateDefaultLayoutParams());
		lp.setup(position[0], position[1], spans[0], spans[1], getCountX(), getCountY());
		lp.dragging = false;
		lp.tempMoved = false;
		lp.oldX = -1;
		lp.oldY = -1;
		lp.layoutPending = true;
		view.setLayoutParams(lp);
		occupiedDirty = true;
		invalidate();
	}

	/**
	 * 子视图被拖起：不再占用格子
	 */
	public void releaseChild(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params instanceof LayoutParams) {
			((LayoutParams) params).dragging = true;
		}
		occupiedDirty = true;
	}

	/**
	 * 把子视图移到 target 格子；source 不为空且不是本屏时先从 source 移出
	 */
	public void moveChildToCell(View child, int[] target, CellLayout source) {
		if (source != null && source != this) {
			source.removeView(child);
			addView(child);
		}
		LayoutParams lp = (LayoutParams) child.getLayoutParams();
		setViewBounds(child, target, new int[] { lp.cellHSpan, lp.cellVSpan });
		child.requestLayout();
	}

	/**
	 * 恢复各子视图的正常状态（预览或拖动之后）
	 */
	public void resetCellState() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			lp.dragging = false;
			lp.tempMoved = false;
			child.setVisibility(VISIBLE);
		}
		occupiedDirty = true;
		requestLayout();
		invalidate();
	}

	/**
	 * 覆盖格子 (cellX, cellY) 的子视图，忽略 ignore
	 */
	public View getViewAt(int cellX, int cellY, View ignore) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child == ignore) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (cellX >= lp.cellX && cellX < lp.cellX + lp.cellHSpan && cellY >= lp.cellY
					&& cellY < lp.cellY + lp.cellVSpan) {
				return child;
			}
		}
		return null;
	}

	public View getViewAt(int cellX, int cellY) {
		return getViewAt(cellX, cellY, null);
	}

	public View getChildViewAt(int cellX, int cellY) {
		return getViewAt(cellX, cellY, null);
	}

	public View getChildViewAt(int[] cell) {
		return getViewAt(cell[0], cell[1], null);
	}

	public View getChildAtCell(int cellX, int cellY) {
		return getViewAt(cellX, cellY, null);
	}

	public View getChildAtCell(int[] cell) {
		return getViewAt(cell[0], cell[1], null);
	}

	public View getViewAtCell(int cellX, int cellY) {
		return getViewAt(cellX, cellY, null);
	}

	public View getCellView(int cellX, int cellY) {
		return getViewAt(cellX, cellY, null);
	}

	public View findChildAt(int cellX, int cellY) {
		return getViewAt(cellX, cellY, null);
	}

	/**
	 * 标记 view 占用的格子；view 为空时按全部子视图重新计算
	 */
	public void markCellsForView(View view, boolean value) {
		if (view == null) {
			refreshOccupied(null);
			return;
		}
		ensureOccupied();
		LayoutParams lp = (LayoutParams) view.getLayoutParams();
		markCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, value);
	}

	private void ensureOccupied() {
		if (occupied == null || occupiedDirty || occupied.length != getCountX()
				|| occupied[0].length != getCountY()) {
			refreshOccupied(null);
		}
	}

	/**
	 * 按子视图重新计算格子占用，ignore 与拖动中的子视图不算
	 */
	private void refreshOccupied(View ignore) {
		occupied = new boolean[getCountX()][getCountY()];
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (child == ignore || lp.dragging) {
				continue;
			}
			markCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, true);
		}
		occupiedDirty = ignore != null;
	}

	private void markCells(int cellX, int cellY, int spanX, int spanY, boolean value) {
		for (int x = Math.max(cellX, 0); x < cellX + spanX && x < occupied.length; x++) {
			for (int y = Math.max(cellY, 0); y < cellY + spanY && y < occupied[x].length; y++) {
				occupied[x][y] = value;
			}
		}
	}

	private boolean isRegionVacant(int cellX, int cellY, int spanX, int spanY) {
		for (int x = cellX; x < cellX + spanX; x++) {
			for (int y = cellY; y < cellY + spanY; y++) {
				if (occupied[x][y]) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 所有能放下 spanX x spanY 的左上角格子，按行从上到下
	 */
	public ArrayList<int[]> findVacantCells(int spanX, int spanY, View ignore) {
		if (ignore != null) {
			refreshOccupied(ignore);
		} else {
			ensureOccupied();
		}
		ArrayList<int[]> cells = new ArrayList<int[]>();
		for (int y = 0; y + spanY <= getCountY(); y++) {
			for (int x = 0; x + spanX <= getCountX(); x++) {
				if (isRegionVacant(x, y, spanX, spanY)) {
					cells.add(new int[] { x, y });
				}
			}
		}
		return cells;
	}

	/**
	 * 第一个能放下 spanX x spanY 的空格子，没有时返回 null
	 */
	public int[] findVacantCell(int spanX, int spanY, View ignore) {
		ArrayList<int[]> cells = findVacantCells(spanX, spanY, ignore);
		return cells.isEmpty() ? null : cells.get(0);
	}

	/**
	 * @param refresh 先按子视图重新计算格子占用
	 */
	public int[] findVacantCell(int spanX, int spanY, View ignore, boolean refresh) {
		if (refresh) {
			occupiedDirty = true;
		}
		return findVacantCell(spanX, spanY, ignore);
	}

	public int[] findFreeCell(int spanX, int spanY, View ignore, boolean refresh) {
		return findVacantCell(spanX, spanY, ignore, refresh);
	}

	public int[] findCellForSpan(int spanX, int spanY, View ignore) {
		return findVacantCell(spanX, spanY, ignore, true);
	}

	/**
	 * 能放下该项的位置
	 */
	public int[] findPositionForItem(ItemInfo cellInfo) {
		return findVacantCell(cellInfo.spanX, cellInfo.spanY, null, true);
	}

	/**
	 * Public so a screenshot can draw the children onto its own canvas without the background.
	 */
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	/**
	 * 桌面格子中子视图的位置：格子坐标与跨度，以及由它们算出的像素位置 x、y（相对 CellLayout）
	 */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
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

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			cellHSpan = 1;
			cellVSpan = 1;
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			cellHSpan = 1;
			cellVSpan = 1;
		}

		public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan, int countX, int countY) {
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
}
