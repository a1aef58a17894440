/*
 * Keeps one shared, ordered list of wallpapers with no duplicate ids; it is read by index and
 * emptied when a topic is opened.
 */
package com.dalneno.android.launcher91.themeshop.wp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸缓存池
 */

public class WallpaperPool {

    private List wallpapers = new ArrayList();

    /**
     * Package-private, so the only instance is the one created in WallpaperPoolHolder.
     */
    WallpaperPool() {

    }

    public static WallpaperPool get() {
        return WallpaperPoolHolder.wallpaper;
    }

    public void add(Wallpaper wallpaper) {
        // contains uses Wallpaper.equals, so a later wallpaper with the same id is dropped and the
        // first one stays.
        if (!wallpapers.contains(wallpaper)) {
            wallpapers.add(wallpaper);
        }
    }

    public void add(List wallpapers) {
        for (Object wallpaper : wallpapers) {
            // Each element is cast, so a non-Wallpaper element throws ClassCastException partway
            // through the list.
            this.add((Wallpaper) wallpaper);
        }
    }

    /**
     * Reads without removing; an index outside 0..size-1 gives null.
     */
    public Wallpaper poll(int position) {
        if (validatePosition(position)) {
            return (Wallpaper) wallpapers.get(position);
        }
        return null;
    }

    public void clear() {
        wallpapers.clear();
    }

    public int size() {
        return wallpapers.size();
    }

    /**
     * 校验索引是否合法
     */
    private boolean validatePosition(int position) {
        return (position >= 0 && position < wallpapers.size());
    }
}
