/*
 * Second half of EffectIconLoadTask: runs on the sliding view's handler and sets the loaded
 * drawable on the loader's image view.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.graphics.drawable.Drawable;

class EffectIconSetTask implements Runnable {
    final EffectIconLoadTask loader;
    final Drawable drawable;

    EffectIconSetTask(EffectIconLoadTask loader, Drawable d) {
        this.loader = loader;
        drawable = d;
    }

    @Override
    public void run() {
        loader.imageView.setImageDrawable(drawable);
    }
}
