/*
 * Concrete DecoratedInfoCache adding no behaviour, only passing context and listener to the base
 * constructor and returning its simple class name as the tag.
 */
package com.dalneno.base.android.mob.cache.iteminfo;

import com.dalneno.base.android.mob.AMApplication;

public class DecoratedItemInfoCache extends DecoratedInfoCache {

    public final String TAG = DecoratedItemInfoCache.class.getSimpleName();

    public DecoratedItemInfoCache(AMApplication context, IDecoratedInfoCacheChangedListener listener) {
        super(context, listener);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

}
