/*
 * Holds the preview ImageView of one gallery page, so PreviewGalleryAdapter can size it once and
 * rebind it on reuse.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.ImageView;

/**
 * 主题详情页面 预览holder
 */
class PreviewHolder {
    final LocalThemeDetailActivity activity;

    public PreviewHolder(LocalThemeDetailActivity activity, View view) {
        this.activity = activity;
        previewImage = (ImageView) view
                .findViewById(R.id.detail_preiew_item_bg);
    }

    public ImageView previewImage;
}
