/*
 * Shows the item's decoded icon in the loader's image view; for kind 9 items it also stretches the
 * image to fill the view and has the sliding view tag it.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.widget.ImageView;

class ImageSetTask implements Runnable {
    final ImageLoadTask loader;

    ImageSetTask(ImageLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.imageView.setImageDrawable(loader.item.icon);

        if (loader.item.itemKind == 9) {
            loader.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            loader.slidingView.setImageTag(loader.imageView);
        }
    }
}
