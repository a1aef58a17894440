/*
 * Weak reference that records its referent's key when created, so the cache can still find the map
 * entry after the referent is cleared.
 */
package com.dalneno.android.launcher91.themeshop.performance;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

class BaseWeakReference extends WeakReference {
    final BaseBitmapWeakCache cache;
    String mKey;

    public BaseWeakReference(BaseBitmapWeakCache cache, WeakCacheAware referent, ReferenceQueue q) {
        super(referent, q);
        this.cache = cache;
        this.mKey = referent.getKey();
    }

    public BaseWeakReference(BaseBitmapWeakCache cache, WeakCacheAware referent) {
        super(referent);
        this.cache = cache;
        this.mKey = referent.getKey();
    }
}
