/*
 * Drives a wallpaper category tile in the list. A click opens WallpaperListByCategoryActivity for
 * the wrapped WpCategory and logs a visit, the preview loads the category icon, and the item view
 * shows the category name centered. It keeps no state beyond the category it was built with, and
 * its edit-related methods report the tile as not editable and do nothing.
 */
package com.dalneno.android.launcher91.themeshop.wp.behavior;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.wp.activity.WallpaperListByCategoryActivity;
import com.dalneno.android.launcher91.themeshop.wp.model.WpCategory;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

/**
 * 分类行为
 */

public class CateBehavior implements Behavior {

    /**
     * The WpCategory that owns this behavior passes itself in, and its fields are read fresh on
     * every call, so later changes to name or icon URL show up.
     */
    private WpCategory category;

    public CateBehavior(WpCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(Context context, int column, int eventId, int paramsKey) {
        Intent intent = new Intent(context, WallpaperListByCategoryActivity.class);
        intent.putExtra("category", category);
        // The place id is the category id offset by 800000, e.g. category 12 gives 800012.
        intent.putExtra("placeid", 800000 + category.id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // 壁纸分类访问
        HiAnalytics.submitEvent(context, 66500615, String.valueOf(eventId));
    }

    @Override
    public int type() {
        return 0;
    }

    @Override
    public void showPreview(ImageView view) {
        if (TextUtils.isEmpty(category.previewIconUrl) || (!category.previewIconUrl.startsWith("http://") && !category.previewIconUrl.startsWith("https://"))) {
            view.setBackgroundResource(R.drawable.theme_shop_v6_theme_no_find_small);
        } else {
            // A fill color is set on the background before the image is requested from
            // ImageLoader.
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.ts_load_error_bg));
            ImageLoader.loadImageOriginal(view.getContext(), view, category.previewIconUrl);
        }
    }

    @Override
    public void setView(WallpaperListItemView view) {
        TextView info = view.getInfoView();
        info.setVisibility(View.VISIBLE);
        info.setText(category.name);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) info.getLayoutParams();
        // Skips when centering is already set, so a reused view is not given new layout params and
        // laid out again on every bind.
        if (params.getRules()[RelativeLayout.CENTER_IN_PARENT] == RelativeLayout.TRUE) return;
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        info.setLayoutParams(params);
    }

    @Override
    public int editable() {
        return -1;
    }

    @Override
    public void setEditing(boolean edit) {

    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public float spanColumn() {
        return 0;
    }

    @Override
    public void delete(Context context) {

    }
}
