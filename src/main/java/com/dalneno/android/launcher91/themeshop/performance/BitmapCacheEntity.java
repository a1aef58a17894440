/*
 * Pairs a bitmap with its key so BaseBitmapWeakCache can store it; getEntity returns the bitmap as
 * a plain Object.
 */
package com.dalneno.android.launcher91.themeshop.performance;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

public class BitmapCacheEntity implements WeakCacheAware  {

    private Bitmap mBitmap;
    private String mKey;

    public BitmapCacheEntity(String key, Bitmap value) {
        mBitmap = value;
        mKey = key;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public boolean isRecycled() {
        // Counts as recycled whenever BitmapUtils.isValid rejects the bitmap, which makes the
        // cache drop the entry on lookup.
        return !BitmapUtils.isValid(mBitmap);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if(mBitmap != null && !mBitmap.isRecycled()) {
        }
        mBitmap = null;
        mKey = null;
    }


    @Override
    public Object getEntity() {
        return mBitmap;
    }
}
