/*
 * Wraps an ad bean as an item in the theme-shop list and fills the Behavior contract with fixed
 * answers: type 8, one column, not editable and never editing. The view, click, preview, edit and
 * delete hooks do nothing, so the ad itself is reached only through getLauncherAD.
 */
package com.dalneno.android.launcher91.themeshop.model;

import android.content.Context;
import android.widget.ImageView;

import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

/**
 * <p/>
 * 精品主题里面商智广告
 */
public class TSAd implements Behavior {
    private AdBean launcherAD;

    public TSAd(AdBean LauncherAD) {
        this.launcherAD = LauncherAD;
    }
    @Override
    public int type() {
        return 8;
    }

    @Override
    public float spanColumn() {
        return 1.0F;
    }

    @Override
    public void setView(WallpaperListItemView v) {
    }

    @Override
    public void onClick(Context context, int page, int pos, int recom) {
    }

    @Override
    public void showPreview(ImageView preview) {
    }

    /**
     * Returning EDIT_NO keeps the ad out of editing, and EditTypeMap has no message for this code.
     */
    @Override
    public int editable() {
        return EditTypeMap.EDIT_NO;
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public void setEditing(boolean isEditing) {
    }

    @Override
    public void delete(Context context) {
    }

    public AdBean getLauncherAD() {
        return launcherAD;
    }
}
