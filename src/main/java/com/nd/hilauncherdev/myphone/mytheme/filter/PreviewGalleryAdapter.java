/*
 * Fills the preview gallery with full-screen images loaded from URLs. getView inflates or reuses
 * an item view, tags its ImageView with the URL and asks the image loader for the drawable. It
 * shows a placeholder until GalleryImageCallback finds the view by that tag. clear drops the
 * gallery reference, the data and the loader cache, after which late callbacks do nothing.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.myphone.mytheme.net.ThemeImageLoader;

import java.util.ArrayList;
import java.util.List;

class PreviewGalleryAdapter extends BaseAdapter {
	final OnlineFilterPreviewActivity activity;
	Gallery gallery;

    private ThemeImageLoader imageLoader;
    /**
     * Holds URL strings, since getView casts each entry to String.
     */
    private List data = new ArrayList();
    
    public PreviewGalleryAdapter(OnlineFilterPreviewActivity activityParam, Gallery galleryParam){
    	activity = activityParam;
    	gallery = galleryParam;
        imageLoader = new ThemeImageLoader();
    }

    /**
     * Appends to what is already held; a null list is ignored.
     */
    public void addItems(ArrayList data){
        if(data != null)
            this.data.addAll(data);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        GalleryViewHolder galleryViewHolder;
        if(view == null){
            view = activity.layoutInflater.inflate(R.layout.filter_gallery_item, null);
            galleryViewHolder = new GalleryViewHolder(this, view);
            // Each image is sized to the screen's short side by its long side, so a 1080 by 1920
            // screen gives a 1080 wide, 1920 high image.
            ViewGroup.LayoutParams lp = galleryViewHolder.previewImage.getLayoutParams();
            lp.width = ScreenUtil.getShortSide(activity.context);
            lp.height = ScreenUtil.getLongSide(activity.context);
            galleryViewHolder.previewImage.setLayoutParams(lp);
            view.setTag(galleryViewHolder);
        } else{
            galleryViewHolder = (GalleryViewHolder)view.getTag();
        }
        String urlStr = (String)data.get(i);
        // The tag is set before loading, so a callback for this URL finds this view, and a
        // recycled view's old URL no longer matches.
        galleryViewHolder.previewImage.setTag(urlStr);
    	
        Drawable drawable = imageLoader.loadDrawable(urlStr, new GalleryImageCallback(this));
        // A null result shows the placeholder, which the callback may later replace.
        if(drawable == null){
        	galleryViewHolder.previewImage.setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
        } else{
        	galleryViewHolder.previewImage.setImageDrawable(drawable);
        }
        return view;
    }
    
    public void clear() {
    	gallery = null;
        data.clear();
        imageLoader.clearCache();
    }

}
