/*
 * Process-wide singleton, created lazily under a class lock, that holds CacheAware objects in a
 * 200-entry LRU map keyed by getKey(). cache stores only objects that report isCompleted, dirty
 * removes one key, and get casts the stored value back.
 */
package com.dalneno.android.launcher91.themeshop.cache;

/**
 * 描述：壁纸文件缓存器
 */
public class WallpaperCache {
	private static WallpaperCache INSTANCE = null;

	private static final int mMaxCount = 200;

	private WallpaperLRUCache mLRUCache;

	private WallpaperCache() {
		mLRUCache = new WallpaperLRUCache(mMaxCount);
	}

	public static WallpaperCache get() {
		if (INSTANCE == null) {
			synchronized(WallpaperCache.class) {
				if (INSTANCE == null) {
					INSTANCE = new WallpaperCache();
				}
			}
		}
		return INSTANCE;
	}

	public void cache(CacheAware ca) {
		if (ca.isCompleted()) {
			mLRUCache.put(ca.getKey(), ca);
		}
	}

	public void dirty(String key) {
		mLRUCache.remove(key);
	}

	public CacheAware get(String key) {
		return (CacheAware) mLRUCache.get(key);
	}

	public void clear() {
		mLRUCache.clear();
	}
}
