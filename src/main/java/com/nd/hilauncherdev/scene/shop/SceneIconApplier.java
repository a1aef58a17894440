/*
 * Sets a loaded drawable on the loader's holder thumb view; SceneIconLoader posts it to its
 * handler so the view is changed on that handler's thread.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;

class SceneIconApplier implements Runnable {
    final SceneIconLoader loader;

    final Drawable drawable;

    SceneIconApplier(SceneIconLoader loader, Drawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    public void run() {
        loader.holder.thumbView.setImageDrawable(drawable);
    }

}
