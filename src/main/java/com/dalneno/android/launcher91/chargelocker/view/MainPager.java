package com.dalneno.android.launcher91.chargelocker.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.battery.service.IBatteryChange;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.ContentItem;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.FooterContent;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.MemFlashToolContentItem;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.PushContentItem;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.decorator.ContentItemDecorator;
import com.nd.hilauncherdev.notification.NotifStore;
import com.nd.hilauncherdev.notification.PushNotification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Main page of the locker: the clock and charging header above the list of tools and stored
 * notifications. A downward fling while the list is at its top is handed to the listener.
 */
public class MainPager extends LinearLayout implements IBatteryChange {

    public interface OnGestureListener {
        void onFlingDown();
    }

    private HeadLayout mHeadLayout;
    private RecyclerView mRecyclerView;
    private OnGestureListener mOnGestureListener;
    private final GestureDetector mGestureDetector;

    public MainPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (velocityY > Math.abs(velocityX) && !mRecyclerView.canScrollVertically(-1)
                        && mOnGestureListener != null) {
                    mOnGestureListener.onFlingDown();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeadLayout = (HeadLayout) findViewById(R.id.view_headlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.view_content_recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ContentItemDecorator());
        List<ContentItem> items = new ArrayList<ContentItem>();
        items.add(new MemFlashToolContentItem());
        for (Object notif : NotifStore.getInstance().queryAllNotifs()) {
            items.add(new PushContentItem((PushNotification) notif));
        }
        if (items.size() > 1) {
            items.add(new FooterContent());
        }
        mRecyclerView.setAdapter(new ContentAdapter(items));
    }

    public void setOnGestureListener(OnGestureListener listener) {
        mOnGestureListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBatteryStatusChange(boolean key, int value) {
        mHeadLayout.onBatteryStatusChange(key, value);
    }

    @Override
    public void onBatteryCapacityChange(int key, long value) {
        mHeadLayout.onBatteryCapacityChange(key, value);
    }

    @Override
    public void onBatteryChargeLevelChange(int key, int value, long left) {
        mHeadLayout.onBatteryChargeLevelChange(key, value, left);
    }

    /**
     * Rows of the list, each view built by ContentItem.getView for the item's type.
     */
    public static class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ContentItem> mItems;
        private RecyclerView mRecyclerView;

        public ContentAdapter(List<ContentItem> items) {
            mItems = items;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        @Override
        public int getItemViewType(int position) {
            return mItems.get(position).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ContentItem.getView(parent.getContext(), viewType)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            mItems.get(position).bindViewHolder(holder.itemView.getContext(), holder.itemView, mRecyclerView);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        /**
         * Drops every row that may be removed; the tool row stays.
         */
        public void removeAll() {
            for (Iterator<ContentItem> it = mItems.iterator(); it.hasNext(); ) {
                if (it.next().removeable()) {
                    it.remove();
                }
            }
            notifyDataSetChanged();
        }
    }
}
