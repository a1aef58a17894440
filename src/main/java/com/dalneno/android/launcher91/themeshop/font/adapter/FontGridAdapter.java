/*
 * Shows fonts as rows of preview slots in a list adapter. getView inflates a card only for a new
 * view, and for each preview slot it adds a bottom strip, places the preview and mask above it and
 * attaches a using flag. Binding asks mWpCounter for a position's items, sizes the row from its
 * first item and fills slots in order from each item's Behavior. Type 8 entries are skipped so a
 * subclass can draw them. Click and long-click on a slot pass that item's Behavior back to
 * mRecyclerView.
 */
package com.dalneno.android.launcher91.themeshop.font.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.RowAware;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemLayout;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class FontGridAdapter extends AbsGridAdapter {

    public FontGridAdapter(AbstractRecyclerView recyclerView) {
        super(recyclerView);
    }

    protected RowAware[] onBindViewHolderInternal(AbstractRecyclerView.GridRecycleViewHolder holder, int position) {
        // Each list position binds as one row; entries may be null, which leaves the matching slot
        // hidden.
        RowAware[] aWalls = mWpCounter.getItems(mRecyclerView, position);
        // Only the first entry decides the row size, and a type 8 leader leaves the item's layout
        // params untouched here.
        setLayoutParams(holder,aWalls[0]);
        // Advances only for bound non-ad entries, so a skipped ad does not use up a slot in
        // mPreviewArray.
        int previewPosition = 0;
        for (RowAware aWall : aWalls) {
            // 8 为广告类型，广告行不在这里绑定
            if(aWall != null && aWall.type() == 8){
                continue;
            }
            // Switched back on for each non-ad entry because a recycled card may last have shown
            // an ad row.
            holder.itemView.showWallpaperLayout();
            holder.itemView.hideADLayout();
            Behavior wallpaper = (Behavior) aWall;
            WallpaperListItemView previewitem = holder.mPreviewArray[previewPosition];
            ImageView iv = previewitem.getPreview();
            if(wallpaper == null){
                if(previewitem.getVisibility() == View.VISIBLE){
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the other
                    // previews keep their positions.
                    previewitem.setVisibility(View.INVISIBLE);
                }
            }else {
                if(previewitem.getVisibility() == View.INVISIBLE){
                    previewitem.setVisibility(View.VISIBLE);
                }
                // Image, decorations and listeners are rebound every time because the slot may
                // have belonged to another item.
                wallpaper.showPreview(iv);
                wallpaper.setView(previewitem);
                setOnClick(aWall, wallpaper, previewitem);
            }
            previewPosition++;
        }
        return aWalls;
    }

    protected void setLayoutParams(AbstractRecyclerView.GridRecycleViewHolder holder, RowAware baseRow) {
        if(baseRow.type() != 8){
            // Spans the screen's short side minus the list's horizontal padding, e.g. 1080 - 24 -
            // 24 = 1032 px, with a fixed height from resources.
            int width = ScreenUtil.getShortSide(mRecyclerView.getContext()) - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
            int height = mRecyclerView.getResources().getDimensionPixelSize(R.dimen.ts_font_preview_view_height);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width,height);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Listeners are replaced on each bind, so they capture the current Behavior and not the one
     * the recycled slot held before.
     */
    private void setOnClick(RowAware aWall, final Behavior wallpaper, WallpaperListItemView previewitem) {
        if(aWall.type() != 8){
            previewitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerView.onItemClick(v, wallpaper);
                }
            });
            previewitem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mRecyclerView.onItemLongClick(v, wallpaper);
                    // Returning true consumes the long press, so the same gesture does not also
                    // fire the click listener.
                    return true;
                }
            });
        }
    }


    @Override
    public int getCount() {
        return mWpCounter.getCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstractRecyclerView.GridRecycleViewHolder holder = null;
        View result = convertView;
        // The setup below runs once per inflated card; recycled views reuse the holder stored in
        // the tag and are only rebound.
        if(convertView == null){
            LayoutInflater thisInflater = LayoutInflater.from(parent.getContext());
            result = thisInflater.inflate(R.layout.view_ts_wp_item_card , parent, false);
            holder = new AbstractRecyclerView.GridRecycleViewHolder((WallpaperListItemLayout) result, mRecyclerView);
            result.setTag(holder);

            //初始化bottomView
            for (WallpaperListItemView previewitem : holder.mPreviewArray) {
                View bottomView = View.inflate(previewitem.getContext(), R.layout.view_ts_font_preview_bottom_view, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,previewitem.getResources().getDimensionPixelSize(R.dimen.ts_font_preview_bottom_view_height));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                //bottomView与preview之间留一个像素的间隔
                layoutParams.setMargins(0,1,0,0);
                bottomView.setLayoutParams(layoutParams);
                // Index 0 puts the strip first among the slot's children, so it is drawn beneath
                // the views already there.
                previewitem.addView(bottomView,0);

                //设置每个preview的宽高
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                // This one params object is shared by the preview and the mask, so both fill the
                // slot above the bottom strip.
                layoutParams.addRule(RelativeLayout.ABOVE,bottomView.getId());
                previewitem.getPreview().setLayoutParams(layoutParams);
                previewitem.getMaskView().setLayoutParams(layoutParams);

                //添加每个preview的已使用标记
                View.inflate(previewitem.getContext(),R.layout.view_ts_font_using_flag,previewitem);
            }
        }else {
            holder = (AbstractRecyclerView.GridRecycleViewHolder) convertView.getTag();
        }
        // Binding runs after setup, so the added strip and flag already exist when items decorate
        // the slot.
        onBindViewHolderInternal(holder, position);
        return result;
    }
}
