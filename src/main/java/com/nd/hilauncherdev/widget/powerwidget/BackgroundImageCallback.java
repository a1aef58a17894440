/*
 * Applies the result of an asynchronous image load as the background of an ImageView that
 * PowerSaveADView owns. If the load yields no drawable, the given default is used instead. Both
 * outcomes then fade the view in through owner.fadeIn with the same arguments.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.search.e.ImageLoadListener;

class BackgroundImageCallback implements ImageLoadListener {
    final PowerSaveADView owner;
    final ImageView imageView;
    final Drawable defaultDrawable;

    BackgroundImageCallback(PowerSaveADView view, ImageView imageView, Drawable defaultDrawable) {
        this.owner = view;
        this.imageView = imageView;
        this.defaultDrawable = defaultDrawable;
    }

    @Override
    public void imageLoaded(Drawable drawable, String src) {
        // Falling back to defaultDrawable still fades the view in, so it appears even when the
        // load returns null.
        if (drawable != null) {
            imageView.setBackgroundDrawable(drawable);
            owner.fadeIn(imageView, 800, 0.4f);
        } else {
            imageView.setBackgroundDrawable(defaultDrawable);
            owner.fadeIn(imageView, 800, 0.4f);
        }
    }
}
