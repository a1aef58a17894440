package com.nd.hilauncherdev.launcher.config;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

/**
 * 桌面格子的参数：行列数、格子宽高、边距。
 * <p>
 * All state is static and shared, like DockbarInitializer for the dockbar. Outside a scene, spans
 * are counted in cells; on a scene, items are placed by pixels, so the span helpers return pixel
 * sizes there.
 */
public class CellLayoutConfig {

    private static int countX = 4;
    private static int countY = 4;

    private static int cellWidth;
    private static int cellHeight;

    private static int leftPadding = 0;
    private static int topPadding = 0;
    private static int rightPadding = 0;
    private static int bottomPadding = 0;

    private static int widthGap = 0;
    private static int heightGap = 0;

    private static int defaultCellHeight;

    private static int sceneLayoutType = 0;

    /**
     * 依据配置，重新计算桌面格子.
     *
     * @param reset whether the stored grid counts are read again
     */
    public static void apply(Context context, boolean reset) {
        try {
            int[] counts = SettingsPreference.getInstance().getScreenCounts();
            if ((reset || cellWidth == 0) && counts != null && counts.length >= 2 && counts[0] > 0 && counts[1] > 0) {
                countX = counts[0];
                countY = counts[1];
            }

            if (LauncherConfig.getLauncher() != null) {
                Rect padding = LauncherConfig.getLauncher().getPaddingRect(context);
                if (padding != null) {
                    leftPadding = padding.left;
                    topPadding = padding.top;
                    rightPadding = padding.right;
                    bottomPadding = padding.bottom;
                }
            }
            if (topPadding == 0) {
                topPadding = ScreenUtil.getStatusBarHeight();
            }
            if (bottomPadding == 0) {
                bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.button_bar_height);
            }

            computeCellSize();

            // The default grid is 4 rows high.
            defaultCellHeight = getWorkspaceHeight() / 4;
        } catch (Exception e) {
            Log.e("CellLayoutConfig", e.toString());
        }
    }

    private static int getWorkspaceWidth() {
        return ScreenUtil.getScreenSize()[0] - leftPadding - rightPadding;
    }

    private static int getWorkspaceHeight() {
        return ScreenUtil.getScreenSize()[1] - topPadding - bottomPadding;
    }

    private static void computeCellSize() {
        cellWidth = getWorkspaceWidth() / countX;
        cellHeight = getWorkspaceHeight() / countY;
        // An icon takes about four fifths of its cell; the rest is the gap around it.
        widthGap = cellWidth / 5;
        heightGap = cellHeight / 5;
    }

    /**
     * 设置桌面行列数
     */
    public static void setCellCount(int x, int y) {
        if (x <= 0 || y <= 0)
            return;
        countX = x;
        countY = y;
        computeCellSize();
    }

    public static int getCountX() {
        return countX;
    }

    public static int getCountY() {
        return countY;
    }

    public static int getColumnCount() {
        return countX;
    }

    public static int getRowCount() {
        return countY;
    }

    public static int getCellCountX() {
        return countX;
    }

    /**
     * The grid's column count: 5 for the 5x5 grid of low-density screens.
     */
    public static int getLayoutMode() {
        return countX;
    }

    public static int getSceneLayoutType() {
        return sceneLayoutType;
    }

    public static int getDefaultRows() {
        int rows = LauncherConfig.getLauncher() == null ? 0 : LauncherConfig.getLauncher().getRowCount(LauncherConstants.getApplicationContext());
        return rows > 0 ? rows : countY;
    }

    public static int getDefaultColumns() {
        int columns = LauncherConfig.getLauncher() == null ? 0 : LauncherConfig.getLauncher().getColumnCount(LauncherConstants.getApplicationContext());
        return columns > 0 ? columns : countX;
    }

    public static int getCellWidth() {
        return cellWidth;
    }

    public static int getCellHeight() {
        return cellHeight;
    }

    public static int getDefaultCellHeight() {
        return defaultCellHeight;
    }

    public static int getLeftPadding() {
        return leftPadding;
    }

    public static int getTopPadding() {
        return topPadding;
    }

    public static int getBottomPadding() {
        return bottomPadding;
    }

    public static int getWorkspacePaddingBottom() {
        return bottomPadding;
    }

    /**
     * Half the gap between two cells: the room a widget keeps from its cell's edge.
     */
    public static int getLeftInset() {
        return widthGap / 2;
    }

    public static int getTopInset() {
        return heightGap / 2;
    }

    public static int getRightInset() {
        return widthGap / 2;
    }

    /**
     * 格子坐标转换为像素坐标（格子左上角）
     */
    public static int[] cellToPixel(int cellX, int cellY) {
        return new int[]{leftPadding + cellX * cellWidth, topPadding + cellY * cellHeight};
    }

    public static int[] getCellPosition(int cellX, int cellY) {
        return cellToPixel(cellX, cellY);
    }

    public static int[] getCellPosition(int cellX, int cellY, Object tag) {
        return cellToPixel(cellX, cellY);
    }

    /**
     * Pixel position of an item's top-left corner inside the cell layout.
     */
    public static int[] computeCoords(int cellX, int cellY, int spanX, int spanY) {
        return new int[]{cellX * cellWidth, cellY * cellHeight};
    }

    /**
     * 像素尺寸转换为格子数，至少一格。
     */
    public static int[] convertToCellSize(int width, int height) {
        if (cellWidth <= 0 || cellHeight <= 0)
            return null;
        return new int[]{Math.max(1, Math.round((float) width / cellWidth)), Math.max(1, Math.round((float) height / cellHeight))};
    }

    /**
     * The size an item of spanX x spanY takes: cells outside a scene, pixels on a scene.
     */
    public static int[] getSpanXY(int spanX, int spanY, Object tag) {
        if (LauncherConstants.isOnScene()) {
            return new int[]{spanX * cellWidth, spanY * cellHeight};
        }
        return new int[]{spanX, spanY};
    }

    public static int[] getSpanSize(int spanX, int spanY, Object tag) {
        return getSpanXY(spanX, spanY, tag);
    }

    public static int[] getCellSpanSize(int spanX, int spanY, Object tag) {
        return getSpanXY(spanX, spanY, tag);
    }

    public static int[] getCellSpans(int spanX, int spanY, Object tag) {
        return getSpanXY(spanX, spanY, tag);
    }

    public static int[] createSpan(int spanX, int spanY, Object tag) {
        return getSpanXY(spanX, spanY, tag);
    }

    public static int[] computeSpan(int spanX, int spanY, Object tag) {
        return getSpanXY(spanX, spanY, tag);
    }

    public static int[] resolveSpans(int spanX, int spanY, Object tag) {
        return getSpanXY(spanX, spanY, tag);
    }

    public static int[] spanToSize(int spanX, int spanY, Object tag) {
        return getSpanXY(spanX, spanY, tag);
    }

    /**
     * An item of spanX x spanY at no position yet, for finding a place for it.
     */
    public static ItemInfo createCellItemInfo(int spanX, int spanY, Object tag) {
        ItemInfo info = new ItemInfo();
        int[] span = getSpanXY(spanX, spanY, tag);
        info.spanX = span[0];
        info.spanY = span[1];
        return info;
    }

    /**
     * Cells a widget needs for its minimum size.
     */
    public static int[] getCellSpanForMinSize(Context context, AppWidgetProviderInfo info) {
        return sizeToSpans(info.minWidth, info.minHeight);
    }

    /**
     * Cells a widget needs for the size it can be resized down to; its minimum size when it can't.
     */
    public static int[] getCellSpanForMaxSize(Context context, AppWidgetProviderInfo info) {
        int width = info.minResizeWidth > 0 ? info.minResizeWidth : info.minWidth;
        int height = info.minResizeHeight > 0 ? info.minResizeHeight : info.minHeight;
        return sizeToSpans(width, height);
    }

    public static int[] getMinSpans(Context context, AppWidgetProviderInfo info) {
        return getCellSpanForMinSize(context, info);
    }

    public static int[] getMaxSpans(Context context, AppWidgetProviderInfo info) {
        return getCellSpanForMaxSize(context, info);
    }

    private static int[] sizeToSpans(int width, int height) {
        int spanX = cellWidth > 0 ? (int) Math.ceil((double) width / cellWidth) : 1;
        int spanY = cellHeight > 0 ? (int) Math.ceil((double) height / cellHeight) : 1;
        return new int[]{Math.max(1, Math.min(spanX, countX)), Math.max(1, Math.min(spanY, countY))};
    }
}
