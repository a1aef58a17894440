/*
 * Binds lock screen preview cards for a list, with each list position holding one row of items
 * from mWpCounter. getView inflates a card row only when there is no recycled view, keeps its
 * holder in the view tag, and sets every preview to FIT_XY once. onBindViewHolderInternal then
 * sizes the row from its first item and fills the holder's preview slots in order. It skips type-8
 * items, hides slots whose item is null, and sends clicks and long clicks to the recycler view
 * with the slot's Behavior.
 */
package com.dalneno.android.launcher91.themeshop.lockscreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView.GridRecycleViewHolder;
import com.dalneno.android.launcher91.themeshop.wp.RowAware;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemLayout;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * Adapter for the lock screen preview list
 */
public class LSGridAdapter extends AbsGridAdapter {

    public LSGridAdapter(AbstractRecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * The slot index i advances only for items that are not skipped. For items [A, type 8, B], A
     * fills slot 0 and B fills slot 1. A null item still uses a slot and hides it. Each row may
     * hold at most as many non-skipped entries as mPreviewArray has slots.
     */
    protected RowAware[] onBindViewHolderInternal(GridRecycleViewHolder holder, int position) {
        RowAware[] items = mWpCounter.getItems(mRecyclerView, position);
        // Only the first item decides the row size. If it is null or type 8, the row keeps
        // whatever layout params it already had.
        setLayoutParams(holder, items[0]);

        int i = 0;
        for (RowAware item : items) {
            // type 8 items are skipped
            if (item != null && item.type() == 8) {
                continue;
            }

            holder.itemView.showWallpaperLayout();
            holder.itemView.hideADLayout();

            final Behavior behavior = (Behavior) item;
            final WallpaperListItemView viewItem = holder.mPreviewArray[i];
            final ImageView preImg = viewItem.getPreview();

            if (behavior == null) {
                // Visibility switches only between VISIBLE and INVISIBLE, so a hidden slot keeps
                // its space and later cards do not shift.
                if (viewItem.getVisibility() == View.VISIBLE) {
                    viewItem.setVisibility(View.INVISIBLE);
                }
            } else {
                if (viewItem.getVisibility() == View.INVISIBLE) {
                    viewItem.setVisibility(View.VISIBLE);
                }
                behavior.showPreview(preImg);

                if (behavior instanceof Behavior) {
                    behavior.setView(viewItem);
                }

                // Listeners are replaced on every bind, so a recycled slot always reports its
                // current Behavior.
                setOnClick(item, behavior, viewItem);
            }
            ++i;
        }
        return items;
    }

    protected void setLayoutParams(GridRecycleViewHolder holder, RowAware item) {
        if (item != null && item.type() != 8) {
            // Width is the short screen side minus the list's horizontal padding: 1080 - 24 - 24 =
            // 1032px. The height comes from a dimension resource.
            int width = ScreenUtil.getShortSide(mRecyclerView.getContext()) -
                    mRecyclerView.getPaddingLeft() -
                    mRecyclerView.getPaddingRight();
            int height = mRecyclerView.getResources().getDimensionPixelOffset(R.dimen.ts_ls_preview_height);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public int getCount() {
        return mWpCounter.getCount();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are stable only while the data is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View row;
        final GridRecycleViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.view_ts_wp_item_card, parent, false);
            holder = new GridRecycleViewHolder((WallpaperListItemLayout) row, mRecyclerView);
            row.setTag(holder);

            WallpaperListItemView[] previews = holder.mPreviewArray;
            for (WallpaperListItemView view : previews) {
                ImageView preview = view.getPreview();
                // Set only when a row is created, since recycled rows keep their scale type.
                preview.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else {
            row = convertView;
            holder = (GridRecycleViewHolder) row.getTag();
        }

        onBindViewHolderInternal(holder, position);

        return row;
    }

    private void setOnClick(RowAware item, final Behavior behavior, WallpaperListItemView viewItem) {
        if (item.type() != 8) {
            viewItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mRecyclerView.onItemClick(v, behavior);
                }

            });

            viewItem.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    mRecyclerView.onItemLongClick(v, behavior);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }

            });
        }
    }

}
