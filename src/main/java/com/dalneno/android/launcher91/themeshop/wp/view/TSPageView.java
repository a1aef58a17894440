/*
 * Wraps a data page in a RelativeLayout that switches between a loading view and the content.
 * After inflation it adds a shared loading layout and finds an IViewPager, either as a direct
 * child or inside a SwipeRefreshLayout, plus a TSLoadingView. Lifecycle and IViewPager calls are
 * forwarded to that page. The layout registers itself as the page's load listener, so load results
 * come back to onInitDataSuccessfully and onInitDataFailed, which swap visibility between the
 * loading view and the content. Pull-to-refresh and the loading view's reload action both go back
 * to the page's initData. Most forwarding methods do nothing until onFinishInflate has found a
 * page.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.OnLoadDataListener;
import com.dalneno.android.launcher91.themeshop.view.TSLoadingView;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

/**
 * 美化列表加载页管理
 */
public class TSPageView extends RelativeLayout implements IViewPager, OnLoadDataListener, TSLoadingView.OnLoadingViewListener {

    /**
     * Stays null when no IViewPager child was found, which turns the null-checked forwards into
     * no-ops.
     */
    IViewPager mViewPager;
    private TSLoadingView mLoadingView;
    private SwipeRefreshLayout mSwipeLayout;

    public TSPageView(Context context) {
        super(context);
    }

    public TSPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPause() {
        if (mViewPager != null)
            mViewPager.onPause();
    }

    @Override
    public void onResume() {
        if (mViewPager != null)
            mViewPager.onResume();
    }

    @Override
    public void onStop() {
        if (mViewPager != null)
            mViewPager.onStop();
    }

    @Override
    public void onDestroy() {
        if (mViewPager != null)
            mViewPager.onDestroy();
    }

    @Override
    public void onNewIntent(Intent data) {
        if (mViewPager != null)
            mViewPager.onNewIntent(data);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show(Object data) {
        setVisibility(VISIBLE);
        if (mViewPager != null)
            mViewPager.show(data);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
        if (mViewPager != null)
            mViewPager.hide();
    }

    @Override
    public String getIdentity() {
        return "ts_wp_pageview";
    }

    @Override
    public void scroll2Position(int position) {
        if (mViewPager != null)
            mViewPager.scroll2Position(position);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this as root attaches the layout's children here, so the loop below scans
        // them together with any children declared in XML.
        inflate(getContext(), R.layout.view_ts_common_loading, this);
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshLayout) {
                mSwipeLayout = (SwipeRefreshLayout) child;
                int swipeChildCount = mSwipeLayout.getChildCount();
                for (int j = 0; j < swipeChildCount; ++j) {
                    View subView = mSwipeLayout.getChildAt(j);
                    // Takes the first IViewPager inside the swipe layout.
                    if (subView instanceof IViewPager) {
                        mViewPager = (IViewPager) subView;
                        break;
                    }
                }
            }
            // A direct IViewPager child seen later replaces one found inside the swipe layout, so
            // the last match wins.
            if (child instanceof IViewPager) {
                mViewPager = (IViewPager) child;
            }
            if (child instanceof TSLoadingView) {
                mLoadingView = (TSLoadingView) child;
                mLoadingView.setOnLoadingViewListener(this);
            }
        }
        // The swipe layout starts hidden and is made visible only after a successful load.
        if (mViewPager != null && mSwipeLayout != null) {
            mViewPager.setSwipeLayout(mSwipeLayout);
            mSwipeLayout.setVisibility(INVISIBLE);
            mSwipeLayout.setColorSchemeColors(Color.parseColor("#42A5F5"), Color.parseColor("#1976D2"), Color.parseColor("#0D47A1"));
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull-to-refresh reloads through the page's initData, not through this
                    // view's initData, so the loading view is not shown for refreshes.
                    mViewPager.initData();
                }
            });
        }

        if (mViewPager != null) {
            // Registers this view so the page reports load success or failure to the callbacks
            // below.
            mViewPager.setOnLoadDataListener(this);
        }
    }

    @Override
    public boolean hasLoaded() {
        // Returns false when there is no page.
        return mViewPager != null && mViewPager.hasLoaded();
    }

    @Override
    public boolean initData() {
        if (mViewPager != null) {
            mLoadingView.showLoadingView();
            return mViewPager.initData();
        }
        return false;
    }

    public TSLoadingView getLoadingView() {
        return mLoadingView;
    }

    public SwipeRefreshLayout getSwipeLayout() {
        return mSwipeLayout;
    }

    @Override
    public void setSwipeLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (mViewPager != null) {
            mViewPager.setSwipeLayout(swipeRefreshLayout);
        }
    }

    @Override
    public void onReloadDataActionClick() {
        if (mViewPager != null) {
            if (mLoadingView != null) {
                mLoadingView.setMode(1);
            }
            // If the page's initData returns false, the loading view is hidden and the failure
            // path runs at once. That path makes the loading view visible again with a mode that
            // depends on network availability.
            if (!mViewPager.initData()) {
                mLoadingView.setVisibility(GONE);
                onInitDataFailed();
            }
        }
    }

    /**
     * Only an AbstractRecyclerView page accepts a type; any other page is left untouched.
     */
    public void setType(int type) {
        if (mViewPager instanceof AbstractRecyclerView) {
            ((AbstractRecyclerView) mViewPager).setType(type);
        }
    }

    /**
     * The page's listener is set to this view in onFinishInflate; a listener passed here is not
     * stored.
     */
    @Override
    public void setOnLoadDataListener(OnLoadDataListener loadDataListener) {

    }

    @Override
    public void setExtraParameter(String key, String value) {
        if (mViewPager != null)
            mViewPager.setExtraParameter(key, value);
    }

    @Override
    public void onInitDataSuccessfully() {
        // On success the content is revealed and the loading view is hidden.
        if (mSwipeLayout != null && mSwipeLayout.getVisibility() != VISIBLE) {
            mSwipeLayout.setVisibility(VISIBLE);
        }
        if (mViewPager != null) {
            View view = (View) mViewPager;
            view.setVisibility(VISIBLE);
        }
        if (mLoadingView != null && mLoadingView.getVisibility() != GONE) {
            mLoadingView.setVisibility(GONE);
        }
    }

    @Override
    public void onInitDataFailed() {
        if (mLoadingView != null) {
            // Mode 2 is used when no network is available and mode 4 otherwise. Content is hidden
            // only when a loading view exists; without one this method changes nothing.
            if (!DeviceUtils.isNetworkAvailable(getContext()))
                mLoadingView.setMode(2);
            else
                mLoadingView.setMode(4);
            mLoadingView.setVisibility(VISIBLE);

            if (mSwipeLayout != null) {
                mSwipeLayout.setVisibility(INVISIBLE);
            }
            if (mViewPager != null) {
                View view = (View) mViewPager;
                view.setVisibility(INVISIBLE);
            }
        }
    }

    public IViewPager getPageView() {
        return mViewPager;
    }

    public void showLoadingView() {
        mLoadingView.showLoadingView();
    }

    @Override
    public void onNetworkChanged(int networkType) {
        // Only networkType 1 changes the loading view, switching it to mode 8; other values leave
        // it as is.
        if (networkType == 1)
            mLoadingView.setMode(8);
    }

    /**
     * Disabling stops the pull gesture from triggering the refresh listener set in
     * onFinishInflate.
     */
    public void disableRefreshLayout() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setEnabled(false);
        }
    }

    public void enabelRefreshLayout() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setEnabled(true);
        }
    }
}
