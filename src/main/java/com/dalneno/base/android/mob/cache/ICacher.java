package com.dalneno.base.android.mob.cache;

/**
 * Title: 数据缓存管理器的底层接口
 * Description: 为上层定义缓存管理器的统一接口
 */
public interface ICacher {
    /**
     * Both caches in this package run this under their write lock and leave their buckets or maps
     * ready for reuse.
     */
    public void clearCache();
}
