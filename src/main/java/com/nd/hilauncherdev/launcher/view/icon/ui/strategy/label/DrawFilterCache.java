package com.nd.hilauncherdev.launcher.view.icon.ui.strategy.label;

import android.graphics.PaintFlagsDrawFilter;
import android.util.SparseArray;

/**
 * 画布过滤器缓存，同一组标志只创建一个 PaintFlagsDrawFilter
 */
public class DrawFilterCache {
    private static final SparseArray<PaintFlagsDrawFilter> filters = new SparseArray<PaintFlagsDrawFilter>();

    public static synchronized PaintFlagsDrawFilter getDrawFilter(int clearBits, int setBits) {
        int key = (clearBits << 16) | (setBits & 0xffff);
        PaintFlagsDrawFilter filter = filters.get(key);
        if (filter == null) {
            filter = new PaintFlagsDrawFilter(clearBits, setBits);
            filters.put(key, filter);
        }
        return filter;
    }
}
