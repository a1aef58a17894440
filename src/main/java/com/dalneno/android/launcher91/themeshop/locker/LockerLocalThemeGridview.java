/*
 * A three-column grid of locker themes read from the local theme database, with an edit mode for
 * selecting several themes and deleting them. loadData replaces the adapter's items with the
 * database list. A receiver registered while the view is attached reruns loadData on
 * theme-changed, refresh and theme-info broadcasts, such as the refresh sent after a download in
 * the preview screen. In edit mode a tap toggles the item's selection mask and posts a select or
 * unselect event on the RxBus; outside edit mode the tap goes to the item's own onClick. Only
 * items whose editable() is 0 can be selected or deleted, and mTotalEditableCount caches how many
 * there are until edit mode ends or the UI is refreshed.
 */
package com.dalneno.android.launcher91.themeshop.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.db.ThemeDataBaseHelper;
import com.dalneno.android.launcher91.themeshop.model.EditTypeMap;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.view.IEditable;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.dalneno.http.Logger;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.theme.info.ThemeActions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LockerLocalThemeGridview extends AbstractRecyclerView implements IEditable {

    private boolean mActived;
    public static final int TYPE_NEW = 0;
    public static final int TYPE_LOCAL = 1;

    protected int mType;
    private boolean mEditing;
    /**
     * Registration guard: the receiver is registered once per attach and unregistered only if it
     * was registered, since unregisterReceiver throws IllegalArgumentException for a receiver that
     * is not registered.
     */
    private boolean mAttached;
    /**
     * Cached number of items with editable() == 0. A value of 0 or less means not counted yet, so
     * caculTotalEditableCount recounts only then.
     */
    private int mTotalEditableCount;

    public LockerLocalThemeGridview(Context context) {
        super(context);
    }

    public LockerLocalThemeGridview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockerLocalThemeGridview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setExtraParameter(String extraParameter, String extraLocalPreview) {
    }

    @Override
    public void loadData() {
        // Clears and refills from the database, so each call shows the current stored list; the
        // broadcast receiver calls this as well.
        mAdapter.clear();
        ThemeDataBaseHelper themeDataBaseHelper = new ThemeDataBaseHelper(getContext());
        ArrayList<Behavior> themes = themeDataBaseHelper.getThemeList();
        mAdapter.addAll(themes);
        mAdapter.notifyDataSetChanged();
        
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataSuccessfully();
        }
    }

    @Override
    public void setType(int newDownload) {
        mType = newDownload;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        hideFooter();
        // Place id -1 is passed to item clicks from this grid.
        mPlaceId = -1;
        int margin = ScreenUtil.dpToPx(context, 8.0F);

        // Side padding is 8dp minus the list spacing, so padding plus item spacing together make
        // the 8dp edge. For example, 16px for 8dp minus 4px spacing gives 12px padding.
        margin = margin - getContext().getResources().getDimensionPixelSize(R.dimen.ts_wp_list_spacing);
        setPadding(margin, ScreenUtil.dpToPx(context, 6.0F), margin, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // mAttached prevents a second registration if the view is attached again without a detach
        // in between.
        if (!mAttached) {
            if (themeInstallAware()) {
                IntentFilter filter = new IntentFilter(ThemeActions.ACTION_THEME_CHANGED);
                filter.addAction("com.dalneno.launcher.ssaver_THEME_REFRESH");
                filter.addAction("com.nd.android.ssaver.THEME_INFO");
                getContext().registerReceiver(mReceiver, filter);
                Logger.e("test","注册广播");                
            }

            mAttached = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mAttached) {
            if (themeInstallAware()) {
                getContext().unregisterReceiver(mReceiver);
                Logger.e("test","解注册广播");
            }
            mAttached = false;
        }
    }

    @Override
    public int getColumns() {
        return 3;
    }

    @Override
    protected AbsGridAdapter generateAdapter() {
        return new LockerGridAdapter(this, true);
    }

    @Override
    public void reset() {
    }

    /**
     * Subclasses can return false to skip registering the receiver.
     */
    protected boolean themeInstallAware() {
        return true;
    }

    protected boolean checkThemeId(){
        return true;
    }

    /**
     * Any of the three registered actions triggers a full reload; the intent's extras are ignored.
     */
    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            loadData();
        }
    };

    @Override
    public void onItemClick(View view, Behavior behavior) {
        if (isEditing()) {
            // editable() of 0 means the item can be selected. A positive value shows a toast
            // explaining why it cannot; negative values are ignored.
            final int e = behavior.editable();
            switch (e) {
                case 0: {
                    // The count is taken first so the select event can carry the total.
                    caculTotalEditableCount();
                    final WallpaperListItemView itemView = (WallpaperListItemView) view;
                    View maskView = itemView.getMaskView();
                    // The mask's visibility is the selection state on screen, and setEditing keeps
                    // the item's own flag matching it so delSelectRes deletes the same items.
                    if (maskView.getVisibility() == View.VISIBLE) {
                        maskView.setVisibility(View.GONE);
                        RxBusHolder.getInstance().post(RxEvent.EDIT_UNSELECT_ONE);
                        behavior.setEditing(false);
                    } else {
                        maskView.setVisibility(View.VISIBLE);
                        RxBusHolder.getInstance().post(RxEvent.EDIT_SELECT_ONE.value(mTotalEditableCount));
                        behavior.setEditing(true);
                    }

                }
                break;
                default:
                	if (e > 0)
                       ToastUtils.showToast(getContext(), EditTypeMap.getResId(e));
                break;
            }
        } else {
            // indexOf uses equals and gives -1 if the item is not in the adapter.
            int position = mAdapter.getItems().indexOf(behavior);
            behavior.onClick(getContext(), position, -1, mPlaceId);
        }
    }

    @Override
    public int enterEditMode() {
        // The count is computed before the guard, so a repeat call while already editing returns
        // the cached total. Swipe-to-refresh is turned off while editing.
        caculTotalEditableCount();
        int count = mTotalEditableCount;
        if (!mEditing) {
            mEditing = true;
            if (mSwipeLayout != null) {
                mSwipeLayout.setEnabled(false);
            }
           
        }
        return count;
    }
    
    private void caculTotalEditableCount() {
        // Recounts only when the cache is empty. For example, items with editable 0, 0 and 3 store
        // 2, which is kept until exitEditMode or refreshUI resets it to 0.
        if (mTotalEditableCount <= 0) {
            int count = 0;
            List<Behavior> datas = getGridAdapter().getItems();
            if (datas != null) {
                for (Behavior data : datas) {
                    final int e = data.editable();
                    if (e == 0) {
                        count++;
                    }
                }
            }
            mTotalEditableCount = count;
        }
    }


    @Override
    public void exitEditMode() {
        if (mEditing) {
            mEditing = false;
            // Resetting to 0 forces a fresh count on the next edit session.
            mTotalEditableCount = 0;
            if (mSwipeLayout != null) {
                mSwipeLayout.setEnabled(true);
            }
            unSelectAll();
        }
    }

    @Override
    public boolean isEditing() {
        return mEditing;
    }

    @Override
    public void toggleEditMode() {
        if (mEditing) {
            exitEditMode();
        } else {
            enterEditMode();
        }
    }

    @Override
    public int selectAll() {
        final AbsGridAdapter adapter = getGridAdapter();
        int selectSize = 0;
        final List<Behavior> behaviors = adapter.getItems();
        if (behaviors != null) {
            // Only editable-0 items are marked and counted; for example, items 0, 2, 0 mark two
            // and return 2.
            for (Behavior b : behaviors) {
                final int e = b.editable();
                switch (e) {
                    case 0:
                        b.setEditing(true);
                        selectSize++;
                        break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        return selectSize;
    }

    @Override
    public void unSelectAll() {
        final AbsGridAdapter adapter = getGridAdapter();
        final List<Behavior> behaviors = adapter.getItems();
        for (Behavior b : behaviors) {
            final int e = b.editable();
            switch (e) {
                case 0:
                    b.setEditing(false);
                    break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean delSelectRes() {
        List<Behavior> datas = getGridAdapter().getItems();
        if (datas == null) return false;

        // Removal goes through the iterator so items can be dropped from the list being walked
        // without a ConcurrentModificationException. The adapter is not notified here; refreshUI
        // does that.
        for (Iterator<Behavior> iterator = datas.iterator(); iterator.hasNext(); ) {
            final Behavior data = iterator.next();
            final int m = data.editable();
            switch (m) {
                case 0:
                    if (data.isEditing()) {
                        iterator.remove();
                        data.delete(getContext());
                    }
                    break;
            }
        }
        // Returns true whenever the list exists, even if nothing was selected.
        return true;
    }

    @Override
    public void refreshUI() {
        getGridAdapter().notifyDataSetChanged();
        // Deleting changes how many items are editable, so the cached count is cleared to force a
        // recount.
        mTotalEditableCount = 0;
    }

    @Override
    public boolean isActive() {
        return mActived;
    }

    @Override
    public void setActived(boolean actived) {
        mActived=actived;
    }
}
