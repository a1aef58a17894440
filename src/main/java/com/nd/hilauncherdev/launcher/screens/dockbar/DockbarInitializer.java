/*
 * Keeps the dockbar's grid geometry in static fields that every caller shares. The fields are
 * origin offsets (cellWidth/cellHeight), gaps, column and row counts, per-cell pixel pitch
 * (cellSpacingX/Y) and padding, plus an alt set that the getters read when portraitLayout is
 * false. init, reload, applyLayout and setHeight/updateHeight write these fields; reload and
 * applyLayout also derive the pitch from the screen size and save it through AppConfigAccessor.
 * cellToPixel, pixelToCell, cellSpanToPixels and pixelsToCellSpan all read the pitch, so they only
 * give useful results after one of those calls has set it.
 */
package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;

/**
 * dockbar 的一些参数 初始化
 * <p>
 * <li>宽度  </li>
 * <li>高度  </li>
 */
public class DockbarInitializer {
    /**
     * Despite the name, cellWidth and cellHeight are added as the grid's origin offset in
     * cellToPixel and pixelToCell; the size of one cell is cellSpacingX/Y.
     */
    private static int cellWidth;
    private static int horizontalGap;
    private static int cellHeight;
    private static int verticalGap;
    /**
     * Alternate values the getters return when portraitLayout is false; init and reload copy the
     * primary values into them, while applyLayout writes only the primary four.
     */
    private static int altCellWidth;
    private static int altHorizontalGap;
    private static int altCellHeight;
    private static int altVerticalGap;
    /**
     * getCountX and getCountY swap these two when portraitLayout is false, so the default 5 by 1
     * grid reads as 1 by 5.
     */
    private static int columnCount;
    private static int rowCount;
    /**
     * Pixel pitch of one cell; while it is zero, pixelToCell answers {0, 0}.
     */
    private static int cellSpacingX;
    private static int cellSpacingY;
    private final static int DEFAULT_COLUMN_COUNT = 5;
    private final static int DEFAULT_ROW_COUNT = 1;

    private static boolean portraitLayout = true;

    /**
     * Padding is changed only by reload, from the launcher's padding rect, and is subtracted from
     * the screen size when the pitch is derived.
     */
    private static int leftPadding = 0;
    private static int topPadding = 0;
    private static int rightPadding = 0;
    private static int bottomPadding = 0;

    /**
     * Zero means not yet loaded; getButtonBarHeight loads it lazily.
     */
    private static int buttonBarHeight = 0;


    /**
     * Uses the given values directly. For example, with a 720px wide screen, desiredCellWidth 20
     * and desiredWidthGap 500, horizontalGap is 720 - 20 - 500 = 200 (clamped at 0) and
     * cellSpacingX is 500 / 5 = 100; nothing is saved to AppConfigAccessor.
     */
    public static void init(Context context, int desiredCellWidth, int desiredCellHeight, int desiredWidthGap, int desiredHeightGap) {

        columnCount = DEFAULT_COLUMN_COUNT;
        rowCount = DEFAULT_ROW_COUNT;

        cellWidth = desiredCellWidth;
        cellHeight = desiredCellHeight;

        int[] screenSize = ScreenUtil.getScreenSize();
        horizontalGap = Math.max(screenSize[0] - cellWidth - desiredWidthGap, 0);
        verticalGap = Math.max(screenSize[1] - cellHeight - desiredHeightGap, 0);

        altCellWidth = cellWidth;
        altCellHeight = cellHeight;
        altHorizontalGap = horizontalGap;
        altVerticalGap = verticalGap;

        cellSpacingX = desiredWidthGap / columnCount;
        cellSpacingY = desiredHeightGap / rowCount;

        loadButtonBarHeight(context);
    }

