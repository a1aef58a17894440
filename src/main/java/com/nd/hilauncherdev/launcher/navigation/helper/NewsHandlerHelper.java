/*
 * Drives a news card in the launcher. It inflates the card once into a caller-supplied container
 * and shows batches of three items taken from the shared NewsPool. It asks the news SDK for
 * another page whenever the pool holds three or fewer items. SDK results refill the pool and,
 * unless a batch is already on screen, trigger display; failures swap the list for the loading
 * view in network-error or no-data mode. A time-tick receiver registered in the constructor
 * refetches every six hours and is released through handleOnDetachedFromWindow.
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneno.android.launcher.newsdk.NewsProxy;
import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher.newsdk.model.NewsResult;
import com.dalneno.android.launcher.newsdk.present.FetchNewsCallback;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.activity.NewsListActivity;
import com.nd.hilauncherdev.launcher.navigation.view.NewsLoadingView;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻导航数据管理器
 */
public class NewsHandlerHelper {

    /**
     * 每次从缓存池中取出展示的新闻条数
     */
    private static final int NEWS_BATCH_SIZE = 3;

    Context mContext;

    // 新闻Container
    private ViewGroup mNewsViewContainer;
    private LinearLayout mParentLayout;
    // 新闻加载布局
    private NewsLoadingView mLoadingView;
    // 新闻数据列表布局
    private ListView mNewsListView;
    // 新闻数据Adapter
    private NewsAdapter mNewsAdapter;

    Launcher mLauncher;

    private static final int NEWS_LOADED_CALLBACK = 1;
    private static final String NEWS_BROADCAST_ACTION = "news_broadcast_action";
    private static final String DR_NEWS_PACKAGE_NAME = "com.dalneno.news";

    /**
     * 判断是否是第一次加载新闻数据
     */
    private boolean mIsFirstLoad;
    /**
     * 判断是否是刷新数据
     */
    boolean mIsDataRefresh;

    /**
     * 默认从新闻SDK获取第一页的数据
     */
    int mPageIndex = 1;

    Handler mHandler = new Handler();
    /**
     * Static, so the six-hour reload clock is shared by every helper instance; -1 means no tick
     * has been seen yet.
     */
    static long mLastLoadTimeout = -1;

