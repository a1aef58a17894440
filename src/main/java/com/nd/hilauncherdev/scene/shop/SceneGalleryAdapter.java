/*
 * Gallery adapter that shows one preview image per URL held in a SparseArray. It sizes each
 * ImageView once, from screen and layout measures, and loads the image by URL on every bind.
 */
package com.nd.hilauncherdev.scene.shop;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 场景预览适配器
 */
class SceneGalleryAdapter extends BaseAdapter {
    /**
     * Looked up by key using the adapter position, so the keys are expected to run from 0 to
     * size-1; a missing key yields null.
     */
    SparseArray imageUrls;

    final SceneShopDetailActivity activity;

    public SceneGalleryAdapter(SceneShopDetailActivity activity, SparseArray imageUrls) {
        super();
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    public String getImageUrl(int position) {
        return (String) imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        String imageUrl = (String) imageUrls.get(position);
        // Ids come from the URL hash, so equal URLs share an id; an empty or missing URL falls
        // back to the position.
        return !TextUtils.isEmpty(imageUrl) ? imageUrl.hashCode() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ImageView imageView = new ImageView(activity);
            // The action view must exist in the activity layout and have a fixed pixel height,
            // because its layout height feeds the size.
            View actionContainer = activity.findViewById(R.id.scene_detail_action);
            int actionHeight = actionContainer.getLayoutParams().height;
            int previewSpacing = ScreenUtil.dpToPx(activity, 120.0f);
            int screenLongSide = ScreenUtil.getLongSide(activity);
            // The height is the long side minus the action view and 120dp, but never less than
            // half the long side. For example, a long side of 1920, an action view of 200 and
            // 120dp as 360 give 1360, and a width of 1360/1.5 = 906.
            int maxLength = Math.max(screenLongSide - (actionHeight + previewSpacing), (int) (screenLongSide * 0.5f));
            imageView.setLayoutParams(new Gallery.LayoutParams((int) (maxLength / 1.5f), maxLength));
            convertView = imageView;
        }
        String imageUrl = (String) imageUrls.get(position);
        ImageView thumbImage = (ImageView) convertView;
        // An empty URL starts no load, so a reused view keeps the image it already had.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImage(activity.getApplicationContext(), thumbImage, imageUrl);
        }
        return thumbImage;
    }
}
