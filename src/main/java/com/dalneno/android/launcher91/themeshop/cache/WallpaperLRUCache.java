/*
 * LinkedHashMap kept in access order that drops its least recently used entry when it is full;
 * get, put and getAll share one lock.
 */
package com.dalneno.android.launcher91.themeshop.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 描述：壁纸文件LRU原子缓存
 */
public class WallpaperLRUCache extends LinkedHashMap {

	private final int mMaxCapacity;

	private final static float DEFAULT_LOAD_FACTOR = 0.75f;

	private final Lock lock = new ReentrantLock();

	public WallpaperLRUCache(int maxCapacity) {
		// true selects access order, so each get reorders the entries, which is why reads take the
		// lock too.
		super(maxCapacity, DEFAULT_LOAD_FACTOR, true);
		mMaxCapacity = maxCapacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		// Checked after each put: with capacity 200, adding a 201st key evicts the eldest.
		return size() > mMaxCapacity;
	}

	@Override
	public Object get(Object key) {
		lock.lock();
		try {
			return super.get(key);
		} finally {
			lock.unlock();
		}
	}

	@Override
	public Object put(Object key, Object value) {
		lock.lock();
		try {
			return super.put(key, value);
		} finally {
			lock.unlock();
		}
	}

	public Collection getAll() {
		try {
			lock.lock();
			return new ArrayList(super.entrySet());
		} finally {
			lock.unlock();
		}
	}
}
