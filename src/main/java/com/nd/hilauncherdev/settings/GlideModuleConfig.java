package com.nd.hilauncherdev.settings;

import android.content.Context;

import com.bumptech.glide.d.a;
import com.bumptech.glide.load.DecodeFormat;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

/**
 * Glide Module配置
 * 
 * 
 */
public class GlideModuleConfig implements a {

    @Override
    public void a(Context context, com.bumptech.glide.p builder) {
        com.bumptech.glide.load.engine.a.v calculator = new com.bumptech.glide.load.engine.a.v(
                context);

        int defaultMemoryCacheSize = calculator
                .a();
        int defaultBitmapPoolSize = calculator.b();

        // Both calculator values are scaled by 1.2 and truncated to int, for example 50,000,000
        // becomes 60,000,000.
        builder.a(new com.bumptech.glide.load.engine.a.r(
                (int) (1.2 * defaultMemoryCacheSize)));
        builder.a(new com.bumptech.glide.load.engine.bitmap_recycle.i(
                (int) (1.2 * defaultBitmapPoolSize)));

        builder.a(DecodeFormat.PREFER_ARGB_8888);
        // 200 * 1024 * 1024 = 209,715,200 bytes, stored under the base directory in "/glidecache".
        builder.a(new com.bumptech.glide.load.engine.a.i(LauncherConstants
                .getBaseDir() + "/glidecache", 200 * 1024 * 1024));
    }

    @Override
    public void a(Context context, com.bumptech.glide.n registry) {
    }

}