    /**
     * 依据配置，重新初始化dockbar
     */
    public static void reload(Context context, boolean resetSpacing) {

        // Everything runs in one try, so an exception stops part way with earlier fields already
        // overwritten, and it is only logged.
        try {

            //screenWidth, screenHeight
            int[] screenSize = ScreenUtil.getScreenSize();
            int w = screenSize[0];
            int h = screenSize[1];

            //dockbarHeight
            int dockbarHeight = context.getResources().getDimensionPixelSize(R.dimen.button_bar_height);

            loadButtonBarHeight(context);

            // Outside drawer mode the 20dp button bar height is taken off the resource height,
            // e.g. 100px minus 40px at density 2 gives a 60px dockbar.
            if (LauncherConfig.getLauncher() != null && !LauncherConfig.getLauncher().isDrawerMode())
                dockbarHeight -= getButtonBarHeight(context);

            // Puts the grid origin at the top of the dockbar strip at the screen bottom: with h =
            // 1280 and a 60px dockbar, row 0 starts at y = 1220 plus top padding.
            cellWidth = 0;
            cellHeight = h - dockbarHeight;
            horizontalGap = 0;
            verticalGap = 0;

            // Padding keeps its previous values if there is no launcher or it returns no rect.
            if (LauncherConfig.getLauncher() != null) {
                Rect padding = LauncherConfig.getLauncher().getPaddingRect(context);
                if (padding != null) {
                    leftPadding = padding.left;
                    topPadding = padding.top;
                    rightPadding = padding.right;
                    bottomPadding = padding.bottom;
                }
            }

            altCellWidth = 0;
            altCellHeight = h - dockbarHeight;
            altHorizontalGap = 0;
            altVerticalGap = 0;

            columnCount = DEFAULT_COLUMN_COUNT;
            rowCount = DEFAULT_ROW_COUNT;

            // A saved pitch is reused unless it is not positive or resetSpacing is true; otherwise
            // the usable width is split into columns, e.g. 720 / 5 = 144 with no offsets or
            // padding, and saved back.
            cellSpacingX = AppConfigAccessor.getInstance().getCellWidth();
            if (cellSpacingX <= 0 || resetSpacing) {
                cellSpacingX = (w - getCellWidth() - getHorizontalGap() - getLeftPadding() - getRightPadding()) / columnCount;
                AppConfigAccessor.getInstance().setCellWidth(cellSpacingX);
            }

            cellSpacingY = AppConfigAccessor.getInstance().getCellHeight();
            if (cellSpacingY <= 0 || resetSpacing) {
                // With one row this works out to dockbarHeight + topPadding - bottomPadding, e.g.
                // 60 with no padding.
                cellSpacingY = (dockbarHeight - (0 - getTopPadding()) - getBottomPadding()) / rowCount;
                AppConfigAccessor.getInstance().setCellHeight(cellSpacingY);
            }

        } catch (Exception e) {
            Log.e("DockbarCellLayoutConfig Exception", e.toString());
        }
    }


    /**
     * dockbar格子坐标转换为像素坐标
     */
    public static int[] cellToPixel(int cellX, int cellY) {
        // Returns the top-left pixel of a cell: with pitch 144, origin x 0 and no left padding,
        // cellX 2 maps to x = 288.
        int[] rt = new int[2];
        rt[0] = (cellX * cellSpacingX + getCellWidth() + getLeftPadding());
        rt[1] = (cellY * cellSpacingY + getCellHeight() + getTopPadding());
        return rt;
    }

    /**
     * 落点坐标各偏移20后再换算为dockbar格子坐标
     *
     * @param x 目的落点
     * @param y 目的落点
     */
    public static int[] cellToPixelOffset(int x, int y, int pieSpanX, int pieSpanY) {
        // Moves the drop point 20px right and down before converting, so a point just short of a
        // cell boundary lands in the next cell.
        x = x + 20;
        y = 20 + y;

        return pixelToCell(x, y);
    }

    /**
     * 像素坐标转换为dockbar格子坐标，超出范围时取边界格子
     */
    public static int[] pixelToCell(int pixelX, int pixelY) {
        int[] dockbarCellPos;
        // A zero pitch would divide by zero, so the first cell is returned instead.
        if (cellSpacingX != 0 && cellSpacingY != 0) {
            int left = getCellWidth();
            left = left + getLeftPadding();
            int top = getCellHeight();
            top = top + getTopPadding();
            // Integer division truncates toward zero, and the results are then clamped to the
            // grid: with pitch 144 and origin 0, x = 500 gives column 3, and x = 900 gives 6,
            // clamped to columnCount - 1 = 4.
            dockbarCellPos = new int[]{
                    (pixelX - left) / cellSpacingX,
                    (pixelY - top) / cellSpacingY
            };

            if (dockbarCellPos[0] < 0)
                dockbarCellPos[0] = 0;
            if (dockbarCellPos[0] >= columnCount)
                dockbarCellPos[0] = columnCount - 1;
            if (dockbarCellPos[1] < 0)
                dockbarCellPos[1] = 0;
            if (dockbarCellPos[1] >= rowCount)
                dockbarCellPos[1] = rowCount - 1;
        } else {
            dockbarCellPos = new int[]{0, 0};
        }
        return dockbarCellPos;
    }


    public static int[] cellSpanToPixels(int spanX, int spanY) {
        // For example, a span of 2 with pitch 144 gives 288 pixels.
        int pixelW = cellSpacingX * spanX;
        int pixelH = cellSpacingY * spanY;
        return new int[]{pixelW, pixelH};
    }

    public static int[] pixelsToCellSpan(int pixelW, int pixelH) {
        // Rounds to the nearest whole span: 200/144 ≈ 1.39 gives 1 and 220/144 ≈ 1.53 gives 2.
        // With zero pitch the float division yields infinity or NaN, which Math.round turns into
        // Integer.MAX_VALUE or 0.
        int spanX = Math.round((float) pixelW / (float) cellSpacingX);
        int spanY = Math.round((float) pixelH / (float) cellSpacingY);
        return new int[]{spanX, spanY};
    }

    /**
     * 获取dockbar格子宽度
     */
    public static int getCellWidth() {
        // Each of the four geometry getters picks the primary field in portrait and the alt field
        // otherwise.
        return portraitLayout ? cellWidth : altCellWidth;
    }

    /**
     * 获取dockbar格子高度
     */
    public static int getCellHeight() {
        return portraitLayout ? cellHeight : altCellHeight;
    }

