/*
 * Fills a two-column grid with wallpaper categories fetched in one request through the shared
 * message queue. loadData acts only on its first call and hands off to loadDataEx, which builds or
 * reuses a MessageEntity and sends it. mLoading blocks a second send while a request is pending.
 * onBusinessPost receives the answer, clears the loading flag and the refresh spinner, then either
 * replaces the adapter contents or reports failure to the load listener. Tapping a category passes
 * control to the category's own onClick.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.adapter.CategoryGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.model.WpCategory;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class CategoryGridRecyclerView extends AbstractRecyclerView implements BusinessAware {

    private MessageEntity mEntity = null;

    public CategoryGridRecyclerView(Context context) {
        super(context);
    }

    public CategoryGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The footer is hidden because the whole category list arrives in one response, with no
        // further pages.
        hideFooter();
    }

    /**
     * 对外数据加载
     */
    @Override
    public void loadData() {
        // mFirstLoad is cleared right away, so every later call does nothing.
        if (mFirstLoad) {
            mFirstLoad = false;
            loadDataEx();
        }
    }

    private void loadDataEx() {
        // The entity is built once, with a fixed code and this view as receiver, and then reused
        // for each send.
        if (mEntity == null) {
            mEntity = MessageEntity.build(4007, this);
        }
        // mLoading stays true until onBusinessPost resets it, so calls made while a request is
        // pending send nothing.
        if (!mLoading) {
            if (mSwipeLayout != null && !mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(true);
            }
            // Each request carries the screen density and the wallpaper resolution. The identity
            // is the current time in milliseconds, so each send gets a distinct identity.
            mEntity.callback(this)
                    .setParamter("Density", ScreenUtil.getDensity())
                    .setParamter("Resolution", WpUtils.getWpResolutionAsString(getContext()))
                    .identity(String.valueOf(System.currentTimeMillis()));
            MessageQueueManager.getInstance().sendMessage(mEntity);
            mLoading = true;
        }
    }

    @Override
    public int getColumns() {
        return 2;
    }

    @Override
    protected AbsGridAdapter generateAdapter() {
        return new CategoryGridAdapter(this);
    }

    @Override
    protected void onScroll2Bottom() {
        super.onScroll2Bottom();
    }

    @Override
    public void reset() {

    }

    @Override
    public void onItemClick(View view, Behavior behavior) {
        WpCategory item = (WpCategory) behavior;
        // The category id is passed for both id arguments, with -1 as the position.
        item.onClick(getContext(), -1, item.id, item.id);
    }

    @Override
    public void onBusinessPost(BusinessResult result) {
        // The flag is cleared before branching, so both the success path and the failure paths
        // allow a new request.
        mLoading = false;

        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }

        // A null result and an empty item list both report onInitDataFailed and leave the current
        // grid contents in place.
        if (result.mResult == null) {
            if (mOnLoadDataListener != null) {
                mOnLoadDataListener.onInitDataFailed();
            }
        } else {
            ServerResult mResult = (ServerResult) result.mResult;
            if (mResult.itemList.size() == 0) {
                if (mOnLoadDataListener != null) {
                    mOnLoadDataListener.onInitDataFailed();
                }
            } else {
                // Clearing before addAll makes the grid hold exactly the latest response instead
                // of appending to older items.
                mAdapter.clear();
                mAdapter.addAll(mResult.itemList);
                mAdapter.notifyDataSetChanged();

                if (mOnLoadDataListener != null) {
                    mOnLoadDataListener.onInitDataSuccessfully();
                }
            }
        }
    }

    @Override
    public void setExtraParameter(String key, String value) {

    }

}
