/*
 * Receives the ad image for the push notification result view and sets it as the image view's
 * background, using the supplied fallback when loading gave no drawable, then fades the image in.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.search.e.ImageLoadListener;

/**
 * 推送通知广告图片加载回调
 */
class PushNotifAdImageCallback implements ImageLoadListener {
    final PushNotifCleanerResultADView view;
    final ImageView imageView;
    final Drawable fallbackDrawable;

    PushNotifAdImageCallback(PushNotifCleanerResultADView view, ImageView imageView, Drawable fallbackDrawable) {
        this.view = view;
        this.imageView = imageView;
        this.fallbackDrawable = fallbackDrawable;
    }

    @Override
    public void imageLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            imageView.setBackgroundDrawable(drawable);
            view.fadeIn(imageView, 800, 0.4F);
        } else {
            // A failed load still gets the same fade, so it appears the same way as a successful
            // one.
            imageView.setBackgroundDrawable(fallbackDrawable);
            view.fadeIn(imageView, 800, 0.4F);
        }
    }
}
