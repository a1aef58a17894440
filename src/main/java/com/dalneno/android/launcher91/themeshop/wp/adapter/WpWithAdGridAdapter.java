/*
 * Extends the wallpaper grid so rows can show ads. Entries with type() 8 are treated as TSAd;
 * after the parent binds the wallpaper cells, this adapter switches the row to an ad layout,
 * chooses a banner or icon view, and reports a show event. Rows whose first entry is an ad get a
 * wrap-content height instead of the fixed cell height.
 */
package com.dalneno.android.launcher91.themeshop.wp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.dalneno.android.launcher91.themeshop.ad.TSAdCache;
import com.dalneno.android.launcher91.themeshop.ad.TSAdStrategy;
import com.dalneno.android.launcher91.themeshop.model.TSAd;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.RowAware;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;

/**
 * 带有广告的壁纸网格适配器
 *
 */
public class WpWithAdGridAdapter extends WallpaperGridAdapter {

    private TSAdStrategy mAdStragegy = new TSAdStrategy();

    private Context mCtx;

    public WpWithAdGridAdapter(AbstractRecyclerView gridView) {
        super(gridView);
        mCtx = gridView.getContext();
    }

    @Override
    public void add(Behavior behavior) {
        super.add(behavior);
    }

    @Override
    public void add(int index, Behavior behavior) {
        super.add(index, behavior);
    }

    @Deprecated
    private void maybeAddAD() {
        AdBean ad = TSAdCache.get().pullAtFirst(4);
        if (ad == null) {
            return;
        }
        if (mItems.size() < 4) {
            return;
        }
        Behavior tsAdWallpaper = null;
        int i = 0;
        for (Object wallpaper : mItems) {
            if (i >= 15) {
                break;
            }
            if (((Behavior) wallpaper).type() == 8) {
                tsAdWallpaper = (Behavior) wallpaper;
                break;
            }
            i++;
        }
        if (tsAdWallpaper != null) {
            mItems.remove(tsAdWallpaper);
        }
        mItems.add(4, new TSAd(ad));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    protected RowAware[] onBindViewHolderInternal(AbstractRecyclerView.GridRecycleViewHolder viewHolder, int position) {
        // Runs after the parent, so hideWallpaperLayout here overrides the showWallpaperLayout the
        // parent called for other entries in the same row.
        RowAware[] behaviors = super.onBindViewHolderInternal(viewHolder, position);
        //绑定广告view
        for (RowAware behavior : behaviors) {
            if (behavior == null || behavior.type() != 8) {
                continue;
            }
            TSAd tsAd = (TSAd) behavior;
            AdBean ad = tsAd.getLauncherAD();
            viewHolder.itemView.hideWallpaperLayout();
            // An empty or null banner URL falls back to the icon view.
            if (!TextUtils.isEmpty(ad.getBannerImageUrl())) {
                viewHolder.itemView.buildupAdBannerView(ad, true);
            } else {
                viewHolder.itemView.buildupAdIconView(ad, true);
            }
            // Submitted on every bind, so a row scrolled back into view reports again.
            BussinessAnalytics.submitShowEvent(mCtx, 41030101, 41030103, ad.getAnalyticsInfo().position,
                    1, ad.getAnalyticsInfo().sourceId);
        }
        return behaviors;
    }

    @Override
    protected void setLayoutParams(AbstractRecyclerView.GridRecycleViewHolder viewHolder, RowAware behavior) {
        super.setLayoutParams(viewHolder, behavior);
        // The parent returned early for this case, so this is the only place ad rows get params:
        // full width, with height taken from the content.
        if (behavior != null && behavior.type() == 8) {
            //广告view布局高度设置为wrap_content
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            viewHolder.itemView.setLayoutParams(params);
        }

    }
}
