/*
 * Loads fonts page by page into a two-column grid and appends each server page to the adapter.
 * loadData(identity) fills one reused MessageEntity with paging, sort, tag and extra parameters
 * and queues it, while onBusinessPost receives the result and updates the shared mLoading, mTheEnd
 * and mCurrentPage state. The request identity ends in "down" for a refresh or "up" for an append,
 * and the result handler checks that suffix to decide whether to clear the list first. mLoading
 * and mTheEnd block overlapping requests and requests past the last page.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.themeshop.ad.TSAdCache;
import com.dalneno.android.launcher91.themeshop.ad.TSADRequest;
import com.dalneno.android.launcher91.themeshop.font.adapter.FontWithAdGridAdapter;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.font.model.FontPool;
import com.dalneno.android.launcher91.themeshop.util.TSSP;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 显示主题商店里的字体列表
 */

public class FontGridRecyclerView extends AbstractRecyclerView implements BusinessAware {

    /**
     * Compared with the stored list type in loadData: this value sends SortOrder 3 with the stored
     * tag id, and TYPE_POPULAR sends SortOrder 2 with a fixed tag.
     */
    public static final int TYPE_NEWEST = 0;//最新

    public static final int TYPE_POPULAR = 1;//热门

    protected MessageEntity mEntity = null;

    /**
     * Suffixes appended to the request identity; onBusinessPost treats an identity containing
     * "down" as a refresh.
     */
    protected String mIdentityUp = "up";
    protected String mIdentityDown = "down";

    /**
     * Sent as pageindex; it rises only after a page is accepted, and a value of 1 decides whether
     * the listener's first-load callbacks fire.
     */
    protected int mCurrentPage = 1;
    /**
     * A successful response with fewer items than this marks the end, for example 10 items against
     * 16.
     */
    protected int mPageSize = 16;

    /**
     * 自定义的一些请求参数
     */
    protected HashMap mExtraParamsMap;

    public FontGridRecyclerView(Context context) {
        super(context);
    }

    public FontGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FontGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void loadData() {
        // Only the first call loads anything; later pages come from scrolling.
        if (mFirstLoad) {
            mFirstLoad = false;
            loadData(mIdentityDown);
        }
    }

    @Override
    public void reset() {
        mCurrentPage = 1;
    }

    @Override
    public void onItemClick(View view, Behavior item) {
        // Clicked position counted among fonts only: for items [font, ad, font, font], clicking
        // index 3 counts one non-editable entry before it, so the font gets position 2. Every
        // entry whose editable() is 0 is cast to Font and added to FontPool.
        int position = mAdapter.getItems().indexOf(item);

        int adCount = 0;
        for (int index = 0; index < mAdapter.getItems().size(); index++) {
            Behavior behavior = mAdapter.getItem(index);
            if (behavior.editable() == 0) {
                FontPool.get().add((Font) behavior);
            } else {
                if (index < position) {
                    adCount++;
                }
            }
        }

        position = position - adCount;
        item.onClick(getContext(), position, -1, -1);
    }

    protected void loadData(String identity) {
        // One entity is created lazily and reused for every request, so each call overwrites its
        // parameters.
        if (mEntity == null) {
            mEntity = MessageEntity.build(-1, this);
        }

        if (mLoading) {
            return;
        }

        if (mTheEnd) {
            return;
        }

        // The refresh spinner is turned on only for "down" loads.
        if (mSwipeLayout != null && !mSwipeLayout.isRefreshing() && mIdentityDown.equals(identity)) {
            mSwipeLayout.setRefreshing(true);
        }

        mEntity.callback(this);
        mEntity.businessCode(2026);
        mEntity.setParamter("Restype", "80014");
        mEntity.setParamter("pageindex", mCurrentPage);
        mEntity.setParamter("pagesize", mPageSize);
        mEntity.setParamter("GetWebp", WpUtils.webP());
        // Re-read on every request with 0 as the default; a value matching neither case sets
        // neither SortOrder nor TagId here.
        mType = new TSSP(getContext()).getTSFontListType(0);
        switch (mType) {
            case TYPE_NEWEST://最新
                mEntity.setParamter("SortOrder", 3);
                mEntity.setParamter("TagId", new TSSP(getContext()).getTSFontCurLangTagId("22083"));
                break;
            case TYPE_POPULAR://热门
                mEntity.setParamter("SortOrder", 2);
                mEntity.setParamter("TagId", "22083");
                break;
        }

        // Every pair stored through setExtraParameter is copied onto each request after the
        // built-in parameters.
        if (mExtraParamsMap != null) {
            Set<String> keys = mExtraParamsMap.keySet();
            for (String key : keys) {
                Object value = mExtraParamsMap.get(key);
                mEntity.setParamter(key, value);
            }
        }

        // A millisecond timestamp makes each identity distinct, and the suffix survives for the
        // refresh check.
        mEntity.identity(System.currentTimeMillis() + identity);

        MessageQueueManager.getInstance().sendMessage(mEntity);

        // Set only after queuing and cleared at the start of onBusinessPost.
        mLoading = true;
    }

