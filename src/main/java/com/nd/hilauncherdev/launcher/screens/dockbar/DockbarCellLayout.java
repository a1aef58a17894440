/*
 * Lays out dock items in one row by their cellX, after a left inset of one cell width. Each item
 * is sized to a maxCellCount share of the free width and centred in a share based on the real
 * child count. Cell data lives in its own LayoutParams, which hold cell indexes or, in scene mode,
 * positions derived from pixels. Removals notify the launcher's view-removed listener before the
 * view is detached.
 */
package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

public class DockbarCellLayout extends ViewGroup {

	public DockbarCellLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DockbarCellLayout(Context context) {
		super(context);
	}

	public DockbarCellLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setAlwaysDrawnWithCacheEnabled(false);
	}

	@Override
	public void removeView(View view) {
		// The listener runs before the parent removes the view, so the view is still attached when
		// it is seen; if the launcher or its listener is null, the view is simply removed.
		if (LauncherConstants.getBaseLauncher() != null
				&& LauncherConstants.getBaseLauncher().getViewRemovedListener() != null)
			LauncherConstants.getBaseLauncher().getViewRemovedListener().onViewRemoved(view);
		super.removeView(view);
	}

	@Override
	public void removeViewInLayout(View view) {
		if (LauncherConstants.getBaseLauncher() != null
				&& LauncherConstants.getBaseLauncher().getViewRemovedListener() != null)
			LauncherConstants.getBaseLauncher().getViewRemovedListener().onViewRemoved(view);
		super.removeViewInLayout(view);
	}

	@Override
	public void setChildrenDrawingCacheEnabled(boolean enabled) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View view = getChildAt(i);
			// Each child's cache is enabled and rebuilt at once, and low quality is set only when
			// enabling; the parent's own flag is updated last.
			view.setDrawingCacheEnabled(enabled);
			// Update the drawing caches
			view.buildDrawingCache(enabled);
			if (enabled)
				view.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);
		}
		super.setChildrenDrawingCacheEnabled(enabled);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0)
			return;

		// Children past maxCellCount get no layout call, so only the first ones in child order are
		// placed.
		if (count > BaseMagicDockbar.maxCellCount)
			count = BaseMagicDockbar.maxCellCount;

		final int cellWidth = DockbarInitializer.getCellWidth();
		final int xgap = DockbarInitializer.getHorizontalGap();

		final int rightPadding = DockbarInitializer.getRightPadding();
		final int leftPadding2 = DockbarInitializer.getLeftPadding();
		// 按实际子项数平分的宽度
		int numWidth = ((r - l - cellWidth - xgap - leftPadding2 - rightPadding) / count);
		// 按最大格数平分的宽度，即每个子项的宽度
		int itemWidth = ((r - l - cellWidth - xgap - leftPadding2 - rightPadding) / BaseMagicDockbar.maxCellCount);
		// Example: r-l 1080, cellWidth 60, gap 20, paddings 0, maxCellCount 5 and 4 children give
		// numWidth 250, itemWidth 200 and cellLeftGap 25. The child at cellX 2 then spans
		// 2*250+25+60=585 to 785.
		int cellLeftGap = (numWidth - itemWidth) / 2;
		if (cellLeftGap < 0) {
			cellLeftGap = 0;
		}

		int cellTop = t + DockbarInitializer.getTopPadding();
		int cellBottom = b - DockbarInitializer.getBottomPadding();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				final LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.skipLayout)
					continue;
				if (lp.useFixedWidth) {
					// Fixed-width children sit at cellX times their own width from the left
					// padding, without the cell-width inset or centring gap.
					final int cl = lp.cellX * lp.width + leftPadding2;
					child.layout(cl, cellTop, cl + lp.width,// right
							cellBottom);
					continue;
				}
				// layout the item
				final int cl = lp.cellX * numWidth + cellLeftGap
						+ cellWidth + leftPadding2;
				child.layout(cl, cellTop, cl + itemWidth,// right
						cellBottom);
			}
		}
	}

	public void addCell(View child, int x, int y, int spanX, int spanY) {
		LayoutParams lp = (LayoutParams) child.getLayoutParams();
		// Params that already exist are reused and overwritten, so other fields such as
		// useFixedWidth are kept; index -1 appends the child last.
		if (lp == null) {
			lp = new LayoutParams(x, y, spanX, spanY);
		} else {
			lp.setCellInfo(x, y, spanX, spanY);
		}
		addView(child, -1, lp);
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	/**
	 * Params of another type fail this check, and ViewGroup then converts them through
	 * generateLayoutParams(LayoutParams), which keeps only width and height.
	 */
	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	/**
	 * Matches the cell width that onLayout skips before the first regular item.
	 */
	int getLeftInset() {
		return DockbarInitializer.getCellWidth();
	}

	int getTopInset() {
		return DockbarInitializer.getCellHeight();
	}

	int getRightInset() {
		return DockbarInitializer.getHorizontalGap();
	}

	/**
	 * Runs setCellInfo again on each child that has both a tag and params, so its size and cell
	 * indexes follow the current spacing. In scene mode the ItemInfo then receives a pixel
	 * position and size computed from those cells.
	 */
	public void updateCellInfo() {
		for (int k = 0, i = getChildCount(); k < i; k++) {
			View view = getChildAt(k);
			ItemInfo info = (ItemInfo) view.getTag();
			LayoutParams lp = (LayoutParams) view.getLayoutParams();
			if (info == null || lp == null) {
				continue;
			}
			// In scene mode setCellInfo takes the pixels kept in pixelX/pixelY.
			boolean onScene = LauncherConstants.isOnScene();
			lp.setCellInfo(onScene ? lp.pixelX : lp.cellX, onScene ? lp.pixelY : lp.cellY, lp.spanX, lp.spanY);
			if (onScene) {
				int[] pixelXY = DockbarInitializer.cellToPixel(lp.cellX,
						lp.cellY);
				int[] pixelSpanXY = DockbarInitializer.cellSpanToPixels(
						lp.spanX, lp.spanY);
				info.cellX = pixelXY[0];
				info.cellY = pixelXY[1];
				info.spanX = pixelSpanXY[0];
				info.spanY = pixelSpanXY[1];
			}
			// Folder icons are flagged to set their initial values again on the next draw.
			if (view instanceof FolderIconTextView) {
				((FolderIconTextView) view).setInitValueOnDraw(true);
			}
		}
	}

	/**
	 * Returns the first child whose cellX matches, or null. Every child must carry
	 * LayoutParams.
	 */
	public View getViewAtCellX(int cellX) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (lp.cellX == cellX)
				return child;
		}
		return null;
	}

	/**
	 * Cell position and size of a dock child; in scene mode pixelX and pixelY keep the pixel
	 * coordinates that the cell indexes were derived from.
	 */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		@ViewDebug.ExportedProperty
		public int cellX;
		public int cellY;
		public int spanX;
		public int spanY;

		public int rank = -1;
		public boolean useFixedWidth = false;
		public boolean skipLayout = false;

		/**
		 * Stores rank only as cellX; the rank field stays -1 and the spans stay 0.
		 */
		public LayoutParams(int rank) {
			super(MATCH_PARENT, MATCH_PARENT);
			this.cellX = rank;
		}

		public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
			super(MATCH_PARENT, MATCH_PARENT);
			this.setCellInfo(cellX, cellY, spanX, spanY);
		}

		// Horizontal location in the cell
		@ViewDebug.ExportedProperty
		int pixelX;

		// Vertical location in the cell
		@ViewDebug.ExportedProperty
		int pixelY;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(int pixelX, int pixelY, int pixsizeX, int pixsizeY, int cellX, int cellY, int spanX, int spanY) {
			super(MATCH_PARENT, MATCH_PARENT);
		}

		/**
		 * Spans are always reset to 1. In scene mode with a spacing of 200, cellHor 450 gives
		 * cellX 2 and pixelX 450; outside scene mode the arguments are taken as cell indexes.
		 * Either way the size becomes one cell spacing.
		 */
		public void setCellInfo(int cellHor, int cellVer, int cellHSpan, int cellVSpan){
			spanX=1;
			spanY=1;
			if (LauncherConstants.isOnScene()) {
				cellX = cellHor / DockbarInitializer.getCellSpacingX();
				cellY = cellVer / DockbarInitializer.getCellSpacingY();

				this.pixelX = cellHor;
				this.pixelY = cellVer;

				this.width = DockbarInitializer.getCellSpacingX();
				this.height = DockbarInitializer.getCellSpacingY();
			}else{
				cellX = cellHor;
				cellY = cellVer;
				this.width = DockbarInitializer.getCellSpacingX();
				this.height = DockbarInitializer.getCellSpacingY();
			}

		}

	}
}
