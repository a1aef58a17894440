/*
 * Cache for news detail items that reuses NewsItemCache's extra-info merging unchanged and only
 * replaces the tag.
 */
package com.dalneno.android.contentsdk.cache;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.cache.iteminfo.IInfoCacheChangedListener;

/**
 * 资讯详情缓存类
 */
public class NewsDetailCache extends NewsItemCache {
    private final String TAG = "NewsDetailCache";

    public NewsDetailCache(AMApplication imContext,
            IInfoCacheChangedListener listener) {
        super(imContext, listener);
    }

    /**
     * Overrides the parent's tag so this cache reports NewsDetailCache.
     */
    @Override
    protected String getTag() {
        return TAG;
    }
}
