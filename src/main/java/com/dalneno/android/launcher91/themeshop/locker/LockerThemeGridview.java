/*
 * Shows a paged, three-column grid of locker themes fetched from the server, with an optional
 * promotion banner header for the charge locker. loadData builds one reusable MessageEntity and
 * sends it through MessageQueueManager, then onBusinessPost receives the result on this view as
 * the BusinessAware callback. mLoading and mTheEnd gate every request, mCurrentPage advances only
 * after a page adds items, and the identity suffix tells a refresh, which replaces the list, from
 * a load-more, which appends. The banner is added only while the charge-locker switch is off, and
 * it is removed when the user dismisses it, turns the switch on, or resumes with the switch
 * already on.
 */
package com.dalneno.android.launcher91.themeshop.locker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.battery.service.ChargeLockerBatteryService;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.util.TSSP;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class LockerThemeGridview extends LockerLocalThemeGridview implements View.OnClickListener, BusinessAware {

    /**
     * Identity suffixes: "down" marks a first or refresh load and "up" a load-more; onBusinessPost
     * uses contains("down") to decide whether to clear the adapter first.
     */
    private String mIdentityUp = "up";
    private String mIdentityDown = "down";

    /**
     * 1-based page index sent as pageindex; it is incremented in onBusinessPost only when a result
     * adds items, and reset() puts it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Also the end test: a successful page with fewer items than this marks the list as finished.
     */
    private int mPageSize = 15;
    TSSP sp;
    View mBannerView;
    /**
     * Built lazily on the first request and then re-stamped with a new identity and parameters for
     * each later one.
     */
    private MessageEntity mEntity;

    public LockerThemeGridview(Context context) {
        super(context);

    }

    public LockerThemeGridview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockerThemeGridview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean themeInstallAware() {
        return false;
    }

    @Override
    protected boolean checkThemeId() {
        return false;
    }

    @Override
    public void setExtraParameter(String key, String data) {

    }

    @Override
    protected AbsGridAdapter generateAdapter() {
        return new LockerGridAdapter(this,false);
    }

    @Override
    protected void init(Context context) {
        // Assigned before super.init runs, so sp is already set during the base initialization.
        sp = new TSSP(getContext().getApplicationContext());
        super.init(context);
        setType(0);
    }

    @Override
    public void loadData() {
        // Only the first call loads anything; later calls are ignored, and refreshes or paging go
        // through loadData(String) directly.
        if(mFirstLoad){
            mFirstLoad = false;
            loadData(mIdentityDown);
        }
    }
    private void loadData(String identity) {
        // Allows one request in flight and none after the end. Otherwise a pull-to-refresh spinner
        // would never get a callback to stop it, so it is stopped here.
        if (!mLoading && !mTheEnd) {
            if (mEntity == null) {
                mEntity = MessageEntity.build(2014, this);
            }
            mEntity.callback(this);
            // Current millis followed by the suffix keeps each request's identity distinct while
            // the direction can still be read back with contains.
            mEntity.identity(System.currentTimeMillis() + identity);
            mEntity.setParamter("typeid", String.valueOf(50003))
                    .setParamter("isrecommend", "0")
                    .setParamter("pageindex", String.valueOf(mCurrentPage))
                    .setParamter("pagesize", String.valueOf(mPageSize))
                    .setParamter("GetWebp", WpUtils.webP());
            MessageQueueManager.getInstance().sendMessage(mEntity);
            // Cleared again at the start of onBusinessPost, whatever the outcome.
            mLoading = true;
        } else if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }
    @Override
    protected void onScroll2Bottom() {
        // loadDataMore is a no-op while a request is pending or after the end, so repeated bottom
        // hits send at most one request.
        showFooterView();
        super.onScroll2Bottom();
        loadDataMore();
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
    }

    @Override
    public void onResume(){
        super.onResume();
        // If the charge-locker switch was turned on elsewhere while this view was away, the banner
        // is dropped and the popup is disabled for good.
        if(getHeaderViewsCount() > 0){
            if(ChargeLockerSP.getSwitch(getContext()) && mBannerView != null){
                sp.disableClPop();
                removeHeaderView(mBannerView);
            }
        }
    }

    /**
     * 加载更多数据
     */
    public void loadDataMore() {
        loadData(mIdentityUp);
    }

    /**
     * 获取列数
     */
    @Override
    public int getColumns() {
        return 3;
    }

    @Override
    public void reset() {
        // Only the page counter returns to 1; mLoading, mTheEnd and the adapter contents are left
        // as they are.
        mCurrentPage = 1;
    }

    /**
     * 网络数据回调
     */
    @Override
    public void onBusinessPost(BusinessResult result) {
        mLoading = false;
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        if (result != null && result.mResult != null) {
            ServerResult mResult = (ServerResult) result.mResult;
            // End detection, for example: result code 0 with 9 items against a page size of 15
            // sets mTheEnd, and loadData then refuses further pages.
            if (mResult.getResultCode() == 0 && mResult.itemList.size() < mPageSize) {
                mTheEnd = true;
            }
            // An empty first page counts as an initial failure, whatever the result code.
            if (mResult.itemList.size() == 0 && mCurrentPage == 1 && mOnLoadDataListener != null) {
                mOnLoadDataListener.onInitDataFailed();
            } else if (mResult.getResultCode() != 0 && mResult.itemList.size() == 0) {
                // A failed later page keeps the page counter, so the next load requests it again.
            } else {
                // Only a "down" request with a valid result clears the old items, so a refresh
                // replaces the list while "up" results are appended.
                if (result.mIdentity.contains(mIdentityDown)) {
                    if (mResult.isValidateResult()) {
                        mAdapter.clear();
                    }
                }
                if (mOnLoadDataListener != null && mCurrentPage == 1) {
                    mOnLoadDataListener.onInitDataSuccessfully();
                }
                // After page 1 succeeds the counter becomes 2, so the next loadDataMore asks for
                // the second page.
                mCurrentPage++;
                mAdapter.addAll(mResult.itemList);
                if (mTheEnd) {
                    showTheEndViewOfFooter();
                } else {
                    showLoadingMoreViewOfFooter();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // A null result is reported only on the first page; on later pages the spinner stops,
            // mTheEnd stays false, and scrolling to the bottom retries the same page.
            if (mOnLoadDataListener != null && mCurrentPage == 1)
                mOnLoadDataListener.onInitDataFailed();
        }
    }
    @Override
    protected void addBannerHeader() {
        super.addBannerHeader();
        // The banner is shown only when there is no header yet, it has not been built in this
        // view, the preference still allows it, and the charge-locker switch is off; each showing
        // is counted through updateClShowTimes.
        if(getHeaderViewsCount() <= 0){
            if(mBannerView == null && sp.shouldShowClPop()){
                if(!ChargeLockerSP.getSwitch(getContext())) {
                    sp.updateClShowTimes();
                    mBannerView = View.inflate(getContext(), R.layout.view_ts_cl_polularize_banner, null);
                    int width = ScreenUtil.getShortSide(getContext());
                    // The width is the screen's short side and the height is 111dp converted to
                    // pixels.
                    AbsListView.LayoutParams aparams = new AbsListView.LayoutParams(width, ScreenUtil.dpToPx(getContext(), 111.0F));
                    mBannerView.setLayoutParams(aparams);
                    // Added with null data and isSelectable false, so the list does not treat it
                    // as a selectable item.
                    addHeaderView(mBannerView, null, false);
                    mBannerView.findViewById(R.id.view_ts_cl_popularize_i_known).setOnClickListener(this);
                    ImageView clo = (ImageView) mBannerView.findViewById(R.id.view_ts_cl_popularize_disable);
                    clo.setOnClickListener(this);
                    // The close icon is looked up by name at run time; if it is not found, the id
                    // is 0 and the layout's own image stays.
                    int cloId = getResources().getIdentifier("icon_onekey_cleaner_del_img", "drawable", getContext().getPackageName());
                    if(cloId > 0){
                        clo.setImageResource(cloId);
                    }
                    ((TextView)mBannerView.findViewById(R.id.view_ts_cl_popularize_msg)).setText(getResources().getString(R.string.ts_cl_popularize_msg));
                    mBannerView.setFocusable(true);
                    mBannerView.setFocusableInTouchMode(true);
                }
            }
        }
    }
    @Override
    public void onClick(View view) {
        // The acknowledge button asks for confirmation before turning the feature on, while the
        // close button only suppresses the banner.
        if(view.getId() == R.id.view_ts_cl_popularize_i_known){
            showSwitchOnDialog();
        }else if(view.getId() == R.id.view_ts_cl_popularize_disable){
            sp.disableClPop();
            removeHeaderView(mBannerView);
        }
    }

    private void showSwitchOnDialog() {
        Dialog dialog = ViewFactory.createSimpleDialog(getContext(), getResources().getString(R.string.common_tip), getResources().getString(R.string.ts_cl_popularize_dialog_msg), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirmation the popup is disabled, the switch is turned on, the battery
                // service is started, the banner is removed and an analytics event is submitted.
                dialog.dismiss();
                sp.disableClPop();
                ChargeLockerSP.setSwitch(getContext(),true);
                getContext().startService(new Intent(getContext(), ChargeLockerBatteryService.class));
                removeHeaderView(mBannerView);
                HiAnalytics.submitEvent(getContext(),67500604,"2");
            }
        });
        dialog.show();
    }
}
