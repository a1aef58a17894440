/*
 * Receives finished image loads for the preview gallery and puts each drawable into the gallery
 * view tagged with the same URL. Nothing happens if the gallery was cleared, no view carries that
 * tag any more, or the drawable is null.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.myphone.mytheme.net.ImageLoadListener;

class GalleryImageCallback implements ImageLoadListener {
	final PreviewGalleryAdapter adapter;

	GalleryImageCallback(PreviewGalleryAdapter adapterParam){
		adapter = adapterParam;
	}

	@Override
	public void onImageLoaded(final Drawable drawable, String url) {
        if(adapter.gallery != null){
            ImageView iV = (ImageView)adapter.gallery.findViewWithTag(url);
            if(iV != null && drawable != null){
            	iV.setImageDrawable(drawable);
            }
        }
	}

}
