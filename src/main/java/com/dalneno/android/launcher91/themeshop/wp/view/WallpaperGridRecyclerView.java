/*
 * Shows wallpapers in a two-column grid and pages them in from the server through
 * MessageQueueManager, with this view as the callback. loadData(String) fills one reused
 * MessageEntity with a business code and parameters picked by mType, plus the resolution and any
 * extra parameters, then sends it. mLoading blocks a second request until onBusinessPost runs.
 * onBusinessPost may clear the adapter, appends the items, advances mCurrentPage and sets mTheEnd
 * when a page comes back short. onItemClick fills WallpaperPool with the non-editable items before
 * handing the click to the item's Behavior.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.adapter.WallpaperGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.model.WallpaperPool;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.dalneno.location.util.LocSP;

import java.util.HashMap;
import java.util.Set;

/**
 * 壁纸grid列表
 */
public class WallpaperGridRecyclerView extends AbstractRecyclerView implements BusinessAware {

    public static final int TYPE_CHOOSE = 0;    //精选
    public static final int TYPE_HOT = 1;       //热门
    public static final int TYPE_NEW = 2;       //最新
    public static final int TYPE_CAT = 3;       //分类
    public static final int TYPE_LIST_BY_CATE = 4;   //壁纸列表分类跳转过来的grid列表
    public static final int TYPE_SEARCH_LIST = 5;    //壁纸列表搜索跳转过来的grid列表

    /**
     * Created on the first load and reused for every request. Its callback is set to this on each
     * load and cleared in onRecycle, so a recycled view is no longer the callback.
     */
    protected MessageEntity mEntity = null;
    /**
     * These suffixes end each request identity; onBusinessPost checks for mIdentityDown to decide
     * whether the result replaces the grid.
     */
    protected String mIdentityUp = "up";
    protected String mIdentityDown = "down";
    /**
     * Starts at 1 and only onBusinessPost advances it. While it is 1, results fire the onInitData
     * listener callbacks. reset sets only this counter back.
     */
    protected int mCurrentPage = 1;             // 真正分页的页面
    protected int mPageSize = 16;

    protected HashMap mExtraParamsMap;

    public WallpaperGridRecyclerView(Context context) {
        super(context);
    }

    public WallpaperGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadData() {
        // The first call loads page one as a pull-down; later calls do nothing, and further pages
        // come from scrolling to the bottom.
        if (!mFirstLoad) {
            return;
        }
        mFirstLoad = false;
        loadData(mIdentityDown);    // 下拉刷新
    }

    @Override
    public void reset() {
        mCurrentPage = 1;
    }

    @Override
    protected void onScroll2Bottom() {
        // The footer is shown before the request so the loading state is visible; loadDataMore
        // still returns early if a load is running or the end was reached.
        showFooterView();
        super.onScroll2Bottom();
        loadDataMore(); // 上拉加载更多
    }

    @Override
    public void onItemClick(View itemView, Behavior behavior) {
        // The index passed on skips editable items. Every item before the clicked one with
        // editable() != 0 adds to delta, and only the other items go into WallpaperPool. Example:
        // items [wallpaper, editable, wallpaper] with the third clicked gives itemPosition 2 and
        // delta 1, so index 1 is passed.
        int itemPosition = mAdapter.getItems().indexOf(behavior);
        int delta = 0;
        for (int i = 0; i < mAdapter.getItems().size(); i++) {
            Behavior item = mAdapter.getItem(i);
            if (item.editable() != 0) {
                if (i < itemPosition) {
                    delta++;
                }
                continue;
            }
            WallpaperPool.get().add((Wallpaper) item);
        }
        int businessCode = type2BusinessCode();
        // A place id that is zero or less falls back to the business code, so the click always
        // carries a positive place when the type is known.
        if (mPlaceId <= 0) {
            mPlaceId = businessCode;
        }
        behavior.onClick(getContext(), itemPosition - delta, businessCode, mPlaceId);
    }

    /**
     * Keep these codes in step with the switch in loadData. An unknown mType gives -1.
     */
    protected int type2BusinessCode() {
        int businessCode = -1;
        switch (mType) {
            case TYPE_CHOOSE:
                businessCode = 4009;
                break;

            case TYPE_HOT:
                businessCode = 4003;
                break;

            case TYPE_NEW:
                businessCode = 4002;
                break;

            case TYPE_CAT:
                businessCode = 4007;
                break;

            case TYPE_LIST_BY_CATE:
                businessCode = 4008;
                break;

            case TYPE_SEARCH_LIST:
                businessCode = 2002;
                break;
        }
        return businessCode;
    }

