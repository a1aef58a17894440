/*
 * Holds the broadcast actions, intent extra keys and storage paths shared by the share-screenshot
 * classes, and picks the drawer type. TEMP_DIR receives the raw per-screen cell-layout PNGs.
 * FOR_SHARE_DIR receives the framed thumbnails and the composed JPEG. SHARE_ROOT_DIR on external
 * storage receives the timestamped thumbnails.
 */
package com.nd.hilauncherdev.menu.share.screenshot;

import android.content.Context;
import android.os.Environment;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

/**
 * 桌面传播截图相关配置常量类
 *
 */
public class ShareDrawerFactory {

    /**
     * 截图保存完成后发送的广播
     */
    public final static String ACTION_SCREEN_SHOT_END = "broadcast_screen_shot_end";

    /**
     * 格子布局截图是否保存成功
     */
    public final static String EXTRA_CELL_LAYOUT_SAVE_FLAG = "extra_cell_layout_save_flag";

    /**
     * SD卡上的分享目录
     */
    public static final String SHARE_ROOT_DIR = Environment.getExternalStorageDirectory()
            + "/91HomeShare/";
    /**
     * 保存用于分享的截图目录
     */
    public static final String FOR_SHARE_DIR = LauncherImageUtil.SHARE_DIR + "forShare/";

    /**
     * 保存临时图片的目录
     */
    public static final String TEMP_DIR = LauncherImageUtil.SHARE_DIR + "temp/";

    /**
     * This file lies inside TEMP_DIR, which saveThumbnail cleans whenever a per-screen save fails.
     */
    public static final String THUMB_BG_PATH = TEMP_DIR + "launcher_menu_share_thumb_bg.9.png";

    /**
     * 当前使用图片的文件名
     */
    public final static String SHARE_IMAGE_FILE_NAME = "shareImage.jpg";


    /**
     * 截图Activity需要的参数
     */
    public final static String EXTRA_SCREEN_COUNT = "extra_screen_count";// 桌面屏数
    public final static String EXTRA_DEFAULT_SCREEN_POSITION = "extra_default_screen_position";// 默认显示的桌面位置
    public final static String EXTRA_IS_WALLPAPER_SCROLLING = "extra_is_wallpaper_scrolling";// 桌面壁纸是否可以滚动

    public static int INVALID_INDEX = -1;
    public static int MULTI_PAGE_THRESHOLD = 2;

    /**
     * LauncherShareTool registers its receiver for this action, and the broadcast starts
     * saveScreenShot.
     */
    public static final String ACTION_REQUEST_SCREEN_SHOT = "broadcast_reqeust_screen_shot";

    /**
     * Returns a SinglePageShareDrawer for exactly one index and a MultiPageShareDrawer for more
     * than one. An empty array gives null, and a null array throws on its length.
     */
    public static ShareDrawer createDrawer(Context context, int screenCount,
                                           boolean isWallpaperScrolling, Integer[] screenIndices) {
        ShareDrawer shareDrawer = null;
        if (screenIndices.length == 1)
            shareDrawer = new SinglePageShareDrawer(context, screenCount, isWallpaperScrolling, screenIndices);
        else if (screenIndices.length > 1)
            shareDrawer = new MultiPageShareDrawer(context, screenCount, isWallpaperScrolling, screenIndices);
        return shareDrawer;
    }

}
