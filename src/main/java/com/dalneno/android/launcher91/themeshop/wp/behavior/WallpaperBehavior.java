/*
 * Carries out the actions of a single Wallpaper tile by switching on the wallpaper's type code: 1
 * for an ordinary image, 2 for the gallery entry and 4 for the live-wallpaper entry that
 * VirtualWallpaper builds. A click opens a detail page, a local preview, the image picker or the
 * system live wallpaper chooser. setView fills the item view with a fixed background or icon for
 * each type and shows a mask while editing. The editing state is read from the wallpaper itself
 * rather than kept here, and delete removes the local file.
 */
package com.dalneno.android.launcher91.themeshop.wp.behavior;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.wp.activity.WallpaperDetailActivity;
import com.dalneno.android.launcher91.themeshop.wp.activity.WallpaperLocalPreviewActivity;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.crop.CropHelper;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
 * 壁纸行为
 */

public class WallpaperBehavior implements Behavior {

    /**
     * Back-reference to the Wallpaper that owns this behavior; its type, paths and editing flag
     * are read on every call.
     */
    private Wallpaper wallpaper;

    public WallpaperBehavior(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public int type() {
        return 0;
    }

    @Override
    public void onClick(Context context, int column, int eventId, int paramsKey) {
        switch (wallpaper.type()) {
            case 1:
                // The detail page is used when a download URL exists or when there is no local
                // path. Only a local file with no download URL goes to the local preview, e.g.
                // localPath set and urlOfDownload empty.
                if (!TextUtils.isEmpty(wallpaper.urlOfDownload) || TextUtils.isEmpty(wallpaper.localPath)) {
                    Intent intent = new Intent(context, WallpaperDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("wallpaper", wallpaper);
                    // The column is passed to the detail page as its current position, and
                    // paramsKey as its place id.
                    intent.putExtra("current_position", column);
                    intent.putExtra("placeid", paramsKey);
                    ActivityUtils.startActivity(context, intent);
                    WpUtils.submitEnterDetailEvent(context, eventId);
                } else { // 本地壁纸预览
                    Intent intent = new Intent(context, WallpaperLocalPreviewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", wallpaper.localPath);
                    ActivityUtils.startActivity(context, intent);
                }
                break;
            case 2:
                // pickFromGallery takes an Activity and request code 99, so with any other kind of
                // context the click is ignored.
                if (context instanceof Activity) {
                    CropHelper.pickFromGallery((Activity) context, 99);
                }
                break;
            case 4:
                // Opens the system live wallpaper chooser by its action string; setFlags replaces
                // any existing flags instead of adding to them.
                Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(context, intent);
                break;
            // Any other type code ignores the click.
            default:
                break;
        }
    }

    @Override
    public void showPreview(ImageView preview) {
        Uri uri;
        if (!TextUtils.isEmpty(wallpaper.localPath)) {
            uri = Uri.parse("file://" + wallpaper.localPath);
        } else if (!TextUtils.isEmpty(wallpaper.urlOfIcon)) {
            uri = Uri.parse(wallpaper.urlOfIcon);
        } else {
            // With neither source, the ImageView keeps whatever it showed before.
            return;
        }
        ImageLoader.loadImageOriginal(preview.getContext(), preview, uri.toString());
    }

    @Override
    public void setView(WallpaperListItemView view) {
        ImageView preview = view.getPreview();
        TextView info = view.getInfoView();
        View mask = view.getMaskView();
        // The mask is updated for every type before the switch, so it follows the editing flag
        // even when a case returns early.
        if (wallpaper.isEditing()) {
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams params;
        switch (wallpaper.type()) {
            case 1:
                // Ordinary wallpapers show no caption and get a placeholder background from the
                // common library's resources.
                if (info.getVisibility() == View.VISIBLE) info.setVisibility(View.GONE);
                preview.setBackgroundResource(R.drawable.theme_shop_v6_theme_no_find_small);
                break;
            case 4:
                preview.setImageDrawable(preview.getContext().getResources().getDrawable(com.dalneno.android.launcher91.personality.R.drawable.ts_wp_live_wp_gb));
                info.setVisibility(View.VISIBLE);
                info.setText(wallpaper.nameOfWallpaper);
                info.setCompoundDrawablesWithIntrinsicBounds(0, com.dalneno.android.launcher91.personality.R.drawable.ic_ts_live_wp, 0, 0);
                params = (RelativeLayout.LayoutParams) info.getLayoutParams();
                // Returning here only skips the layout update, which is the last step of this
                // case, when centering is already set.
                if (params.getRules()[RelativeLayout.CENTER_IN_PARENT] == RelativeLayout.TRUE) return;
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                info.setLayoutParams(params);
                break;
            case 2:
                preview.setImageDrawable(preview.getContext().getResources().getDrawable(com.dalneno.android.launcher91.personality.R.drawable.ts_wp_gallery_bg));
                info.setVisibility(View.VISIBLE);
                info.setText(wallpaper.nameOfWallpaper);
                info.setCompoundDrawablesWithIntrinsicBounds(0, com.dalneno.android.launcher91.personality.R.drawable.ic_ts_gallery, 0, 0);
                params = (RelativeLayout.LayoutParams) info.getLayoutParams();
                // The same early exit as in the live wallpaper case.
                if (params.getRules()[RelativeLayout.CENTER_IN_PARENT] == RelativeLayout.TRUE) return;
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                info.setLayoutParams(params);
                break;
        }
    }

    @Override
    public int editable() {
        // Wallpaper answers editable() itself and does not delegate it here.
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
        // Removes only the local file; with no local path it does nothing, and the wallpaper
        // object is not changed.
        if (!TextUtils.isEmpty(wallpaper.localPath)) FileUtils.deleteFile(wallpaper.localPath);
    }
}
