/*
 * Pre-draw listener that sets a button's maximum title width to its measured width minus the item
 * padding, then trims the title. It does this only while `needsLayout` is false and always lets
 * drawing proceed.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.ViewTreeObserver;

import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;

class MeasureWidthOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BubbleTextView view;

    MeasureWidthOnPreDrawListener(BubbleTextView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        if (!view.needsLayout) {
            int max = view.getMeasuredWidth();
            max -= AppslistActivity.itemPaddingSmall;
            view.maxTextWidth = max;
            view.trimTitleToWidth();
            // Setting the flag keeps the width from being recomputed on every frame until
            // something clears it.
            view.needsLayout = true;
        }
        return true;
    }
}
