/*
 * Plain data for one cushion: SceneCellLayout draws the theme drawable named by resourceName at
 * pixel bounds built from cellX, cellY, spanX and spanY.
 */
package com.nd.hilauncherdev.scene;

public class Cushion {

    public static final String FILE_PREFIX = "scene_cushion";
    public static final String FILE_NAME = FILE_PREFIX + ".xml";
    public static final String LIST_TAG = "cushions";
    public static final String ITEM_TAG = "cushion";

    public int cellX;
    public int cellY;

    public int spanX;
    public int spanY;

    public int screen;
    public int container = -100;

    public String resourceName;
}
