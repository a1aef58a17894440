/*
 * Loads scene thumbnails off the calling thread with a weak in-memory cache keyed by path or url.
 * Each load method returns a cached Drawable at once, or else returns null, starts a worker task
 * for its source (a url cached on disk, a plain file, or a scene path extracted first when
 * missing) and later delivers the result through a handler made on the calling thread. The static
 * decode helpers delete files that fail to decode so the next load fetches them again.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.theme.info.ImageSizeReader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Scene缩略图异步加载类。
 */
public class SceneAsyncImageLoader {

    public static final String TAG = "SceneAsyncImageLoader";

    /**
     * Maps a path or url to a WeakReference of its Drawable; entries remain after the drawable is
     * collected, so a present key does not mean a usable image.
     */
    HashMap cache = new HashMap();

    public Drawable loadImage(final String imagePath,
                              final ImageLoadCallback callback) {
        Drawable icon = null;
        // A hit needs both the key and a live referent, and a cleared reference falls through to a
        // new load.
        if (cache.containsKey(imagePath)) {
            WeakReference ref = (WeakReference) cache.get(imagePath);
            icon = (Drawable) ref.get();
            if (icon != null) {
                return icon;
            }
        }
        Handler deliveryHandler = new ImageDeliveryHandler(this, callback, imagePath);
        ThreadUtil2.execute(new ImageLoadTask(this, imagePath, deliveryHandler));
        // Null means the image will arrive later through the callback, which may itself receive
        // null.
        return null;
    }

    public Drawable loadImageFromPath(final String imagePath,
                                      final ImageLoadCallback callback) {
        Drawable icon = null;
        if (cache.containsKey(imagePath)) {
            WeakReference ref = (WeakReference) cache.get(imagePath);
            icon = (Drawable) ref.get();
            if (icon != null) {
                return icon;
            }
        }
        Handler deliveryHandler = new FileImageHandler(this, callback, imagePath);
        ThreadUtil2.execute(new FileImageLoadTask(this, imagePath, deliveryHandler));
        return null;
    }

    public Drawable loadApkImage(final String imagePath,
                                 final String fileName, final ImageLoadCallback callback) {
        Drawable icon = null;
        if (cache.containsKey(imagePath)) {
            WeakReference ref = (WeakReference) cache.get(imagePath);
            icon = (Drawable) ref.get();
            if (icon != null) {
                return icon;
            }
        }
        Handler deliveryHandler = new ApkImageHandler(this, callback, imagePath);
        ThreadUtil2.submit(new ApkImageLoadTask(this, imagePath, fileName, deliveryHandler));
        return null;
    }

    /**
     * Decodes the image at imgPath on a worker thread. A missing file is first extracted by
     * fileName through ImageSizeReader, and a file that still decodes to null is deleted, so the
     * next call extracts it again. Out of memory is logged, a collection is requested and null is
     * returned.
     */
    static Drawable decodeScenePath(String imgPath, final String fileName) {
        Drawable drawable = null;
        File imgFile = new File(imgPath);
        if (!imgFile.exists()) {
            ImageSizeReader.extractSceneImage(LauncherImageUtil.getApplicationContext(), fileName);
        }
        SceneLog.logInfo(TAG, "imgPath-->" + imgPath);
        try {
            drawable = Drawable.createFromPath(imgPath);
            if (drawable == null) {
                SceneLog.logWarn("AsyncImageLoader",
                        "Image file damage !");
                FileUtils.deleteFile(imgPath);
            }
        } catch (OutOfMemoryError e) {
            SceneLog.logError("AsyncImageLoader", "Out of memory", e);
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * Loads a thumbnail from the local cache, downloading it first when it is missing.
     */
    public static Drawable decodeCachedImage(String thumbUrl) {
        Drawable drawable = null;
        String imgPath = LauncherImageUtil.joinPathWithFileName(thumbUrl,
                SceneColors.THUMB_CACHE_DIR);
        File imgFile = new File(imgPath);
        boolean downloadImg = false;
        // An existing file counts as ready without any check, a missing one is downloaded, and a
        // failed download leaves the result null.
        if (!imgFile.exists()) {
            downloadImg = LauncherImageUtil.downloadImage(thumbUrl, imgPath);
        } else {
            downloadImg = true;
        }
        if (downloadImg) {
            try {
                drawable = Drawable.createFromPath(imgPath);
                // Deleting the damaged file makes the next call download it again rather than fail
                // on the same file.
                if (drawable == null) {
                    SceneLog.logWarn("AsyncImageLoader",
                            "Image file damage !");
                    FileUtils.deleteFile(imgPath);
                }
            } catch (OutOfMemoryError e) {
                SceneLog.logError("AsyncImageLoader", "Out of memory", e);
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return drawable;
    }

    /**
     * Clears each live drawable's callback before emptying the map, so cached drawables stop
     * referring to the views they were drawn in.
     */
    public void clearCache() {
        if (cache != null) {
            final Iterator iterator = cache.values().iterator();
            while (iterator.hasNext()) {
                WeakReference weakRef = (WeakReference) iterator.next();
                Drawable d = (Drawable) weakRef.get();
                if (d != null) {
                    d.setCallback(null);
                }
            }
            cache.clear();
        }
    }

}
