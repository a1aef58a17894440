/*
 * InfoCache for offline news items that only adds the fixed tag returned by getTag; everything
 * else is inherited from InfoCache.
 */
package com.dalneno.android.contentsdk.cache;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.cache.iteminfo.IInfoCacheChangedListener;
import com.dalneno.base.android.mob.cache.iteminfo.InfoCache;

public class OfflineNewsItemCache extends InfoCache {
    public OfflineNewsItemCache(AMApplication imContext, IInfoCacheChangedListener listener) {
        super(imContext, listener);
    }

    @Override
    protected String getTag() {
        return "OfflineNewsItemCache";
    }
}
