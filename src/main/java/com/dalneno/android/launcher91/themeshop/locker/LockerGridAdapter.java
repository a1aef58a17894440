/*
 * Grid adapter for theme cards that keeps the wallpaper grid's binding and changes only the cell
 * sizes and the card look. setLayoutParams sizes each row from the screen's short side, the column
 * count and a fixed image ratio, and it reserves a strip under each image for the info text.
 * getView sets up a card row once, when it is inflated, optionally adding a "using" flag, and then
 * hands binding to onBindViewHolderInternal.
 */
package com.dalneno.android.launcher91.themeshop.locker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView.GridRecycleViewHolder;
import com.dalneno.android.launcher91.themeshop.wp.RowAware;
import com.dalneno.android.launcher91.themeshop.wp.adapter.WallpaperGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemLayout;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class LockerGridAdapter extends WallpaperGridAdapter {
    /**
     * When true, each preview cell of a newly inflated row gets the using-flag layout added on
     * top.
     */
    private boolean mShowUsing;
    /**
     * Width-to-height ratio of a preview image: image height is image width divided by this value.
     */
    private float mScale;

    public LockerGridAdapter(AbstractRecyclerView abstractRecyclerView, boolean mShowUsing) {
        super(abstractRecyclerView);
        this.mShowUsing = mShowUsing;
        mScale = 0.59322035f;
    }

    @Override
    protected void setLayoutParams(GridRecycleViewHolder holder, RowAware rowAware) {
        // Null rows and rows of type 8 keep the layout they already have.
        if (rowAware == null || rowAware.type() == 8) return;

        int infoHeight = ScreenUtil.dpToPx(mRecyclerView.getContext(), 30.0f);
        // The row spans the usable width, and each image gets an equal share of it. With a width
        // of 1000 and 2 columns, imgWidth is 500, imgHeight is (int)(500 / 0.59322035) = 842, and
        // the row is 842 plus the 30 dp info height.
        int width = ScreenUtil.getShortSide(mRecyclerView.getContext()) - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
        int imgWidth = (int) (width / mRecyclerView.getColumns());
        int imgHeight = (int) (imgWidth / mScale);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, imgHeight +infoHeight);
        holder.itemView.setLayoutParams(params);
        for (WallpaperListItemView itemView : holder.mPreviewArray) {
            TextView infoView = itemView.getInfoView();
            RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            infoParams.height = infoHeight;
            infoView.setLayoutParams(infoParams);
            ImageView view = itemView.getPreview();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (lp != null) {
                // A bottom margin equal to the info height keeps the image above the text strip.
                // This step is skipped when the preview has no layout params.
                lp.setMargins(0, 0, 0, infoHeight);
                view.setLayoutParams(lp);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridRecycleViewHolder holder = null;
        // The flag overlay, text style and background are set only when a row is inflated.
        // Recycled rows get their holder back from the tag and keep that setup.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.view_ts_wp_item_card, parent, false);
            holder = new GridRecycleViewHolder((WallpaperListItemLayout) convertView, mRecyclerView);
            convertView.setTag(holder);
            if (mShowUsing) {
                for (WallpaperListItemView itemView : holder.mPreviewArray) {
                    View.inflate(itemView.getContext(), R.layout.view_ts_font_using_flag, itemView);
                }
            }

            for (WallpaperListItemView wallpaperListItemView : holder.mPreviewArray) {
                wallpaperListItemView.getInfoView().setTextAppearance(convertView.getContext(),
                        R.style.ts_theme_item_textview_style);
                wallpaperListItemView.setBackgroundResource(R.drawable.ic_ts_theme_list_item_bg);
            }
        } else {
            holder = (GridRecycleViewHolder) convertView.getTag();
        }

        onBindViewHolderInternal(holder, position);

        return convertView;
    }
}