    protected void loadData(String identity) {
        if (mEntity == null) {
            mEntity = MessageEntity.build(-1, this);
        }
        // The entity is created even when the request is then skipped. A running request or a
        // reached end stops any new one, both pull-down and load-more.
        if (mLoading || mTheEnd) {
            return;
        }

        // Only pull-down loads turn the refresh spinner on; onBusinessPost turns it off for both
        // kinds.
        if (mSwipeLayout != null && !mSwipeLayout.isRefreshing() && mIdentityDown.equals(identity)) {
            mSwipeLayout.setRefreshing(true);
        }

        mEntity.callback(this);
        switch (mType) {
            case TYPE_CHOOSE:
                mEntity.businessCode(4009)
                        .setParamter("PageIndex", mCurrentPage)
                        .setParamter("PageSize", mPageSize)
                        .setParamter("GetWebp", WpUtils.webP());
                break;

            case TYPE_HOT:
                mEntity.businessCode(4003)
                        .setParamter("PageIndex", mCurrentPage)
                        .setParamter("PageSize", mPageSize)
                        .setParamter("policyversion", 1)
                        .setParamter("GetWebp", WpUtils.webP())
                        .setParamter("country", LocSP.getInstance(getContext()).getCountryCode());
                break;

            case TYPE_NEW:
                mEntity.businessCode(4002)
                        .setParamter("PageIndex", mCurrentPage)
                        .setParamter("PageSize", mPageSize)
                        .setParamter("policyversion", 1)
                        .setParamter("GetWebp", WpUtils.webP());
                break;

            // The category type sends no paging parameters, only the resolution and any extra
            // parameters below.
            case TYPE_CAT:
                mEntity.businessCode(4007);
                break;

            case TYPE_LIST_BY_CATE:
                mEntity.businessCode(4008)
                        .setParamter("PageIndex", mCurrentPage)
                        .setParamter("PageSize", mPageSize)
                        .setParamter("GetWebp", WpUtils.webP());
                break;

            case TYPE_SEARCH_LIST:
                mEntity.businessCode(2002)
                        .setParamter("PageIndex", mCurrentPage)
                        .setParamter("PageSize", mPageSize)
                        .setParamter("GetWebp", WpUtils.webP());
                break;

        }
        // Resolution and the extra parameters are added after the type's own parameters on every
        // request.
        mEntity.setParamter("Resolution", WpUtils.getWpResolutionAsString(getContext()));
        if (mExtraParamsMap != null) {
            Set<String> set = mExtraParamsMap.keySet();
            Object[] arr = set.toArray();
            for (Object key : arr) {
                mEntity.setParamter((String) key, mExtraParamsMap.get(key));
            }
        }
        // A timestamp in milliseconds followed by "down" or "up" is the identity, and
        // onBusinessPost reads it back to tell the two kinds apart.
        mEntity.identity(System.currentTimeMillis() + identity);
        MessageQueueManager.getInstance().sendMessage(mEntity);
        // Set after sending; only onBusinessPost clears it, so a request that never answers blocks
        // all later loads.
        mLoading = true;
    }

    @Override
    public int getColumns() {
        return 2;
    }

    @Override
    protected AbsGridAdapter generateAdapter() {
        return new WallpaperGridAdapter(this);
    }

    public void loadDataMore() {
        loadData(mIdentityUp);  // 上拉加载更多
    }

    @Override
    public void onBusinessPost(BusinessResult businessResult) {
        // Loading state and spinner are cleared before any outcome is checked, so a failure still
        // allows the next load.
        mLoading = false;
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        // A null result leaves mCurrentPage as it is, so the next load asks for the same page.
        // Only a failure on page one is reported.
        if (null == businessResult.mResult) {
            //请求失败
            if (mOnLoadDataListener != null && mCurrentPage == 1) {
                mOnLoadDataListener.onInitDataFailed();
            }
            return;
        }

        ServerResult result = (ServerResult) businessResult.mResult;
        // A successful page shorter than mPageSize ends paging: for example 10 items with size 16
        // sets mTheEnd, and loadData sends nothing more. A non-zero result code never sets it.
        if (result.getResultCode() == 0 && result.itemList.size() < mPageSize) {
            mTheEnd = true;
        }
        // An empty first page is reported as a failure and nothing is added. mTheEnd may already
        // be set above.
        if (result.itemList.size() == 0 && mCurrentPage == 1 && mOnLoadDataListener != null) {
            //首页没拿到数据
            mOnLoadDataListener.onInitDataFailed();
            return;
        }
        // A failed later page keeps the page counter, so the next load requests it again.
        if (result.getResultCode() != 0 && result.itemList.size() == 0) {
            return;
        }
        // Clearing happens before addAll, so a valid pull-down result replaces the grid, while
        // "up" results append.
        if (businessResult.mIdentity.contains(mIdentityDown) && result.isValidateResult()) {
            mAdapter.clear();
        }
        if (mOnLoadDataListener != null && mCurrentPage == 1) {
            mOnLoadDataListener.onInitDataSuccessfully();
        }
        // The page advances on every result that reaches here, even an empty successful later page.
        mCurrentPage++;
        mAdapter.addAll(result.itemList);
        // The footer reflects mTheEnd as set above for this page.
        if (mTheEnd) {
            showTheEndViewOfFooter();
        } else {
            showLoadingMoreViewOfFooter();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        if (mEntity != null) {
            mEntity.callback(null);
        }
    }

    /**
     * Extra parameters are kept and sent with every later request; setting a key again replaces
     * its value.
     */
    @Override
    public void setExtraParameter(String key, String value) {
        if (mExtraParamsMap == null) {
            mExtraParamsMap = new HashMap();
        }
        mExtraParamsMap.put(key, value);
    }
}
