/*
 * Describes one hole on a scene screen: a point in pixels with an anchor corner, a type, a lock
 * flag, and an occupied flag that SceneCellLayout sets while a view sits in the hole.
 * resolvePosition turns the anchored point into the top-left corner that drawHoles centres its
 * marker in. The string constants hold key names, and getHolesDirectory finds or creates the
 * folder for hole files.
 */
package com.nd.hilauncherdev.scene;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

import java.io.File;

/**
 * 场景坑位
 */
public class SceneHole {

    public static final String TAG = "SceneHole";
    public boolean locked;

    /**
     * 该坑位的静止锚点类型：
     * 0 <code>锚点在坑位的左上。</code>
     * 1 <code>锚点在坑位的右上。</code>
     * 2 <code>锚点在坑位的右下。</code>
     * 3 <code>锚点在坑位的左下。</code>
     */
    public int anchor = 0;

    public int container = -100;
    public int cellX;
    public int cellY;
    public int screen;

    /**
     * 该坑位的类型：
     * 0 <code>普通.</code>
     * 1 <code>特殊.</code>
     */
    private int holeType = 0;
    /**
     * Set while a view is linked to this hole, and drawHoles skips occupied holes; the field is
     * public and is also reachable through the accessors below.
     */
    public boolean occupied = false;

    public static final int TYPE_0 = 0;

    public static final int TYPE_1 = 1;

    public static final String HOLE_TYPE_KEY = "holeType";

    public static final String KEY_X = "x";

    public static final String KEY_Y = "y";

    public static final String START_POINT_KEY = "start_point";

    public static final String LOCK_KEY = "is_lock";

    public static final int ANCHOR_0 = 0;

    public static final int ANCHOR_1 = 1;

    public static final int ANCHOR_2 = 2;

    public static final int ANCHOR_3 = 3;

    public static final String TRUE_VALUE = "1";

    public static final String FALSE_VALUE = "0";

    public static final String THIRD_PARTY_HOLES_KEY = "third_party_holes";

    public SceneHole() {
    }

    /**
     * Other fields keep their defaults: anchor 0, type 0, container -100, unlocked and free.
     */
    public SceneHole (int x, int y, int screen){
        this.cellX = x;
        this.cellY = y;
        this.screen = screen;
    }

    public boolean isSpecialType() {
        return holeType == TYPE_1;
    }

    public int getHoleType() {
        return holeType;
    }

    public void setHoleType(int holeType) {
        this.holeType = holeType;
    }

    public boolean isOccupied() {
        return occupied;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
    }

    /**
     * 根据坑的静止锚点类型和给定的单元格大小，解释获得屏幕像素坐标。
     *
     * @param cellWidth  单元格宽度。
     * @param cellHeight 单元格高度。
     * @return 坑位左上角的屏幕像素坐标。
     */
    public int[] getPixelPosition(int cellWidth, int cellHeight) {
        return resolvePosition(cellX, cellY, cellWidth, cellHeight, anchor);
    }

    /**
     * The anchor says which corner cellX and cellY mark, and the cell size is subtracted to reach
     * the top-left corner. Example: anchor 2, point (300, 400) and a 120 by 150 cell give (180,
     * 250). Any other anchor value returns null.
     */
    public static int[] resolvePosition(int cellX, int cellY,
                                        int cellWidth, int cellHeight,
                                        int anchorMode) {
        int[] result = null;
        int x, y;
        switch (anchorMode) {
            case ANCHOR_0:
                x = cellX;
                y = cellY;
                result = new int[]{x, y};
                break;
            case ANCHOR_1:
                x = cellX - cellWidth;
                y = cellY;
                result = new int[]{x, y};
                break;
            case ANCHOR_2:
                x = cellX - cellWidth;
                y = cellY - cellHeight;
                result = new int[]{x, y};
                break;
            case ANCHOR_3:
                x = cellX;
                y = cellY - cellHeight;
                result = new int[]{x, y};
                break;
        }
        return result;
    }

    /**
     * Built once when the class loads, from LauncherImageUtil.getBaseDir().
     */
    private static final String HOLES_DIR = LauncherImageUtil.getBaseDir() + "/Scene/Holes/";

    /**
     * 获取坑位配置文件根目录，如果不存在，则创建它。
     *
     * @return 坑位配置文件根目录。
     */
    public static String getHolesDirectory() {
        String file;
        // Returns an empty string when no SD card is available or the folder cannot be created, so
        // callers must check the result before building file paths.
        boolean sdCard = DeviceUtils.isSdCardAvailable();
        if (!sdCard) {
            file = "";
        } else {
            final File root = new File(HOLES_DIR);
            if (root.exists()) {
                file = HOLES_DIR;
            } else {
                if (root.mkdirs()) {
                    file = HOLES_DIR;
                } else {
                    file = "";
                }
            }
        }
        return file;
    }
}