    /**
     * 获取dockbar格子间gap
     */
    public static int getHorizontalGap() {
        return portraitLayout ? horizontalGap : altHorizontalGap;
    }

    /**
     * 获取dockbar格子间垂直gap
     */
    public static int getVerticalGap() {
        return portraitLayout ? verticalGap : altVerticalGap;
    }

    public static int getLeftPadding() {
        return leftPadding;
    }

    public static int getTopPadding() {
        return topPadding;
    }

    public static int getRightPadding() {
        return rightPadding;
    }

    public static int getBottomPadding() {
        return bottomPadding;
    }

    public static int getCountX() {
        return portraitLayout ? columnCount : rowCount;
    }

    public static int getCountY() {
        return portraitLayout ? rowCount : columnCount;
    }


    public static int getCellSpacingX() {
        return cellSpacingX;
    }

    public static int getCellSpacingY() {
        return cellSpacingY;
    }


    /**
     * Only changes which fields the getters read; the pitch is not recomputed until reload or
     * applyLayout runs.
     */
    public static void setPortraitLayout(boolean portraitLayout) {
        DockbarInitializer.portraitLayout = portraitLayout;
    }

    public static void setHeight(int height) {
        // Passing -1 for every other value makes applyLayout keep them, so only cellHeight changes
        // before the pitch is derived again.
        int cellW = -1;
        int cellH = height;
        int gapW = -1;
        int gapH = -1;
        int countS = -1;
        int countL = -1;

        applyLayout(cellW,
                cellH,
                gapW,
                gapH,
                countS,
                countL);
    }

    /**
     * 依据当前设置更新dockbar高度
     */
    public static void updateHeight(Context context) {
        //dockbarHeight
        int[] screenSize = ScreenUtil.getScreenSize();
        int h = screenSize[1];
        int dockbarHeight = context.getResources().getDimensionPixelSize(R.dimen.button_bar_height);

        loadButtonBarHeight(context);
        // Requires LauncherConfig.getLauncher() to be non-null here.
        if (!LauncherConfig.getLauncher().isDrawerMode())
            dockbarHeight -= getButtonBarHeight(context);

        // For example, a 1280px screen with a 60px dockbar sets the origin height to 1220.
        setHeight(h - dockbarHeight);
    }

    /**
     * 更新格子参数，计算新的格子间距并保存到配置中
     */
    public static void applyLayout(int cellW, int cellH, int gapW, int gapH, int countS, int countL) {

        // A negative argument keeps the current value; zero is accepted as a real value.
        cellWidth = cellW < 0 ? cellWidth : cellW;
        cellHeight = cellH < 0 ? cellHeight : cellH;
        horizontalGap = gapW < 0 ? horizontalGap : gapW;
        verticalGap = gapH < 0 ? verticalGap : gapH;
        // Counts are replaced only as a pair, and only when both are positive.
        if (countS > 0 && countL > 0) {
            columnCount = countS;
            rowCount = countL;
        }

        // The pitch is recomputed and saved only when both counts are positive, which also rules
        // out division by zero, and LauncherConstants.isOnScene() is false.
        if (columnCount > 0 && rowCount > 0 && !LauncherConstants.isOnScene()) {
            //screenWidth, screenHeight
            int[] screenSize = ScreenUtil.getScreenSize();
            int w = screenSize[0];
            int h = screenSize[1];

            // When portraitLayout is false the getters read the alt fields, while the lines above
            // update only the primary ones.
            cellSpacingX = (w - getCellWidth() - getHorizontalGap() - getLeftPadding() - getRightPadding()) / columnCount;
            // Starts from the full screen height, so cellHeight acts as the offset to the dockbar
            // top: with h = 1280, cellHeight 1220 and no gap or padding, one row gives a pitch of
            // 60.
            cellSpacingY = (h - getCellHeight() - getVerticalGap() - getTopPadding() - getBottomPadding()) / rowCount;
            AppConfigAccessor.getInstance().setCellWidth(cellSpacingX);
            AppConfigAccessor.getInstance().setCellHeight(cellSpacingY);
        }
    }

    private static void loadButtonBarHeight(Context context) {
        // 20dp in pixels, e.g. 40 at density 2.
        buttonBarHeight = ScreenUtil.dpToPx(context, 20.0F);
    }

    public static int getButtonBarHeight(Context context) {
        if (buttonBarHeight == 0)
            loadButtonBarHeight(context);

        return buttonBarHeight;
    }

    /**
     * Returns left, top, width and height of drop slot i. The width is always split into five, and
     * slots start at screenWidth - width (at least 0): with width 720 on a 720px screen, slot 2 is
     * {288, 0, 144, height}.
     */
    public static int[] getDropOffset(int width, int height, int i) {

        int curW = width;

        int perW = curW / 5;

        //screenWidth, screenHeight
        int[] screenSize = ScreenUtil.getScreenSize();
        int w = screenSize[0];

        return new int[]{(Math.max(w - width, 0)) + perW * i, 0, perW, height};
    }
}