    /**
     * 注册时间广播 定时器
     */
    private BroadcastReceiver mTimeClickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            long curTime = System.currentTimeMillis();
            // The first tick only starts the clock. Later ticks divide elapsed milliseconds by one
            // hour with integer division, so 5 h 59 min counts as 5 and does nothing, while 6 h or
            // more fetches a page and restarts the clock.
            if (-1 == mLastLoadTimeout) {
                mLastLoadTimeout = curTime;
            } else if (Math.abs(curTime - mLastLoadTimeout) / (60 * 60 * 1000) >= 6) {
                loadSDKNewsData();
                mLastLoadTimeout = curTime;
            }
        }
    };

    /**
     * Registers the receiver at once, so each instance needs handleOnDetachedFromWindow later to
     * unregister it; the launcher obtained here is used for inflation, resources and activity
     * starts.
     */
    public NewsHandlerHelper(Context context) {
        mContext = context;
        mLauncher = LauncherImageUtil.getLauncher();
        mIsFirstLoad = true;
        mIsDataRefresh = false;
        registerBroadcastReceiver();
    }

    /**
     * 加载新闻数据
     * 
     * @param viewgroup
     *            新闻Layout的容器
     * @param isAutoLoad
     *            是否是常规加载 true：是 false：否
     */
    public void loadNewsData(ViewGroup viewgroup, boolean isAutoLoad) {

        // 获取数据ViewContainer
        if (null == mNewsViewContainer) {
            // Only the first container passed in is kept; later calls with a different ViewGroup
            // still fill the first one.
            mNewsViewContainer = viewgroup;
        }

        // 判断是否是第一次装载新闻数据，如果是需要初始化新闻的UI布局；
        if (mIsFirstLoad) {
            // Inflation must come before showNews, which uses the adapter and list view created
            // here.
            inflateNewsLayout(mLauncher);
            mIsFirstLoad = false;
        }

        // 显示数据，如果有本地新闻数据就直接显示，缓存不足时加载SDK数据；
        mIsDataRefresh = false;
        // Clearing the refresh flag first lets an SDK callback display data if this call finds too
        // little in the pool. Example: with 5 pooled items, showNews takes 3 and sets the flag, 2
        // remain, so a fetch starts but its result only refills the pool.
        showNews();
        if (NewsPool.get().size() <= NEWS_BATCH_SIZE) {
            loadSDKNewsData();
        }

        if (isAutoLoad) {
            HiAnalytics.submitEvent(mContext, 67100101, "hyp");
        }
    }

    /**
     * 点击查看更多新闻
     */
    public void handleClickMoreNews() {

        Intent intent;
        // The external news app is opened through its launch intent when installed; otherwise the
        // in-app news list activity is started.
        if (isDrNewsInstalled()) {
            PackageManager packageManager = mContext.getPackageManager();
            intent = packageManager.getLaunchIntentForPackage(DR_NEWS_PACKAGE_NAME);
        } else {
            intent = new Intent(mLauncher, NewsListActivity.class);
        }
        ActivityUtils.startActivitySafely(mLauncher, intent);
        HiAnalytics.submitEvent(mContext, 67100101, "gd");
    }

    /**
     * Balances the receiver registration made in the constructor.
     */
    public void handleOnDetachedFromWindow() {
        unregisterBroadcastReceiver();
    }

    /**
     * 装载新闻UI布局文件
     */
    private void inflateNewsLayout(Context context) {

        mParentLayout = (LinearLayout) LayoutInflater.from(context).inflate(2130903255,
                null, false);
        // Existing children of the container are removed so the card layout is its only content.
        mNewsViewContainer.removeAllViews();
        mNewsViewContainer.addView(mParentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingView = (NewsLoadingView) mParentLayout.findViewById(2131166187);
        mLoadingView.setMode(NewsLoadingView.MODE_CARD_LOADING);

        mNewsListView = (ListView) mParentLayout.findViewById(2131166188);
        mNewsAdapter = new NewsAdapter(context);
        mNewsListView.setAdapter(mNewsAdapter);
        mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View newsItem, int position, long id) {

                // The tag is the LauncherNews bound to this row by NewsAdapter.getView.
                LauncherNews launcherNews = (LauncherNews) newsItem.getTag();
                final TextView title = (TextView) newsItem.findViewById(2131166186);
                // After half a second the title takes the same color getView uses for read items,
                // marking the clicked row as read without rebinding the list.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        title.setTextColor(mLauncher.getResources().getColor(2131689652));
                    }
                }, 500L);
                try {
                    launcherNews.exploreDetail(context);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                FBAnalytics.submitEvent(mLauncher, "news_click");
                HiAnalytics.submitEvent(mContext, 67100101, "xw");
                BussinessAnalytics.submitClickEvent(mContext,
                        44010001,
                        44010602,
                        1,
                        12);
            }
        });
    }

    /**
     * 展示新闻列表
     */
    final void showNews() {
        // 从本地新闻缓存池中获取数据
        if (NewsPool.get().size() > NEWS_BATCH_SIZE) {
            // Runs only when more than three items are pooled: it removes exactly three from the
            // pool, replaces the adapter contents, reveals the list, fades the container in and
            // sets mIsDataRefresh so later SDK results do not replace the visible batch. With
            // three or fewer items nothing changes.
            List<LauncherNews> newsList = new ArrayList<LauncherNews>();
            for (int i = 0; i < NEWS_BATCH_SIZE; i++) {
                newsList.add(NewsPool.get().poll());
            }
            // 绑定适配器，显示数据；
            mNewsAdapter.setNewsDataAdapter(newsList);
            // 展示数据ListView布局
            showDataListView(true);
            ObjectAnimator.ofFloat(mNewsViewContainer, "alpha", 0f, 1f).setDuration(500).start();
            mIsDataRefresh = true;
        }
    }

    /**
     * 从新闻SDK加载新闻数据；
     */
    final void loadSDKNewsData() {

        // Requests page mPageIndex for a fixed channel value; the callback arrives asynchronously
        // and the pool keeps growing across pages.
        NewsProxy.get().fetchNews(10007L, mPageIndex, new FetchNewsCallback() {

            @Override
            protected void onSuccess(NewsResult newsResult) {

                List<LauncherNews> newsList = newsResult.getNewList();
                // 处理数据，添加到新闻缓存池中
                if (null != newsList && newsList.size() > 0) {
                    // The pool drops duplicates; the batch is shown from here only when the
                    // earlier showNews found too few items, and the page counter advances only
                    // after a non-empty page.
                    NewsPool.get().add(newsList);
                    if (!mIsDataRefresh) {
                        showNews();
                    }
                    mPageIndex++;
                } else {
                    // An empty page shows the no-data or network-error state without advancing the
                    // page.
                    showDataListView(false);
                }
            }

            @Override
            protected void onFail(int errcode, String errMsg) {
                // 如果出现错误，初始化mPageIndex的值为1
                mPageIndex = 1;
                showDataListView(false);
            }
        });
    }

    /**
     * 展示数据ListView布局
     */
    final void showDataListView(boolean success) {
        // The loaded broadcast goes out on every outcome, success or failure.
        handlerNewsActionCallBack(NEWS_LOADED_CALLBACK);
        if (success) {
            // On success the list is revealed only if hidden; on failure the loading view's mode
            // depends on whether a network is available when the failure is handled.
            if (mNewsListView.getVisibility() != View.VISIBLE) {
                mNewsListView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        } else {
            mNewsListView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            if (!DeviceUtils.isNetworkAvailable(mLauncher)) {
                mLoadingView.setMode(NewsLoadingView.MODE_NETWORK_ERROR);
            } else {
                mLoadingView.setMode(NewsLoadingView.MODE_NO_DATA);
            }
        }
    }

    /**
     * 启动时间广播监听
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        // 注册时间广播
        filter.addAction(Intent.ACTION_TIME_TICK);
        // 注册广播
        mContext.registerReceiver(mTimeClickReceiver, filter);
    }

    /**
     * 释放广播监听
     */
    private void unregisterBroadcastReceiver() {
        mContext.unregisterReceiver(mTimeClickReceiver);
    }

    /**
     * 新闻数据加载以后发广播
     * 
     * @param actionType
     */
    private void handlerNewsActionCallBack(int actionType) {
        // The action is the app package name followed by a fixed suffix, so only receivers
        // registered for that exact string see it; the outcome type travels in the int extra
        // "action".
        String broadCastActionTag = mContext.getPackageName() + NEWS_BROADCAST_ACTION;
        Intent intent = new Intent();
        intent.putExtra("action", actionType);
        intent.setAction(broadCastActionTag);
        mContext.sendBroadcast(intent);
    }

    private boolean isDrNewsInstalled() {
        return PackageUtils.isAppInstalled(mContext, DR_NEWS_PACKAGE_NAME);
    }

    /**
     * Holds the current batch in its own list, so clearing or replacing it never touches NewsPool.
     */
    class NewsAdapter extends BaseAdapter {

        private List mDataList = new ArrayList<LauncherNews>();
        private Context mCtx;

        public NewsAdapter(Context ctx) {
            this.mCtx = ctx;
        }

        /**
         * Null is ignored and leaves the previous batch on screen; otherwise the contents are
         * replaced and the list redrawn.
         */
        public void setNewsDataAdapter(List dataList) {
            if (null != dataList) {
                mDataList.clear();
                mDataList.addAll(dataList);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Row views are recycled, so every field below is reset on each bind rather than only
            // when inflated.
            if (convertView == null) {
                convertView = View.inflate(mCtx, 2130903254, null);
            }
            LauncherNews news = (LauncherNews) getItem(position);
            // 新闻缩略图
            ImageView new_icon = (ImageView) convertView.findViewById(2131166184);
            ImageLoader.loadImage(mCtx, new_icon, news.getThumbUrl());
            ObjectAnimator.ofFloat(new_icon, "alpha", 0f, 1f).setDuration(1500).start();
            // 类型标签
            ImageView hit_tag = (ImageView) convertView.findViewById(2131166185);
            // Hidden first so a recycled row does not keep the tag of a previous item; it is shown
            // only for platform 1 with type "2" or "4", each with its own image.
            hit_tag.setVisibility(View.GONE);
            if (news.getPlatform() == 1
                    && String.valueOf(2).equals(news.getType())) {
                hit_tag.setVisibility(View.VISIBLE);
                hit_tag.setImageResource(2130838936);
            } else if (news.getPlatform() == 1
                    && String.valueOf(4).equals(news.getType())) {
                hit_tag.setVisibility(View.VISIBLE);
                hit_tag.setImageResource(2130838937);
            }
            if (hit_tag.getVisibility() == View.VISIBLE) {
                ObjectAnimator.ofFloat(hit_tag, "alpha", 0f, 1f).setDuration(1500).start();
            }
            // 新闻标题，已读新闻使用不同的文字颜色
            TextView leftText = (TextView) convertView.findViewById(2131166186);
            FontUtils.applyFont(leftText.getPaint());
            leftText.setText(news.getTitle());
            // The default color is set before the read check so a recycled row that showed a read
            // item reverts for an unread one.
            leftText.setTextColor(mLauncher.getResources().getColor(2131689651));
            if (news.hasRead()) {
                leftText.setTextColor(mLauncher.getResources().getColor(2131689652));
            }
            // The click listener reads this tag to find the item.
            convertView.setTag(news);

            try {
                // Called on every bind, including rebinds of the same item while scrolling.
                news.show(mCtx);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            return convertView;
        }

    }
}
