/*
 * Applies a loaded thumbnail to a holder's thumb view, but only when the image is non-null and its
 * path equals the view's current tag.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;

class HolderImageCallback implements ImageLoadCallback {

    final SceneThumbnailHolder holder;

    HolderImageCallback(SceneThumbnailHolder holder) {
        this.holder = holder;
    }

    public void onImageLoaded(Drawable imageDrawable, String url) {
        // A recycled row whose tag has changed since the load began ignores the stale result.
        if (imageDrawable != null && holder.thumbView.getTag() != null
                && holder.thumbView.getTag().equals(url)) {
            holder.thumbView.setImageDrawable(imageDrawable);
        }
    }

}
