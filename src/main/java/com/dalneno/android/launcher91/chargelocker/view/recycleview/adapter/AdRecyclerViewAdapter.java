/*
 * Serves ad entries to a list view, with an optional charge level row placed before them. The
 * mShowChargeLevel flag shifts positions by one, so getCount adds a row while getItem and remove
 * subtract one to reach the backing list. getView builds a new holder on every call through
 * onCreateViewHolder and then fills it through onBindViewHolder. Only ad rows receive data. The
 * charge level row is built but never bound.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.view.ADCardView;
import com.dalneno.android.launcher91.chargelocker.view.chargelevel.ChargeLevelView;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;

public class AdRecyclerViewAdapter extends BaseAdapter {
    private int mViewTypeChargeLevel = 1;
    private int mViewTypeAdView = 2;

    private OnItemClickListener mOnItemClickListener;

    private ArrayList mItems;
    private Handler mHandler;
    private boolean mShowChargeLevel = false;

    public AdRecyclerViewAdapter(ArrayList items, Handler handler) {
        mItems = items;
        mHandler = handler;
    }

    public void setShouldShowChargeLevel(boolean shouldShow) {
        // Only a real change triggers notifyDataSetChanged, so repeated calls with the same value
        // do not refresh the list.
        if (mShowChargeLevel != shouldShow) {
            mShowChargeLevel = shouldShow;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // For example, three ads with the charge level row shown give four rows.
        return mShowChargeLevel ? mItems.size() + 1 : mItems.size();
    }

    // When shown, the charge level view takes the first row
    private int getItemPosition(int position) {
        return mShowChargeLevel ? position - 1 : position;
    }

    @Override
    public Object getItem(int position) {
        // For example, with the charge level row shown, row 2 reads mItems index 1.
        return mItems.get(getItemPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not follow an item when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdListItemViewHolder holder;

        // Only row 0 can hold the charge level view, and only while the flag is set.
        if (position == 0) {
            if (mShowChargeLevel) {
                holder = onCreateViewHolder(parent, mViewTypeChargeLevel, position);
            } else {
                holder = onCreateViewHolder(parent, mViewTypeAdView, position);
            }
        } else {
            holder = onCreateViewHolder(parent, mViewTypeAdView, position);
        }

        // convertView is ignored, so every row is a freshly created view that needs binding here.
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public void remove(int position) {
        // This uses the same one-row offset as getItemPosition, so callers pass list row
        // positions.
        position = mShowChargeLevel ? position - 1 : position;

        // An index at or past the end of the list is ignored rather than removed.
        if (position < mItems.size()) {
            mItems.remove(position);
        }
    }

    public AdListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType, int position) {
        View view;
        if (viewType == mViewTypeChargeLevel) {
            // The charge level row is full width, and its height comes from a dimension resource.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    parent.getContext().getResources().getDimensionPixelSize(R.dimen.charge_level_view_height));

            view = new ChargeLevelView(parent.getContext());
            int paddingHorizontal = ScreenUtil.dpToPx(parent.getContext(), 20.0f);
            view.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            view.setLayoutParams(lp);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_cl_ad_card_item, parent, false);
            // For example, a screen short side of 1080 px gives 540 px plus the ad_item_top_height
            // dimension.
            int itemHeight = (int) (ScreenUtil.getShortSide(parent.getContext()) / 2.0f)
                    + parent.getContext().getResources().getDimensionPixelSize(R.dimen.ad_item_top_height);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
            view.setLayoutParams(lp);
        }

        return new AdListItemViewHolder(view);
    }

    public void onBindViewHolder(AdListItemViewHolder holder, int position) {

        // Every view that is not a ChargeLevelView is cast to ADCardView, so the inflated card
        // layout's root must be an ADCardView.
        if (!(holder.itemView instanceof ChargeLevelView)) {
            ADCardView adCardView = (ADCardView) holder.itemView;
            adCardView.setAndLoadAdInfo((AdBean) getItem(position));
        }

    }

    public static class AdListItemViewHolder {
        public View itemView;

        public AdListItemViewHolder(View view) {
            itemView = view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ADCardView view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void clear() {
        mItems.clear();
    }

    public void add(AdBean bean) {
        // contains relies on AdBean equality, so an equal bean already in the list is not added
        // again.
        if (!mItems.contains(bean)) {
            mItems.add(bean);
        }
    }
}
