/*
 * Builds grid rows for a category list. getView inflates a card row once, sizes it from the
 * screen's short side and the column count, adds an overlay to every preview cell, and caches a
 * GridRecycleViewHolder in the view's tag. Each call then binds the row's items from WpCounter
 * into the holder's preview cells, hides cells whose slot is null, and wires clicks back to the
 * recycler view.
 */
package com.dalneno.android.launcher91.themeshop.wp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.RowAware;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemLayout;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 分类网格适配器
 * <p/>
 *
 */
public class CategoryGridAdapter extends AbsGridAdapter {

    public CategoryGridAdapter(AbstractRecyclerView gridView) {
        super(gridView);
    }

    protected void onBindViewHolderInternal(AbstractRecyclerView.GridRecycleViewHolder holder, int position) {

        // Entries line up with holder.mPreviewArray by index, so the array must not be longer than
        // the holder's cells; a null entry marks an empty slot.
        RowAware[] behaviors = mWpCounter.getItems(mRecyclerView, position);
        int i = 0;
        for (RowAware behavior : behaviors) {
            final Behavior behaviorFinal = (Behavior) behavior;
            final WallpaperListItemView previewView = holder.mPreviewArray[i];
            ImageView preview = previewView.getPreview();
            if (behavior == null) {
                //最后一行
                if (previewView.getVisibility() == View.VISIBLE) {
                    previewView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (previewView.getVisibility() == View.INVISIBLE) {
                    previewView.setVisibility(View.VISIBLE);
                }
                ((Behavior) behavior).showPreview(preview);
                // The listener is replaced on every bind, so a recycled cell reports its current
                // behavior and not the one bound before.
                preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecyclerView.onItemClick(v, behaviorFinal);
                    }
                });
                behaviorFinal.setView(previewView);
            }
            i++;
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

    @SuppressWarnings({"unchecked"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstractRecyclerView.GridRecycleViewHolder holder = null;
        View itemView = null;
        if (convertView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.view_ts_wp_item_card, parent, false);
            //动态计算列表项布局高度
            int width = ScreenUtil.getShortSide(parent.getContext()) - parent.getPaddingLeft()
                    - parent.getPaddingRight();
            // Integer division makes each row one cell tall: a 1080 short side with 24 px padding
            // on each side gives width 1032 and, at 3 columns, height 344.
            int height = width / mRecyclerView.getColumns();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
            itemView.setLayoutParams(params);
            holder = new AbstractRecyclerView.GridRecycleViewHolder((WallpaperListItemLayout) itemView, mRecyclerView);
            itemView.setTag(holder);

            //为每个预览项添加覆盖层
            for (WallpaperListItemView previewView : holder.mPreviewArray) {
                // This runs only when the row is first inflated, so recycled rows keep a single
                // overlay per cell.
                View.inflate(previewView.getContext(), R.layout.view_ts_cate_list_overlayer, previewView);
            }
        } else {
            holder = (AbstractRecyclerView.GridRecycleViewHolder) convertView.getTag();
            itemView = convertView;
        }
        onBindViewHolderInternal(holder, position);
        return itemView;
    }
}
