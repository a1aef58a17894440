/*
 * Holds the large preview ImageView of one inflated gallery item, so getView can reuse it without
 * looking it up again.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;
import android.widget.ImageView;

import com.dalneno.android.launcher91.myphone.R;

class GalleryViewHolder {
	final PreviewGalleryAdapter adapter;
	
    public ImageView previewImage;
    
    public GalleryViewHolder(PreviewGalleryAdapter adapterParam, View v){
    	adapter = adapterParam;
        previewImage = (ImageView)v.findViewById(R.id.largePreImg);
    }
}
