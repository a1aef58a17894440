/*
 * Completes an ad icon load started by AdCardItem.setIconFromUrl. A returned drawable's bitmap
 * goes into the icon view, and a null drawable puts the placeholder bitmap back.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.launcher.search.e.ImageLoadListener;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;

class ImageLoadCallback implements ImageLoadListener {

    final AdCardItem owner;
    final AppMaskTextView iconView;
    final Bitmap placeholder;

    ImageLoadCallback(AdCardItem owner, AppMaskTextView iconView, Bitmap placeholder) {
        this.owner = owner;
        this.iconView = iconView;
        this.placeholder = placeholder;
    }

    @Override
    public void imageLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            // Both branches call invalidate so the icon view redraws with the new bitmap.
            iconView.setIconBitmap(((BitmapDrawable) drawable).getBitmap());
            iconView.invalidate();
        } else {
            iconView.setIconBitmap(placeholder);
            iconView.invalidate();
        }
    }
}
