/*
 * Paged three-column grid of lockscreens that requests pages through MessageQueueManager with
 * business code 2028 and receives them in onBusinessPost. loadData() runs once for the first page,
 * and scrolling to the bottom calls loadDataMore for the next one. Each request is tagged with a
 * timestamp plus "down" or "up", so the reply can tell a refresh from an append. The inherited
 * mLoading and mTheEnd flags stop overlapping requests and requests past the last page, and
 * mCurrentPage advances only after a page is accepted. The inherited mType chooses newest or hot
 * ordering.
 */
package com.dalneno.android.launcher91.themeshop.lockscreen.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.lockscreen.adapter.LSGridAdapter;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.HashMap;

/**
 * Lockscreen grid list
 * */
public class LSGridRecyclerView extends AbstractRecyclerView implements BusinessAware {

    /**
     * Reused for every request; it is created lazily in loadData(String), and onRecycle clears its
     * callback.
     */
    protected MessageEntity mEntity = null;
    protected String mIdentityUp = "up";
    protected String mIdentityDown = "down";
    protected int mCurrentPage = 1;
    /**
     * 18 items fill six complete rows of the three-column grid.
     */
    protected int mPageSize = 18;//6的倍数

    public static final int TYPE_NEWEST = 0;
    public static final int TYPE_HOT = 1;

    public LSGridRecyclerView(Context context) {
        super(context);
    }

    public LSGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LSGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Side padding is 8dp minus the list spacing dimension; for example, with 8dp at 24px and
        // a 6px spacing each side gets 18px.
        int leftRightSpan = ScreenUtil.dpToPx(context, 8.0F) - getContext().getResources().getDimensionPixelSize(R.dimen.ts_wp_list_spacing);
        setPadding(leftRightSpan, ScreenUtil.dpToPx(context, 8.0F), leftRightSpan, 0);
    }

    @Override
    public void loadData() {
        // Guarded by mFirstLoad, so only the first call sends a request and later calls do
        // nothing.
        if(!mFirstLoad){
            return;
        }
        mFirstLoad = false;
        loadData(mIdentityDown);
    }

    @Override
    public void reset() {
        // Only the page counter is reset; mTheEnd and the adapter contents are left as they are.
        mCurrentPage = 1;
    }

    @Override
    public void onItemClick(View itemView, Behavior behavior) {
        //去掉点击项之前editable不为0的项，得到实际位置
        int itemIndex = mAdapter.getItems().indexOf(behavior);
        // For example, if items 0 and 2 return a nonzero editable() and item 3 is clicked,
        // dragItemCount ends at 2 and onClick receives position 1.
        int dragItemCount = 0;
        for (int i=0;i<mAdapter.getItems().size();i++){
            if(mAdapter.getItem(i).editable()!=0){
                if(i<itemIndex){
                    dragItemCount++;
                }
            }
        }
        behavior.onClick(getContext(), itemIndex-dragItemCount, -1, -1);
    }

    protected void loadData(String identity) {
        if (mEntity == null) {
            mEntity = MessageEntity.build(-1, this);
        }

        // While a request is in flight, or after the last page, further calls are dropped, so
        // repeated scrolling to the bottom cannot queue duplicate pages.
        if (mLoading || mTheEnd) {
            return;
        }

        if (mSwipeLayout != null) {
            // Only a refresh ("down") turns on the swipe spinner; appends rely on the footer
            // instead.
            if (!mSwipeLayout.isRefreshing() && mIdentityDown.equals(identity)) {
                mSwipeLayout.setRefreshing(true);
            }
        }

        // The callback is set again on each request because onRecycle sets it to null.
        mEntity.callback(this);
        mEntity.businessCode(2028)
                .setParamter("PageIndex", mCurrentPage)
                .setParamter("PageSize", mPageSize);

        // IsHot is 2 for TYPE_NEWEST and 1 for TYPE_HOT; any other mType sends no IsHot parameter.
        switch (mType) {
            case TYPE_NEWEST:
                mEntity.setParamter("IsHot", 2);
                break;
            case TYPE_HOT:
                mEntity.setParamter("IsHot", 1);
                break;
        }
        // The timestamp prefix makes each identity distinct, and onBusinessPost checks the suffix
        // with contains to decide whether to clear the list.
        mEntity.identity(System.currentTimeMillis() + identity);
        MessageQueueManager.getInstance().sendMessage(mEntity);
        mLoading = true;

    }

    @Override
    public int getColumns() {
        return 3;
    }

    @Override
    protected AbsGridAdapter generateAdapter() {
        return new LSGridAdapter(this);
    }

    @Override
    protected void onScroll2Bottom() {
        showFooterView();
        super.onScroll2Bottom();
        loadDataMore();
    }

    public void loadDataMore() {
        loadData(mIdentityUp);
    }

    @Override
    public void onBusinessPost(BusinessResult message) {
        // Both the loading flag and the spinner are reset first, so any outcome, including
        // failure, allows the next request.
        mLoading = false;
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }

        // A null result reports failure only on the first page; a failed later page is dropped and
        // is requested again on the next scroll to the bottom.
        if (message.mResult == null) {
            //初始化数据失败
            if (mOnLoadDataListener != null && mCurrentPage == 1) {
                mOnLoadDataListener.onInitDataFailed();
            }
            return;
        }
        ServerResult result = (ServerResult) message.mResult;
        // 判断是否是最后一页
        if (result.getResultCode() == 0) {
            // A full page of 18 items means more may follow; a page of 12 items, for example,
            // marks the end.
            if (result.itemList.size() < mPageSize) {
                mTheEnd = true;
            }
        }
        // 空数据
        if (result.itemList.size() == 0 && mCurrentPage == 1 && mOnLoadDataListener != null) {
            // An empty first page counts as failed initialisation only when a listener exists;
            // without a listener the code falls through to the branches below.
            mOnLoadDataListener.onInitDataFailed();
            return;
        } else if (result.getResultCode() != 0 && result.itemList.size() == 0) {
            // A failed later page keeps the page counter, so the next load requests it again.
        } else {
            // Only a "down" reply that the server marks valid replaces the list; "up" replies are
            // appended.
            if (message.mIdentity.contains(mIdentityDown) && result.isValidateResult()) {
                mAdapter.clear();
            }
            if (mOnLoadDataListener != null && mCurrentPage == 1) {
                mOnLoadDataListener.onInitDataSuccessfully();
            }
            // The page advances before the items are added, so the next request asks for the
            // following page.
            mCurrentPage++;
            mAdapter.addAll(result.itemList);

            if (mTheEnd) {
                showTheEndViewOfFooter();
            } else {
                showLoadingMoreViewOfFooter();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        if (mEntity != null) {
            // Dropping the callback means this view is no longer registered as the receiver once
            // it is recycled.
            mEntity.callback(null);
        }
    }

    //请求的额外参数
    protected HashMap mExtraParamsMap;
    @Override
    public void setExtraParameter(String key, String value){
        if(mExtraParamsMap == null){
            mExtraParamsMap = new HashMap<String, String>();
        }
        mExtraParamsMap.put(key, value);
    }
}
