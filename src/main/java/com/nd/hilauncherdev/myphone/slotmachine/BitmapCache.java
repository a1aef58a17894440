/*
 * A process-wide cache that decodes each drawable resource once and returns the same Bitmap for
 * every later request with that id. recycleAll recycles all the bitmaps and drops them.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {

    private static BitmapCache instance;

    private BitmapCache() {
    }

    /**
     * Created lazily on the first call.
     */
    public static BitmapCache getInstance() {
        if (instance == null)
            instance = new BitmapCache();
        return instance;
    }

    private Map bitmaps = new HashMap();

    public Bitmap getBitmap(Context context, int resId) {
        if (bitmaps == null || context == null) {
            return null;
        }
        Bitmap bitmap = null;
        // A null decode result is cached too, so later calls for that id return null without
        // decoding again.
        if (bitmaps.containsKey(resId)) {
            bitmap = (Bitmap) bitmaps.get(resId);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmaps.put(resId, bitmap);
        }
        return bitmap;
    }

    /**
     * 释放所有的bitmap
     */
    public void recycleAll(){

        // Bitmaps handed out earlier are recycled here, so callers must fetch them again
        // afterwards; the next getBitmap decodes afresh.
        if (bitmaps != null){

            for (Object entry: bitmaps.entrySet()){
                Object key = ((Map.Entry) entry).getKey();
                Bitmap bitmap = (Bitmap) ((Map.Entry) entry).getValue();
                if (bitmap!=null){
                    bitmap.recycle();
                }
            }

            bitmaps.clear();

        }

    }
}
