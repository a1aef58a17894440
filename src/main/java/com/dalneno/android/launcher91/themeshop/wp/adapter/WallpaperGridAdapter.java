/*
 * Adapter for the wallpaper list grid, whose rows come from WpCounter and whose binding is split
 * into overridable steps. getView inflates the card row once and caches its holder.
 * onBindViewHolderInternal sizes the row from its first entry, fills the preview cells, attaches
 * click and long-click handlers, and returns the row's entries so a subclass can bind further.
 * Entries whose type() is 8 are skipped here and left to subclasses.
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
 * 壁纸列表页使用适配器
 * <p/>
 *
 */
public class WallpaperGridAdapter extends AbsGridAdapter {

    public WallpaperGridAdapter(AbstractRecyclerView gridView) {
        super(gridView);
    }

    /**
     * 更新壁纸列表并返回当前壁纸行集合
     *
     */
    protected RowAware[] onBindViewHolderInternal(AbstractRecyclerView.GridRecycleViewHolder viewHolder, int position) {

        //获取该行所有项
        RowAware[] behaviors = mWpCounter.getItems(mRecyclerView, position);
        // Only the first entry decides the height, so the array must have at least one element.
        setLayoutParams(viewHolder, behaviors[0]);
        //更新预览图片
        int i = 0;
        for (RowAware behavior : behaviors) {
            // The continue comes before i++, so a skipped type-8 entry does not use up a cell:
            // with entries [wallpaper, type 8, wallpaper] the second wallpaper goes into cell 1.
            if (behavior != null && behavior.type() == 8) {
                continue;
            }
            // Runs for every entry that is not skipped, null ones included, which resets a
            // recycled row that last showed an ad.
            viewHolder.itemView.showWallpaperLayout();
            viewHolder.itemView.hideADLayout();
            final Behavior behaviorFinal = (Behavior) behavior;
            final WallpaperListItemView previewView = viewHolder.mPreviewArray[i];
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

                behaviorFinal.showPreview(preview);
                behaviorFinal.setView(previewView);
                setOnClick(behavior, behaviorFinal, previewView);
            }
            i++;
        }
        return behaviors;
    }

    /**
     * Sets a fixed row height equal to the screen's short side minus the recycler's horizontal
     * padding, divided by the column count. For a null or type-8 first entry it returns early, so
     * a recycled row keeps whatever params it had before.
     */
    protected void setLayoutParams(AbstractRecyclerView.GridRecycleViewHolder viewHolder, RowAware behavior) {
        //动态计算列表项布局高度
        if (behavior == null || behavior.type() == 8) {
            return;
        }
        int width = ScreenUtil.getShortSide(mRecyclerView.getContext()) - mRecyclerView.getPaddingLeft()
                - mRecyclerView.getPaddingRight();
        int height = width / mRecyclerView.getColumns();
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
        viewHolder.itemView.setLayoutParams(params);
    }

    private void setOnClick(RowAware behavior, final Behavior behaviorFinal, WallpaperListItemView previewView) {
        if (behavior.type() != 8) {
            previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerView.onItemClick(v, behaviorFinal);
                }
            });
            // Returning true consumes the long press, so the click listener does not also fire for
            // it.
            previewView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mRecyclerView.onItemLongClick(v, behaviorFinal);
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

    @SuppressWarnings({"unchecked"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstractRecyclerView.GridRecycleViewHolder holder = null;
        View itemView = null;
        // Unlike the category adapter, no layout params are set here; setLayoutParams applies them
        // on each bind.
        if (convertView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.view_ts_wp_item_card, parent, false);
            holder = new AbstractRecyclerView.GridRecycleViewHolder((WallpaperListItemLayout) itemView, mRecyclerView);
            itemView.setTag(holder);
        } else {
            holder = (AbstractRecyclerView.GridRecycleViewHolder) convertView.getTag();
            itemView = convertView;
        }
        onBindViewHolderInternal(holder, position);
        return itemView;
    }
}
