/*
 * Glide module that enlarges Glide's default memory cache and bitmap pool, prefers ARGB_8888
 * decoding and sets the disk cache's location and size.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

/**
 * Glide Module配置
 * 
 * 
 */
public class GlideModuleConfig implements GlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator(
                context);

        // Device defaults are multiplied by 1.2 and truncated, so a 10,000,000-byte default
        // becomes 12,000,000.
        int defaultMemoryCacheSize = calculator
                .getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(
                (int) (1.2 * defaultMemoryCacheSize)));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(
                (int) (1.2 * defaultBitmapPoolSize)));

        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // The disk cache lives in "glidecache" under the launcher base directory, capped at
        // 209,715,200 bytes.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(LauncherConstants
                .getBaseDir() + "/glidecache", 200 * 1024 * 1024));
    }

    /**
     * Empty, so Glide keeps its default components.
     */
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide registry) {
    }

}
