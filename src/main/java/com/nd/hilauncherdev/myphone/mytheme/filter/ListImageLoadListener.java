/*
 * Receives images loaded for the filter list and puts each one into the ImageView of the given
 * ListView whose tag equals the key string, fading it in from 70% to full opacity over 500 ms.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ListView;

import com.nd.hilauncherdev.myphone.mytheme.net.ImageLoadListener;

class ListImageLoadListener implements ImageLoadListener {

    final FilterWallPaperActivity activity;
    final ListView listView;

    ListImageLoadListener(FilterWallPaperActivity filterwallpaperactivity, ListView listview) {
        super();
        activity = filterwallpaperactivity;
        listView = listview;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String s) {
        if (listView != null) {
            // The lookup goes by tag, so a row already recycled to another key no longer matches
            // and the image is dropped rather than shown in the wrong cell.
            ImageView imageview = (ImageView) listView.findViewWithTag(s);
            if (imageview != null && drawable != null) {
                imageview.setImageDrawable(drawable);
                AlphaAnimation alphaanimation = new AlphaAnimation(0.7F, 1.0F);
                alphaanimation.setDuration(500L);
                imageview.startAnimation(alphaanimation);
            }
        }
    }
}
