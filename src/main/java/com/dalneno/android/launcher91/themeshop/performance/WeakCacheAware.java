/*
 * Contract for objects kept in BaseBitmapWeakCache: a key, a recycled check, and the wrapped
 * object.
 */
package com.dalneno.android.launcher91.themeshop.performance;

public interface WeakCacheAware {
    String getKey();
    boolean isRecycled();
    Object getEntity();
}
