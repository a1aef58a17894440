/*
 * Feeds preview images to the detail page's gallery, one page per string in the list it was given.
 * Each page is sized to the screen's short side by its long side. Theme id "0" shows a built-in
 * background drawable. A theme in state 2 loads its image through ThemeHelper.loadImageFromUrl,
 * and any other theme passes the string to ImageLoader.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题详情页面 预览gallery适配器
 */
class PreviewGalleryAdapter extends BaseAdapter {
    final LocalThemeDetailActivity activity;
    private List items = new ArrayList();
    private Gallery gallery;
    private LayoutInflater inflater;

    public PreviewGalleryAdapter(LocalThemeDetailActivity activity, Context context, Gallery gallery, List items) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.gallery = gallery;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null rather than throwing.
        return position < items.size() ? items.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreviewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.local_theme_detail_preview_item, null);
            holder = new PreviewHolder(activity, convertView);
            // Sizing happens only when a view is first inflated, and recycled views keep that
            // size. Each page is portrait-shaped whatever the orientation, for example 1080 wide
            // by 1920 high on a 1920x1080 display.
            ViewGroup.LayoutParams layoutParams = holder.previewImage.getLayoutParams();
            layoutParams.width = ScreenUtil.getShortSide(activity.context);
            layoutParams.height = ScreenUtil.getLongSide(activity.context);
            holder.previewImage.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (PreviewHolder) convertView.getTag();
        }
        // For theme "0", the item string is not read at all.
        if ("0".equals(activity.themeId))
            holder.previewImage.setImageResource(R.drawable.theme_zero_bg);
        else {
            String previewItem = (String) (items.get(position));
            if (2 == activity.theme.getState()) {
                // The drawable is fetched and set inside getView, on the thread that calls it.
                Drawable previewImg = ThemeHelper
                        .loadImageFromUrl(previewItem);
                holder.previewImage.setImageDrawable(previewImg);
            } else {
                ImageLoader.loadImage(activity.getApplicationContext(),
                        holder.previewImage, previewItem);
            }
        }
        return convertView;
    }

    /**
     * Empties the list shared with the caller.
     */
    public void clearItems() {
        items.clear();
    }
}
