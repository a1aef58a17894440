/*
 * Extends the font grid so that type 8 entries show as ads. After the parent binds the font slots,
 * each ad entry hides the wallpaper layout, builds a banner or icon view and reports a show event.
 * Rows led by an ad wrap their content height. maybeAddAD rebuilds mItems by dropping existing
 * type 8 items and inserting one cached ad at index 2. It does nothing if ads are hidden or the
 * stored font list type is 1.
 */
package com.dalneno.android.launcher91.themeshop.font.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalneno.android.launcher91.themeshop.ad.TSAdCache;
import com.dalneno.android.launcher91.themeshop.model.TSAd;
import com.dalneno.android.launcher91.themeshop.util.TSSP;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.RowAware;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;

import java.util.Iterator;

public class FontWithAdGridAdapter extends FontGridAdapter {

    private Context mCtx;
    public FontWithAdGridAdapter(AbstractRecyclerView recyclerView) {
        super(recyclerView);
        mCtx = recyclerView.getContext();
    }

    /**
     * 先删除列表中已有的广告，再在位置2插入广告
     */
    private void maybeAddAD() {
        if(LauncherUtils.isAdsHidden(mCtx)){
            return;
        }
        TSSP tsSP = new TSSP(mCtx);
        if(tsSP.getTSFontListType(0) == 1){
            return;
        }
        //先删除已有广告
        Iterator behaviorIterator = mItems.iterator();
        // Only the first 30 items are examined, so ads further down the list stay where they are.
        for(int aLoop= 0; behaviorIterator.hasNext() && aLoop < 30; aLoop++){//30为循环上限保护
            if(((Behavior) behaviorIterator.next()).type() == 8){
                behaviorIterator.remove();
            }
        }
        int[] pos = new int[]{2};
        for (int index : pos) {
            AdBean raw = TSAdCache.get().pullAtFirst(32);
            if(raw == null){
                break;
            }
            // An index equal to the size appends, e.g. a two-item list gets the ad at its end,
            // while a one-item list gets none.
            if(mItems.size() >= index){
                mItems.add(index, new TSAd(raw));
            }else {
                break;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    protected RowAware[] onBindViewHolderInternal(AbstractRecyclerView.GridRecycleViewHolder holder, int position) {
        // The parent first sizes the row and binds the font slots, leaving the ad entries for this
        // loop.
        RowAware[] aWalls = super.onBindViewHolderInternal(holder, position);
        for (RowAware aWall : aWalls) {
            if(aWall == null || aWall.type() != 8){
                continue;
            }
            // A show event is reported on every bind of a row with an ad, including rebinding
            // after a scroll.
            AdBean rawAD = ((TSAd) aWall).getLauncherAD();
            holder.itemView.hideWallpaperLayout();
            // A non-empty banner URL selects the banner view; otherwise the same ad is built as an
            // icon view.
            if(!TextUtils.isEmpty(rawAD.getBannerUrl())){
                holder.itemView.buildupAdBannerView(rawAD,false);
            }else{
                holder.itemView.buildupAdIconView(rawAD,false);
            }
            //字体AD展示统计
            BussinessAnalytics.submitShowEvent(mCtx,41020201, 0, rawAD.getReportInfo().position, 1, rawAD.getReportInfo().sourceId);
        }
        return aWalls;
    }

    @Override
    protected void setLayoutParams(AbstractRecyclerView.GridRecycleViewHolder holder, RowAware baseRow) {
        // The parent sizes only non-ad rows, so this branch is the only sizing an ad-led row gets.
        super.setLayoutParams(holder, baseRow);
        //字体广告高度包裹内容
        if(baseRow != null && baseRow.type() == 8){
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }
}
