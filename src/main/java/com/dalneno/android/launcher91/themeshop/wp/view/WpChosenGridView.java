/*
 * A wallpaper grid page with a banner header at the top, using an adapter that mixes in ads. After
 * a result for mIdentityDown arrives and the adapter has items, it requests a topic list and
 * inserts up to mTopicMaxCount topics at the target positions in mOriginalPos. Each target is
 * shifted by the number of type-8 items already in front of it. The banner's startTroll/stopTroll
 * calls follow this view's resume, pause, show and hide calls.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.AbsListView;

import com.dalneno.android.launcher91.themeshop.view.TSBannerLayout;
import com.dalneno.android.launcher91.themeshop.view.TSBannerView;
import com.dalneno.android.launcher91.themeshop.wp.WpBusinessRequest;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.adapter.WpWithAdGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import android.util.Log;

import java.util.List;

/**
 * 精选子页视图
 */
public class WpChosenGridView extends WallpaperGridRecyclerView {

    /**
     * Cap on inserted topics. It must not exceed mOriginalPos.length, because the loops index
     * mOriginalPos with values up to this count minus one.
     */
    int mTopicMaxCount = 3;
    /**
     * Target indices for topic 0, 1 and 2, counted in the list before type-8 items are allowed
     * for.
     */
    int[] mOriginalPos = new int[]{0, 5, 8};

    /**
     * 专题的实际插入位置
     */
    SparseIntArray mRealTopicPosArray;

    public WpChosenGridView(Context context) {
        super(context);
    }

    public WpChosenGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WpChosenGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Maps a topic index to the adapter position it will be inserted at. The capacity of 3
        // matches mTopicMaxCount.
        mRealTopicPosArray = new SparseIntArray(3);
    }

    @Override
    protected AbsGridAdapter generateAdapter() {
        return new WpWithAdGridAdapter(this);
    }

    private TSBannerView mBannerView;
    private TSBannerLayout mBannerLayout;

    @Override
    protected void addBannerHeader() {
        super.addBannerHeader();
        // The banner is only handled while the list has no header. The layout is built once and
        // then reused, and load() runs on every pass. After removeBanner the layout field stays
        // set, so a later call only reloads the banner and does not add the header again.
        if (getHeaderViewsCount() <= 0) {
            if (mBannerLayout == null) {
                mBannerLayout = new TSBannerLayout(getContext());
                int shortestSide = ScreenUtil.getShortSide(getContext());
                // The banner is a square's width with half its height, taken from the screen's
                // short side: 1080 gives 1080x540.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(shortestSide, shortestSide / 2);
                mBannerLayout.setLayoutParams(lp);
                // The header is added with no data object and is not selectable.
                addHeaderView(mBannerLayout, null, false);
                mBannerView = mBannerLayout.getBannerView();
                mBannerLayout.setListView(this);
            }
            mBannerView.load();
        }
    }

    public void removeBanner() {
        if (mBannerLayout != null) {
            removeHeaderView(mBannerLayout);
        }
    }

    public void loadBanner() {
        if (mBannerView != null) {
            mBannerView.load();
        }
    }

    @Override
    public boolean initData() {
        boolean init = super.initData();
        if (init) {
            // loadBanner does nothing until addBannerHeader has created mBannerView.
            if (getHeaderViewsCount() <= 0) {
                loadBanner();
            }
        }
        return init;
    }

    @Override
    public void onBusinessPost(BusinessResult result) {
        super.onBusinessPost(result);
        // Topics are requested only when the adapter already has items and the result's identity
        // includes mIdentityDown.
        if (mAdapter.getCount() > 0 && result.mIdentity.contains(mIdentityDown)) {
            loadTopic();
        }
    }

    private void loadTopic() {
        WpBusinessRequest.requestWpTopicList(getContext(), new ModelCallback() {
            @Override
            public void onError(RequestCall call, int status, String msg, Exception e) {
                Log.e("pangdingwei", "request topic list error");
            }

            @Override
            public void onResponse(HttpResult response, String from) {
                List<Behavior> topic = response.getData();
                // An empty topic list leaves the adapter unchanged.
                if (topic.size() >= 1) {
                    mRealTopicPosArray.clear();
                    // All positions are computed before any insert, against the current items. The
                    // loop stops at the first target past the end. With 7 items, topics 0 and 1
                    // get positions and target 8 ends the loop.
                    for (int i = 0, len = Math.min(topic.size(), mTopicMaxCount); i < len; i++) {
                        int pos = mOriginalPos[i];
                        if (pos < mAdapter.getItems().size()) {
                            mRealTopicPosArray.put(i, getRealInsertPos(pos));
                        } else {
                            break;
                        }
                    }

                    // Insertion stops at the first topic whose position was never recorded.
                    for (int i = 0, len = Math.min(topic.size(), mTopicMaxCount); i < len; i++) {
                        int pos = mRealTopicPosArray.get(i, -1);
                        if (pos < 0) {
                            break;
                        }
                        // Each add shifts the items after it. The positions were fixed earlier, so
                        // they are not recomputed between inserts.
                        mAdapter.add(pos, topic.get(i));
                    }
                    // A single refresh runs after all inserts.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Counts type-8 items among the first expectedPos entries and adds that count. If one type-8
     * item sits at index 2, expectedPos 5 returns 6.
     */
    final int getRealInsertPos(int expectedPos) {
        int topicCount = 0;
        for (int i = 0; i < mAdapter.getItems().size() && i < expectedPos; i++) {
            Behavior b = (Behavior) mAdapter.getItems().get(i);
            if (b.type() == 8) {
                topicCount++;
            }
        }
        return expectedPos + topicCount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRealTopicPosArray.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the subscription stored under this class's simple name.
        RxSubscriptionManager.getInstance().removeSubscription(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mBannerView != null) {
            // startTroll here and stopTroll in onPause/hide keep the banner's startTroll/stopTroll
            // calls in step with this view's visibility.
            mBannerView.startTroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mBannerView != null) {
            mBannerView.stopTroll();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mBannerView != null) {
            mBannerView.stopTroll();
        }
    }

    @Override
    public void show(Object data) {
        super.show(data);
        if (mBannerView != null) {
            mBannerView.startTroll();
        }
    }
}
