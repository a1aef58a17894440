/*
 * Holds the single shared WallpaperPool as an implicitly static final interface constant.
 */
package com.dalneno.android.launcher91.themeshop.wp.model;

/**
 * 壁纸缓存池单例持有者
 */

interface WallpaperPoolHolder {
    WallpaperPool wallpaper = new WallpaperPool();
}
