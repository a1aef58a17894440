/*
 * InfoCache for channel feed items that only adds its own tag; storage and change notification
 * come from the base class and the listener passed in.
 */
package com.dalneno.android.contentsdk.cache;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.cache.iteminfo.IInfoCacheChangedListener;
import com.dalneno.base.android.mob.cache.iteminfo.InfoCache;

/**
 * 频道资讯信息缓存类
 * 管理所有频道的流信息
 *
 */
public class ChannelListCache extends InfoCache {

    private final String TAG = "ChannelListCache";

    public ChannelListCache(AMApplication imContext,
            IInfoCacheChangedListener listener) {
        super(imContext, listener);
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
