package com.nd.hilauncherdev.scene;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;

public class SceneLayoutUtil {

    /**
     * 根据分辨率与现有的分辨率的对比，计算出新的坐标
     * 
     * @param newX 主题给出的坐标X
     * @param newY 主题给出的坐标Y
     * @param resolutionWidth 主题分辨率 宽
     * @param resolutionHeight 主题分辨率 高
     * @return 一个数组，数组第0位保存X坐标、1位保存Y坐标
     */
    public static int[] toScreenPosition(int newX, int newY, int resolutionWidth, int resolutionHeight) {

        // The scene coordinates are scaled by the ratio of screen size to scene resolution.
        // Example: a 480x800 scene on a 720x1280 screen gives ratios 1.5 and 1.6, so (100, 200)
        // becomes (150, 320).
        int[] screenSize = ScreenUtil.getScreenSize();

        // 分辨率比例 与坐标做计算
        float widthRatio = (float) screenSize[0] / resolutionWidth;
        float heightRatio = (float) screenSize[1] / resolutionHeight;

        // 取得最终的坐标
        int finalX = (int) (widthRatio * newX);
        int finalY = (int) (heightRatio * newY);

        int[] newPos = { finalX, finalY };
        return newPos;
    }

    /**
     * 根据单元格的坐标计算出该单元格中心点的坐标
     * 
     * @param originX 起始X坐标
     * @param originY 起始Y坐标
     * @param cellWidth 主题CellLayout宽
     * @param cellHeight 主题CellLayout高
     * @param x 单元格的X坐标
     * @param y 单元格的Y坐标
     * @param itemWidth Icon宽
     * @param itemHeight Icon高
     * @return
     */
    public static int[] computeCellCenterPosition(int originX, int originY, int cellWidth, int cellHeight, int x, int y, int itemWidth, int itemHeight) {
        // The cell size is the scene layout size divided by the launcher's column and row counts.
        // Example: width 480 with 4 columns gives cw 120; x=2 with originX 0 gives 240; itemWidth
        // 72 adds 24, giving 264. An item as wide as the cell or wider gets no centring offset.
        int cw = cellWidth / CellLayoutConfig.getColumnCount();
        int ch = cellHeight / CellLayoutConfig.getRowCount();

        // 检查单元格的尺寸与Icon尺寸的大小关系
        int newX = x * cw + originX;
        int newY = y * ch + originY;

        if (itemWidth < cw) {
            newX = newX + (cw - itemWidth) / 2;
        }
        if (itemHeight < ch) {
            newY = newY + (ch - itemHeight) / 2;
        }

        return new int[] { newX, newY };
    }

}
