/*
 * Lazily created singleton that gives launcher layout sizes in pixels. Construction reads the
 * screen density into scale and copies row 0 of LayoutDimensions.dimensions into a LayoutMetrics;
 * any exception on the way sets initFailed. getValues maps a TYPE to a helper that multiplies the
 * matching metric by scale and truncates it to int, returning one or four values. getPadding
 * builds paddings from fixed column and row values and does not read the metrics.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.content.Context;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class LauncherLayoutConfigurator {

    /**
     * Keys for getValues and getPadding; TYPE_countXY and TYPE_TEXT_SIZE have no case in
     * getValues, so they yield null there.
     */
    public enum TYPE {
        TYPE_countXY,
        TYPE_ICON_SIZE,
        TYPE_DOCK_ICON_SIZE,
        TYPE_CellLayoutPadding,
        TYPE_TEXT_SIZE,
        TYPE_TEXT_PADDING_TOP,
        TYPE_DOCK_PADDING,
        TYPE_LIGHT_HEIGHT,
        TYPE_DOCK_HEIGHT,
        TYPE_WORKSPACE_TOP
    }

    /**
     * 适配后屏幕密度
     */
    private float scale = 1;
    /**
     * Created on the first getInstance call; the context given to later calls is not used.
     */
    private static LauncherLayoutConfigurator instance;

    /**
     * Stays null until loadConfig completes.
     */
    private LayoutMetrics layoutConfig = null;
    /**
     * Fixed values read only by getPadding, where they are scaled by density.
     */
    private int columnCount = 10;
    private int rowCount = 10;

    /**
     * Set when the constructor throws; getValues then returns null for every type.
     */
    private boolean initFailed = false;

    /**
     * If getDensity throws, loadConfig is skipped, scale stays 1 and layoutConfig stays null.
     */
    private LauncherLayoutConfigurator(Context context) {
        try {
            scale = ScreenUtil.getDensity();
            loadConfig(context);
        } catch (Exception e) {
            initFailed = true;
            e.printStackTrace();
        }
    }

    public static LauncherLayoutConfigurator getInstance(Context context) {
        if (instance == null) {
            instance = new LauncherLayoutConfigurator(context);
        }
        return instance;
    }

    /**
     * Returns null when initialisation failed, the metrics are missing, or the type has no case.
     * Example: an icon size of 48 at scale 1.5 gives {72}.
     */
    public int[] getValues(Context context, TYPE type) {
        int[] result = null;
        if (initFailed || layoutConfig == null) {
            return result;
        }
        switch (type) {
            case TYPE_ICON_SIZE:
                result = getIconSize(context, layoutConfig);
                break;
            case TYPE_DOCK_ICON_SIZE:
                result = getDockIconSize(context, layoutConfig);
                break;
            case TYPE_CellLayoutPadding:
                result = getCellLayoutPadding(layoutConfig);
                break;
            case TYPE_DOCK_PADDING:
                result = getDockPadding(layoutConfig);
                break;
            case TYPE_TEXT_PADDING_TOP:
                result = getTextPaddingTop(layoutConfig);
                break;
            case TYPE_LIGHT_HEIGHT:
                result = getLightHeight(layoutConfig);
                break;
            case TYPE_DOCK_HEIGHT:
                result = getDockHeight(context, layoutConfig);
                break;
            case TYPE_WORKSPACE_TOP:
                result = getWorkspaceTop(context, layoutConfig);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Works even after a failed initialisation. At scale 2, TYPE_CellLayoutPadding gives {20, 500,
     * 20, 0} and TYPE_DOCK_PADDING gives {20, 0, 20, 0}; other types return null.
     */
    public int[] getPadding(Context context, TYPE type) {
        int[] result = null;
        switch (type) {
            case TYPE_countXY:
                break;
            case TYPE_ICON_SIZE:
                break;
            case TYPE_DOCK_ICON_SIZE:
                break;
            case TYPE_CellLayoutPadding:
                result = new int[]{(int) (columnCount * scale), 500,
                        (int) (rowCount * scale), 0};
                break;
            case TYPE_TEXT_SIZE:
                break;
            case TYPE_TEXT_PADDING_TOP:
                break;
            case TYPE_DOCK_PADDING:
                result = new int[]{(int) (columnCount * scale), 0,
                        (int) (rowCount * scale), 0};
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The metric is multiplied by scale and truncated, so 36 at scale 1.33 gives 47.
     */
    public int[] getIconSize(Context context, LayoutMetrics layoutMetrics) {
        return new int[]{(int) (layoutMetrics.iconSize * scale) };
    }

    private int[] getDockIconSize(Context context, LayoutMetrics layoutMetrics) {
        return new int[]{(int) (layoutMetrics.dockIconSize * scale) };
    }

    /**
     * Values are in left, top, right, bottom order, each scaled and truncated on its own.
     */
    public int[] getCellLayoutPadding(LayoutMetrics layoutMetrics) {
        return new int[]{(int) (layoutMetrics.cellPaddingLeft * scale),
                (int) (layoutMetrics.cellPaddingTop * scale), (int) (layoutMetrics.cellPaddingRight * scale),
                (int) (layoutMetrics.cellPaddingBottom * scale)};
    }

    public int[] getDockPadding(LayoutMetrics layoutMetrics) {
        return new int[]{(int) (layoutMetrics.dockPaddingLeft * scale),
                (int) (layoutMetrics.dockPaddingTop * scale), (int) (layoutMetrics.dockPaddingRight * scale),
                (int) (layoutMetrics.dockPaddingBottom * scale)};
    }

    public int[] getTextPaddingTop(LayoutMetrics layoutMetrics) {
        return new int[]{(int) (layoutMetrics.textPaddingTop * scale) };
    }

    private int[] getLightHeight(LayoutMetrics layoutMetrics) {
        return new int[]{(int) (layoutMetrics.lightHeight * scale) };
    }

    /**
     * When shouldShowAdvancedFeature is false, 20 units are added before scaling; a dock height of
     * 50 at scale 2 then gives 140 instead of 100.
     */
    private int[] getDockHeight(Context context, LayoutMetrics layoutMetrics) {
        int[] result = new int[1];
        if (LauncherImageUtil.shouldShowAdvancedFeature()) {
            result[0] = (int) (layoutMetrics.dockHeight * scale);
        } else {
            result[0] = (int) ((layoutMetrics.dockHeight + 20) * scale);
        }
        return result;
    }

    /**
     * A positive status bar height is used as is plus 10 scaled units, so 50 at scale 3 gives 80;
     * otherwise the workspaceTop metric is scaled.
     */
    private int[] getWorkspaceTop(Context context, LayoutMetrics layoutMetrics) {
        int[] result = new int[1];
        int statusBarHeight = ActivityStyleUtils.getStatusBarHeight(LauncherImageUtil.getLauncher());

        if (statusBarHeight > 0) {
            result[0] = statusBarHeight + (int) (10 * scale);
        } else {
            result[0] = (int) (layoutMetrics.workspaceTop * scale);
        }
        return result;
    }

    /**
     * Reads only row 0, indices 0 to 20, in a fixed field order; countX and countY are truncated
     * to int and configScale is set to 1.0. An exception here, for example from a row shorter than
     * 21 values, reaches the constructor, which sets initFailed.
     */
    private void loadConfig(Context context) {
        LayoutMetrics layoutMetrics = new LayoutMetrics();
        layoutMetrics.cellWidth = LayoutDimensions.dimensions[0][0];
        layoutMetrics.cellHeight = LayoutDimensions.dimensions[0][1];
        layoutMetrics.countX = (int) LayoutDimensions.dimensions[0][2];
        layoutMetrics.countY = (int) LayoutDimensions.dimensions[0][3];
        layoutMetrics.iconSize = LayoutDimensions.dimensions[0][4];
        layoutMetrics.dockIconSize = LayoutDimensions.dimensions[0][5];
        layoutMetrics.textSize = LayoutDimensions.dimensions[0][6];
        layoutMetrics.dockTextSize = LayoutDimensions.dimensions[0][7];
        layoutMetrics.textPaddingTop = LayoutDimensions.dimensions[0][8];
        layoutMetrics.dockTextPaddingTop = LayoutDimensions.dimensions[0][9];
        layoutMetrics.cellPaddingLeft = LayoutDimensions.dimensions[0][10];
        layoutMetrics.cellPaddingTop = LayoutDimensions.dimensions[0][11];
        layoutMetrics.cellPaddingRight = LayoutDimensions.dimensions[0][12];
        layoutMetrics.cellPaddingBottom = LayoutDimensions.dimensions[0][13];
        layoutMetrics.dockPaddingLeft = LayoutDimensions.dimensions[0][14];
        layoutMetrics.dockPaddingTop = LayoutDimensions.dimensions[0][15];
        layoutMetrics.dockPaddingRight = LayoutDimensions.dimensions[0][16];
        layoutMetrics.dockPaddingBottom = LayoutDimensions.dimensions[0][17];
        layoutMetrics.lightHeight = LayoutDimensions.dimensions[0][18];
        layoutMetrics.dockHeight = LayoutDimensions.dimensions[0][19];
        layoutMetrics.workspaceTop = LayoutDimensions.dimensions[0][20];
        layoutMetrics.configScale = 1.0f;
        layoutConfig = layoutMetrics;
        // Logs the metrics at error level.
        Log.e("LayoutConfig", "layout_config=" + layoutMetrics.toString());
    }

}
