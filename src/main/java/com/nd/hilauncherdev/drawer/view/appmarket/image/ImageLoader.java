package com.nd.hilauncherdev.drawer.view.appmarket.image;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.LruCache;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图标载入：网络图标或联系人头像，载入后缓存在内存中.
 * <p>
 * loadImage returns a cached bitmap at once when useCache is true and one is held; otherwise it
 * returns null and loads on a worker thread, then hands the bitmap to the callback.
 */
public class ImageLoader {

    /** key为图标的网址 */
    public static final int TYPE_URL = 100;

    /** key为联系人头像的id（ContactsContract.Data._ID） */
    public static final int TYPE_CONTACT_PHOTO = 101;

    private static ImageLoader instance;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public synchronized static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public Bitmap loadImage(final Context context, final String key, final int type, boolean useCache,
                            final IconCallback callback) {
        if (key == null) {
            return null;
        }
        if (useCache) {
            Bitmap cached = cache.get(key);
            if (cached != null) {
                return cached;
            }
        }
        final Context appContext = context.getApplicationContext();
        ThreadUtil2.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bmp = type == TYPE_CONTACT_PHOTO ? loadContactPhoto(appContext, key) : loadUrl(key);
                if (bmp == null) {
                    return;
                }
                cache.put(key, bmp);
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onIconLoaded(bmp, key);
                        }
                    });
                }
            }
        });
        return null;
    }

    private static Bitmap loadUrl(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static Bitmap loadContactPhoto(Context context, String photoId) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(
                    ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, Long.parseLong(photoId)),
                    new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO}, null, null, null);
            if (c != null && c.moveToFirst()) {
                byte[] data = c.getBlob(0);
                if (data != null) {
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }
}
