/*
 * Receives the later result of a cover image load and sets it as the image view's background, or
 * the fallback drawable when the result is null, fading in either way through the owner's
 * animateAlpha.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.search.e.ImageLoadListener;

class ListViewAdImageCallback implements ImageLoadListener {
    
    final ListViewADView owner;
    final ImageView imageView;
    final Drawable fallbackDrawable;

    ListViewAdImageCallback(ListViewADView owner, ImageView imageView, Drawable fallbackDrawable) {
        this.owner = owner;
        this.imageView = imageView;
        this.fallbackDrawable = fallbackDrawable;
    }

    @Override
    public void imageLoaded(Drawable drawable, String flag) {
        // The flag argument is ignored; only null decides between the loaded drawable and the
        // fallback.
        if (drawable != null) {
            imageView.setBackgroundDrawable(drawable);
            owner.animateAlpha(imageView, 800, 0.4f);
        } else {
            imageView.setBackgroundDrawable(fallbackDrawable);
            owner.animateAlpha(imageView, 800, 0.4f);
        }
    }
}
