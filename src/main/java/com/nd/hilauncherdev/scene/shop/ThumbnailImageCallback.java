/*
 * Puts a loaded thumbnail on the holder's view only when the drawable is non-null and the view's
 * current tag still equals the load tag. This way a view reused for another scene is not
 * overwritten.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;

class ThumbnailImageCallback implements ImageLoadCallback {

    final SceneThumbnailHolder holder;
    
    ThumbnailImageCallback(SceneThumbnailHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onImageLoaded(Drawable d, String tag) {
        if ((d != null && holder.thumbView.getTag() != null) && 
                holder.thumbView.getTag().equals(tag)) {
            holder.thumbView.setImageDrawable(d);
        }
    }
    
}
