/*
 * InfoCache for offline hat items whose only addition is the fixed tag returned by getTag;
 * everything else is inherited from InfoCache.
 */
package com.dalneno.android.contentsdk.cache;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.cache.iteminfo.IInfoCacheChangedListener;
import com.dalneno.base.android.mob.cache.iteminfo.InfoCache;

/**
 * 离线帖子缓存
 */
public class OfflineHatItemCache extends InfoCache {

    public OfflineHatItemCache(AMApplication imContext, IInfoCacheChangedListener listener) {
        super(imContext, listener);
    }

    @Override
    protected String getTag() {
        return "OfflineHatItemCache";
    }
}
