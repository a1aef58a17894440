/*
 * Two callbacks from DecoratedInfoCache.notifyCacheChanged: the shared base info is reported
 * first, then the decorated item itself.
 */
package com.dalneno.base.android.mob.cache.iteminfo;

import com.dalneno.base.android.mob.bean.IInfo;

public interface IDecoratedInfoCacheChangedListener {

    /**
     * 缓存的DecoratedItemInfo改变
     * @param itemInfo
     */
	public void onDecoratedInfoCacheChanged(IInfo itemInfo);
	
	/**
	 * 缓存的BaseInfo改变
	 * @param baseItemInfo
	 */
	public void onDecoratedBaseInfoCacheChanged(IInfo baseItemInfo);
}
