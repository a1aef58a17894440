/*
 * Concrete cache that keeps InfoCache's default merge hooks and supplies only its class simple
 * name as tag.
 */
package com.dalneno.base.android.mob.cache.iteminfo;

import com.dalneno.base.android.mob.AMApplication;

public class ItemInfoCache extends InfoCache {

	private final String TAG = ItemInfoCache.class.getSimpleName();
	
	public ItemInfoCache(AMApplication imContext,IInfoCacheChangedListener listener) {
		super(imContext, listener);
	}

	@Override
	protected String getTag() {
		return TAG;
	}

}
