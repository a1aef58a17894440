/*
 * Puts an asynchronously loaded preview image on the container view whose tag matches the load
 * tag, fading it in from 70% to full opacity over one second.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

class PreviewImageCallback implements ImageLoadCallback {

    final ScenePreviewActivity activity;
    final ImageView imageView;
    
    PreviewImageCallback(ScenePreviewActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }
    
    @Override
    public void onImageLoaded(Drawable d, String tag) {
        // The target is looked up by tag, not taken from the stored imageView, so a load whose tag
        // no longer matches any view changes nothing.
        ImageView img = (ImageView) activity.previewContainer.findViewWithTag(tag);
        if (imageView != null && img != null && d != null) {
            img.setImageDrawable(d);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 1f); 
            alphaAnimation.setDuration(1000); 
            img.startAnimation(alphaAnimation);
        }
    }

}
