/*
 * Process-wide cache that maps string keys to WeakCacheAware objects held only through weak
 * references, so entries can be collected once nothing else uses them. Each reference is
 * registered with mRefQueue, and cleanCache drains that queue before every store and lookup to
 * drop keys whose objects were collected.
 */
package com.dalneno.android.launcher91.themeshop.performance;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

public class BaseBitmapWeakCache {

    private static BaseBitmapWeakCache mWeakCache = null;
    private Hashtable mCache = new Hashtable();
    private ReferenceQueue mRefQueue = new ReferenceQueue();

    public static BaseBitmapWeakCache getInstance() {
        if (mWeakCache != null)
            return mWeakCache;
        synchronized(BaseBitmapWeakCache.class) {
            if(mWeakCache == null)
                mWeakCache = new BaseBitmapWeakCache();
            return mWeakCache;
        }
    }

    /**
     * Storing a second object under the same key replaces the earlier entry.
     */
    public void cache(WeakCacheAware object) {
        cleanCache();
        BaseWeakReference weakReference = new BaseWeakReference(this
                , object, mRefQueue);
        mCache.put(object.getKey(), weakReference);
    }

    private void cleanCache() {
        BaseWeakReference ref = null;
        while ((ref = (BaseWeakReference) mRefQueue.poll())!=null) {
            mCache.remove(ref.mKey);
        }
    }

    public WeakCacheAware getCache(String cache) {
        cleanCache();
        BaseWeakReference ref = (BaseWeakReference)mCache.get(cache);
        WeakCacheAware bitmap = null;
        if(ref != null)
            bitmap = (WeakCacheAware) ref.get();
        if(bitmap!=null){
            // An entry whose object reports itself recycled is removed and treated as a miss, so
            // callers get null both for absent keys and for unusable objects.
            if(bitmap.isRecycled()) {
                mCache.remove(cache);
                bitmap=null;
            }
        }
        return bitmap;
    }

    private BaseBitmapWeakCache() {

    }
}
