/*
 * Map step of the promo pipeline, running on an io thread. It chooses two image URLs from the
 * parsed PromoInfo, downloads both with Glide and blocks until they arrive, joins them side by
 * side, and saves the result into the launcher cache. The bitmap and its file path are written
 * back onto the same PromoInfo, which is then passed on. A caught download failure leaves
 * bigPicture null, so the notification shows without a picture.
 */
package com.nd.hilauncherdev.framework;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;

import java.util.concurrent.ExecutionException;

import rx.functions.Func1;

class PromoImageLoader implements Func1 {

    final PromoResponseCallback owner;

    PromoImageLoader(PromoResponseCallback owner) {

        this.owner = owner;
    }

    @Override
    public Object call(Object o) {

        return loadPromoImages((PromoInfo) o);
    }

    public PromoInfo loadPromoImages(PromoInfo promoInfo) {

        if (promoInfo != null) {

            String imageFile0 = "";
            String imageFile1 = "";

            // Which URLs are used depends on the count. Three URLs use indexes 0 and 2, four or
            // more use 1 and 3, and exactly two use 0 and 1. Zero or one URL leaves both names
            // empty, so no loading happens.
            if (promoInfo.imageUrls != null && promoInfo.imageUrls.size() == 3) {
                imageFile0 = (String) promoInfo.imageUrls.get(0);
                imageFile1 = (String) promoInfo.imageUrls.get(2);
            } else if (promoInfo.imageUrls != null && promoInfo.imageUrls.size() >= 4) {
                imageFile0 = (String) promoInfo.imageUrls.get(1);
                imageFile1 = (String) promoInfo.imageUrls.get(3);
            } else if (promoInfo.imageUrls != null && promoInfo.imageUrls.size() >= 2) {
                imageFile0 = (String) promoInfo.imageUrls.get(0);
                imageFile1 = (String) promoInfo.imageUrls.get(1);
            }

            // Loading needs both URLs and a working network; without them the PromoInfo passes
            // through unchanged.
            if (!TextUtils.isEmpty(imageFile0) && !TextUtils.isEmpty(imageFile1)
                    && DeviceUtils.isNetworkAvailable(owner.context)) {

                // load image from network to cache
                try {
                    // get() blocks this worker thread until the download finishes.
                    // Integer.MIN_VALUE for width and height asks Glide for the image at its
                    // original size.
                    Bitmap bitmap0 = (Bitmap) Glide.with(owner.context).load(imageFile0).asBitmap()
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    Bitmap bitmap1 = (Bitmap) Glide.with(owner.context).load(imageFile1).asBitmap()
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                    String imageFileUrl = imageFile0 + imageFile1;
                    // The cache file is named after the hash of both URLs joined together, so the
                    // same pair always maps to the same file.
                    String newImageFile = "" + imageFileUrl.hashCode();
                    promoInfo.bigPicture = PushNotifHelper.joinBitmapsSideBySide(bitmap0, bitmap1, true);
                    // imagePath is set only when the join gives a bitmap and the save succeeds;
                    // otherwise it keeps its empty default.
                    if (promoInfo.bigPicture != null && FileUtils.saveImage(LauncherConstants.CACHES_HOME, newImageFile,
                            promoInfo.bigPicture)) {
                        promoInfo.imagePath = LauncherConstants.CACHES_HOME + newImageFile;
                    }
                    // The source bitmaps are recycled after the join. The joined picture is a
                    // separately created bitmap, so bigPicture can still be used.
                    bitmap0.recycle();
                    bitmap1.recycle();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }

        return promoInfo;
    }
}
