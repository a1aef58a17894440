package com.dalneno.android.launcher91.themeshop.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class WallpaperCacheTest {

	private static CacheAware item(final String key, final boolean completed) {
		return new CacheAware() {
			public String getKey() {
				return key;
			}

			public boolean isCompleted() {
				return completed;
			}
		};
	}

	@Test
	public void onlyCompletedDetailsAreKeptUntilMarkedDirty() {
		WallpaperCache cache = WallpaperCache.get();
		cache.cache(item("w_1", false));
		assertNull(cache.get("w_1"));

		CacheAware detail = item("w_2", true);
		cache.cache(detail);
		assertSame(detail, cache.get("w_2"));
		cache.dirty("w_2");
		assertNull(cache.get("w_2"));
	}
}