    @Override
    public int getColumns() {
        return 2;
    }

    @Override
    protected AbsGridAdapter generateAdapter() {
        return new FontWithAdGridAdapter(this);
    }

    @Override
    protected void onScroll2Bottom() {
        // Reaching the bottom shows the footer and then requests the next page as an "up" load.
        showFooterView();
        super.onScroll2Bottom();
        loadDataMore();
    }

    public void loadDataMore() {
        loadData(mIdentityUp);
    }

    @Override
    public void onBusinessPost(BusinessResult data) {
        // Cleared before any check so that every outcome, including failure, permits the next
        // request.
        mLoading = false;

        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }

        // A missing result only reports failure on page 1, and the page counter stays unchanged.
        if (data.mResult == null) {
            if (mOnLoadDataListener != null && mCurrentPage == 1) {
                mOnLoadDataListener.onInitDataFailed();
            }
            return;
        }

        ServerResult result = (ServerResult) data.mResult;
        if (result.getResultCode() == 0 && result.itemList.size() < mPageSize) {
            mTheEnd = true;
        }
        // An empty first page reports failure when a listener exists; without one it falls through
        // to the branches below.
        if (result.itemList.size() == 0 && mCurrentPage == 1 && mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataFailed();
        } else if (result.getResultCode() != 0 && result.itemList.size() == 0) {
            // A failed later page keeps the page counter, so the next load requests it again.
        } else {
            String identity = data.mIdentity;
            boolean refresh = identity.contains(mIdentityDown);
            if (refresh) {
                // A refresh clears the old items only when the result is valid, so an invalid
                // refresh appends to the current list.
                if (result.isValidateResult()) {
                    mAdapter.clear();
                }
            }

            if (mOnLoadDataListener != null && mCurrentPage == 1) {
                mOnLoadDataListener.onInitDataSuccessfully();
            }

            // Advanced before the items are added, so the next "up" load asks for the following
            // page.
            mCurrentPage++;

            List items = result.itemList;
            mAdapter.addAll(items);

            if (mTheEnd) {
                showTheEndViewOfFooter();
            } else {
                showLoadingMoreViewOfFooter();
            }
            mAdapter.notifyDataSetChanged();

            // After a refresh the grid jumps back to the first item.
            if (refresh) {
                scroll2Position(0);
            }

        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();

        if (mEntity != null) {
            // Detaching the callback keeps late results from reaching a recycled view.
            mEntity.callback(null);
        }
    }

    /**
     * 设置请求细节参数
     */
    @Override
    public void setExtraParameter(String key, String value) {
        if (mExtraParamsMap == null) {
            mExtraParamsMap = new HashMap();
        }
        mExtraParamsMap.put(key, value);
    }

    /**
     * A loaded ad is cached under key 32 and the grid is redrawn; a click on the ad submits an
     * analytics event carrying the slot position and source id.
     */
    private void loadAD() {
        TSADRequest.loadFontListNativeAd(getContext(), new AdLoadCallback() {

            @Override
            public void onLoadCallBack(AdBean data) {
                if (data != null) {
                    TSAdCache.get().cache(32, data);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorCallBack(int errCode) {
            }

            @Override
            public void onClickCallBack(AdSlot adSlot) {
                BussinessAnalytics.submitClickEvent(getContext(), 41020201, 0, adSlot.position, 1, adSlot.sourceId);
            }
        });
    }
}
