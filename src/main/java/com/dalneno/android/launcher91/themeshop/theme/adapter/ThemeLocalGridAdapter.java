/*
 * Binds each grid position to a card view. getView inflates a card or reuses one, keeping its
 * GridRecycleViewHolder in the view tag, then passes the holder and position to
 * onBindViewHolderInternal. That method asks mWpCounter for the items at that position and fills
 * the holder's preview slots in order. Empty slots are hidden, and a tap on a filled preview is
 * routed to mRecyclerView.onItemClick with that slot's behavior. mWpCounter, which also supplies
 * getCount, and mRecyclerView come from AbsGridAdapter.
 */
package com.dalneno.android.launcher91.themeshop.theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.RowAware;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemLayout;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;

public class ThemeLocalGridAdapter extends AbsGridAdapter {

    public ThemeLocalGridAdapter(AbstractRecyclerView recycleView) {
        super(recycleView);
    }


    protected void onBindViewHolderInternal(final AbstractRecyclerView.GridRecycleViewHolder holder, final int pos) {
        // Each entry takes the next slot of holder.mPreviewArray, so the array must not be longer
        // than the holder's slot array or index++ runs past its end.
        RowAware[] items = mWpCounter.getItems(mRecyclerView, pos);
        int index = 0;
        for (RowAware item : items) {
            // Each non-null item must be a Behavior or the cast throws ClassCastException; a null
            // entry marks an empty slot.
            final Behavior behavior = (Behavior) item;
            final WallpaperListItemView container = holder.mPreviewArray[index++];

            ImageView preview = container.getPreview();
            TextView infoView = container.getInfoView();

            if (behavior == null) { // 数据为空的情况
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout, so the
                // other cards stay where they are; visibility is only set when it actually
                // changes.
                if (preview.getVisibility() == View.VISIBLE) {
                    preview.setVisibility(View.INVISIBLE);
                    infoView.setVisibility(View.INVISIBLE);
                }
            } else { // 数据存在的情况
                // A reused card that was hidden for an earlier empty slot is shown again before
                // its preview is filled.
                if (preview.getVisibility() == View.INVISIBLE) {
                    preview.setVisibility(View.VISIBLE);
                    infoView.setVisibility(View.VISIBLE);
                }

                // 行为模型显示其该显示的内容
                ((Behavior) item).showPreview(preview);

                // 将布局和item 进行绑定
                preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is replaced on every bind, so a reused card reports the
                        // behavior it shows now, not the one from its previous position.
                        mRecyclerView.onItemClick(v, behavior);
                    }
                });
                // Links the model to this card; on reuse the same card is handed to whichever
                // behavior binds it next.
                behavior.setView(container);
            }

        }
    }


    @Override
    public int getCount() {
        return mWpCounter.getCount();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstractRecyclerView.GridRecycleViewHolder holder;
        // A new card gets its holder stored as the tag and a reused one reads it back, so each
        // inflated view builds its holder only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ts_wp_item_card, parent, false);
            holder = new AbstractRecyclerView.GridRecycleViewHolder((WallpaperListItemLayout) convertView, mRecyclerView);
            convertView.setTag(holder);
        } else {
            holder = (AbstractRecyclerView.GridRecycleViewHolder) convertView.getTag();
        }
        onBindViewHolderInternal(holder, position);
        return convertView;
    }

    static class ViewHold {
        public ImageView themePreview;
        public TextView themeName;
        public ImageView themeUsingMask;
        private View mLayout;

        public void setupViews(View view) {
            this.mLayout = view;
        }
    }
}
