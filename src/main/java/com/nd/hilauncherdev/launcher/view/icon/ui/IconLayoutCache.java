/*
 * Keeps one IconLayoutInfo per cell, keyed by the string cellX|cellY, and refreshLayouts passes
 * those two numbers as the cell width and height. putEntry and getEntry store and fetch entries.
 * refreshLayouts recomputes the small, medium and large icon and label rectangles of every stored
 * entry from IconLayoutMetrics and the current font size. The static helpers do the rectangle
 * math: computeScaledBounds centers an icon square in a cell, and inflateForLabel widens it to a
 * label area. Metrics and font height are built once and reused.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class IconLayoutCache {

	/**
	 * Alpha that LauncherIconAnimator restores on an icon's mask paint when it finishes a pending
	 * animation.
	 */
	public static final int TEXT_ALPHA = 150;
	public static final float SCALE_FACTOR = 1.25f;

	/**
	 * Raw map from the string key cellX|cellY to IconLayoutInfo, so every read needs a cast.
	 */
	private HashMap layoutCache = new HashMap();

	private IconLayoutMetrics metrics;

	private static IconLayoutCache instance;

	public static IconLayoutCache getInstance() {
		if (instance == null) {
			instance = new IconLayoutCache();
		}
		return instance;
	}

	private IconLayoutCache() {

	}

	/**
	 * Returns null when nothing was put for this pair.
	 */
	public IconLayoutInfo getEntry(int cellX, int cellY) {
		String entryKey = cellX + "|" + cellY;
		return (IconLayoutInfo) layoutCache.get(entryKey);
	}

	/**
	 * getMetrics returns existing metrics if there are any, so only the paint's text size is
	 * updated here. The label height comes from the font preference and is floored at
	 * LauncherConstants.defaultFontMeasureSize.
	 */
	public void refreshLayouts() {

		metrics = getMetrics(LauncherConstants.getApplicationContext());

		metrics.framePaint.setTextSize(SettingsPreference.getInstance().getFontAppNameSize());
		int height = metrics.framePaint.getFontMetricsInt(null);
		// 增加保护机制。
		if (height < LauncherConstants.defaultFontMeasureSize) {
			height = LauncherConstants.defaultFontMeasureSize;
		}

		// Entries are changed in place and the map gets no new or removed keys while iterating, so
		// the iterator stays valid.
		Set<String> set = layoutCache.keySet();
		Iterator iterator = set.iterator();

		while (iterator.hasNext()) {
			String entryKey = (String) iterator.next();
			// split takes a regex, hence the escaped bar; any key not of the form a|b is skipped.
			String entrys[] = entryKey.split("\\|");
			if (entrys == null || entrys.length != 2) {
				continue;
			}

			// A non-numeric key part or a null info throws inside the try, is printed and skipped,
			// and the remaining entries are still refreshed.
			try {
				int cellX = Integer.parseInt(entrys[0]);
				int cellY = Integer.parseInt(entrys[1]);

				IconLayoutInfo info = (IconLayoutInfo) layoutCache.get(entryKey);

				// Block height is icon + 2 × minPadding + text height, with the icon side as the
				// square size. For example, icon 48, padding 4 and text 20 give a 76-pixel block
				// to center in the cell.
				info.smallIcon = computeScaledBounds(cellX, cellY, metrics.smallIconSize, metrics.smallIconSize + metrics.minPadding + metrics.minPadding + height, metrics.smallIconSize);
				// Label cells are created once and afterwards only receive new bounds.
				if (info.smallLabel == null) {
					info.smallLabel = new IconCell();
				}
				info.smallLabel.bounds = inflateForLabel(info.smallIcon.bounds);

				info.mediumIcon = computeScaledBounds(cellX, cellY, metrics.mediumIconSize, metrics.mediumIconSize + metrics.minPadding + metrics.minPadding + height, metrics.mediumIconSize);
				if (info.mediumLabel == null) {
					info.mediumLabel = new IconCell();
				}
				info.mediumLabel.bounds = inflateForLabel(info.mediumIcon.bounds);

				info.largeIcon = computeScaledBounds(cellX, cellY, metrics.largeIconSize, metrics.largeIconSize + metrics.minPadding + metrics.minPadding + height, metrics.largeIconSize);
				if (info.largeLabel == null) {
					info.largeLabel = new IconCell();
				}
				info.largeLabel.bounds = inflateForLabel(info.largeIcon.bounds);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void putEntry(int cellX, int cellY, IconLayoutInfo icon) {
		String entryKey = cellX + "|" + cellY;
		layoutCache.put(entryKey, icon);
	}

	/**
	 * -1 marks a height not yet measured; after the first measure the value is never refreshed.
	 */
	private int fontHeight = -1;

	public int getFontHeight(Context context) {
		if (fontHeight == -1) {
			Paint textPaint = new Paint();
			textPaint.setTextSize(LauncherDimens.getTextSize(context));
			fontHeight = textPaint.getFontMetricsInt(null);
		}
		return fontHeight;

	}

	/**
	 * Created on the first call and returned unchanged afterwards; nothing in this class rebuilds
	 * it.
	 */
	public IconLayoutMetrics getMetrics(Context context) {
		if (metrics == null) {
			metrics = new IconLayoutMetrics(this, context);
		}
		return metrics;
	}

	// Centers a fixSize square in the cell and records the scale needed when the content does not fit.
	public static IconCell computeScaledBounds(int cellWidth, int cellHeight, int largestWidth, int largestHeight, int fixSize) {
		float wrapScale = 1.0f;
		float heightScale = 1.0f;
		float scale = 1.0f;
		Context context = LauncherConstants.getApplicationContext();
		IconCell layout = new IconCell();
		layout.bounds = new Rect();

		// If the block is too wide, left is pinned at 0 and the shrink ratio is recorded;
		// otherwise fixSize is centered, so cell 100 and icon 48 give left 26, right 74.
		if (largestWidth > cellWidth) {
			wrapScale = cellWidth * 1.0f / largestWidth;
			layout.bounds.left = 0;
		} else {
			layout.bounds.left = (cellWidth - fixSize) / 2;
		}
		layout.bounds.right = layout.bounds.left + fixSize;

		// The whole icon-plus-label block is centered vertically, but bottom spans only fixSize.
		// Cell 120 and block 76 give top 22, bottom 70. For a cell of 60 < 76, heightScale = 60/76
		// ≈ 0.79 and top becomes minPadding.
		if (largestHeight > cellHeight) {
			heightScale = cellHeight * 1.0f / largestHeight;
			layout.bounds.top = IconLayoutCache.getInstance().getMetrics(context).minPadding;
		} else {
			layout.bounds.top = (cellHeight - largestHeight) / 2;
		}
		layout.bounds.bottom = layout.bounds.top + fixSize;
		// The smaller ratio is kept so the content fits in both directions; 1.0 means no shrink
		// was needed.
		scale = wrapScale < heightScale ? wrapScale : heightScale;
		layout.scale = scale;

		return layout;
	}

	/**
	 * Returns a rectangle at the origin; with fix it becomes a square of the shorter side, so
	 * 80×60 gives 60×60.
	 */
	public static IconCell computeBounds(int maxWidth, int maxHeight, boolean fix) {

		IconCell layout = new IconCell();
		layout.bounds = new Rect();

		if (fix) {
			maxWidth = maxWidth < maxHeight ? maxWidth : maxHeight;
			maxHeight = maxWidth;
		}
		layout.bounds.left = 0;
		layout.bounds.top = 0;
		layout.bounds.right = maxWidth;
		layout.bounds.bottom = maxHeight;

		return layout;
	}

	/**
	 * Grows the rect on every side by half the height increase, using the height for both axes.
	 * Height 48 at factor 1.25 gives 60 − 48 = 12, so 6 pixels per side; a factor below 1 shrinks
	 * it.
	 */
	public static Rect scaleRect(Rect rect, float factor) {
		Rect target = new Rect();
		int height = rect.height();
		int fixed = (int) (height * factor) - height;
		int over = fixed / 2;

		target.top = rect.top - over;
		target.left = rect.left - over;

		target.right = rect.right + over;
		target.bottom = rect.bottom + over;

		return target;
	}

	/**
	 * Widens to 148/120 of the width, centered, and extends downward to 151/120 of the height from
	 * the same top. A 48×48 rect at left 26 gets width 59 → offset 5 → left 21, right 79, and
	 * height 60, with integer truncation throughout.
	 */
	public static Rect inflateForLabel(Rect bounds) {

		Rect target = new Rect();
		int width = bounds.width();
		int expandWidth = width * 148 / 120;
		int over = expandWidth - width;
		int offset = over / 2;

		target.left = bounds.left - offset;
		target.right = bounds.right + offset;

		int expandHeight = bounds.height() * 151 / 120;
		target.top = bounds.top;
		target.bottom = target.top + expandHeight;

		return target;
	}

}
