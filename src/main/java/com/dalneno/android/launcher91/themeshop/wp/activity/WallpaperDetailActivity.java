/*
 * Shows a full-screen, swipeable preview of wallpapers. Pages come from the shared WallpaperPool,
 * or, when the page count is 1, from the Wallpaper passed in the intent. At most four page views
 * are inflated once and reused by position modulo the cache size. ViewPagerAdapter attaches and
 * detaches these views, while WallpaperPageOnScrollListener sends scroll deltas and stop events to
 * each attached page and binds the page that becomes selected. The activity also counts taps on
 * the current page's trigger icon for analytics, and on exit it posts the last viewed position on
 * the Rx bus and clears the pool when the count was taken from it.
 */
package com.dalneno.android.launcher91.themeshop.wp.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.performace.MemoryController;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.model.WallpaperPool;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperDetailPageView;
import com.dalneno.android.launcher91.themeshop.wp.view.listener.OnViewPagerScrollListener;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.seldazo.view.TriggerIconView;

import java.util.ArrayList;

/**
 * 壁纸详情（预览用）
 * 由 ViewPager 及缓存的 WallpaperDetailPageView 组成
 */
public class WallpaperDetailActivity extends TSBaseActivity {
    /**
     * Under ViewPager's default offscreen limit of one page, at most three neighbouring positions
     * are attached at once, and these fall on different views modulo four.
     */
    private static final int MAX_CACHE_COUNT = 4;

    ViewPager mViewPager;
    WallpaperPageOnScrollListener mInternalOnScrollLister;
    ViewPagerAdapter mPagerAdapter;
    /**
     * Set when the page count was read from the pool, so that onDestroy empties the pool.
     */
    private boolean mShouldClearWallpaperPoll = false;

    private ThemeActionBar mThemeActionBar;
    private int mPlaceId; //bussiness 埋点统计


    /**
     * True only between ACTION_DOWN and the first ACTION_MOVE, so only a touch that does not move
     * counts as a click on the trigger icon.
     */
    private boolean recordClick = false;
    /**
     * Buffers reused on every hit test, which keeps each ACTION_UP from allocating.
     */
    private Rect triggerViewRect = new Rect();
    private int[] loc = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_wp_detail);
        initViewPager();
        mThemeActionBar = (ThemeActionBar) findViewById(R.id.act_wp_detail_action_bar);
        mThemeActionBar.setActionBarListener(new SimpleActionBarListener(){
            @Override
            public void onFinish() {
                super.onFinish();
                finish();
            }
        });
        mThemeActionBar.setReturnViewResource(R.drawable.ic_ts_return_white_48);

        HiAnalytics.submitEvent(this, 67900601, "2");

        // bussiness analytics
        BussinessAnalytics.submitPageStartEvent(getApplicationContext(), 41010003);
        // Paired with onActivityDestroy in onDestroy.
        MemoryController.get().onActivityCreate(this);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.act_wp_detail_viewpager);


        // A negative position means the pager is not backed by the pool: it shows a single page
        // fed from the intent's wallpaper extra.
        int currentPosition = getIntent().getIntExtra("current_position", 0);
        mPlaceId = getIntent().getIntExtra("placeid", -1);


        int dataCount = 1;
        if (currentPosition >= 0) {
            dataCount = WallpaperPool.get().size();
            mShouldClearWallpaperPoll = true;
        }

        // An empty pool would give a count of 0. Clamping it to 1 keeps the pager non-empty, and
        // getWallpaper then reads the intent extra because the count is 1.
        dataCount = Math.max(1, dataCount);
        currentPosition = Math.max(0, currentPosition);

        // The listener and the view cache must exist before setAdapter, because instantiateItem
        // uses both.
        mInternalOnScrollLister = new WallpaperPageOnScrollListener(mViewPager, dataCount);

        initViewCache(dataCount);
        mPagerAdapter = new ViewPagerAdapter(dataCount);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(currentPosition);
        // The listener is added after setCurrentItem, so the first selection never reaches
        // onPageSelected. That is why the first page is bound by hand below.
        mViewPager.addOnPageChangeListener(mInternalOnScrollLister);


        // Takes mLastScrollX from the first layout, so that the first onPageScrolled delta starts
        // from the initial page's offset and not from 0. The listener removes itself after running
        // once.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLastScrollX = mViewPager.getScrollX();
                getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        mLastPosition = currentPosition;
        WallpaperDetailPageView firstView = getViewByPosition(currentPosition);
        if (firstView != null) {
            Wallpaper firstWp = mPagerAdapter.getWallpaper(currentPosition);
            firstView.init(firstWp);
            if (firstWp != null && !TextUtils.isEmpty(firstWp.urlOfDownload)) {
                firstView.setOriginalDownloadUrl(firstWp.urlOfDownload);
            }
        }
    }

    /**
     * Number of views actually inflated, which is min(page count, MAX_CACHE_COUNT).
     */
    private int mCacheViewCount;

    ArrayList mCacheViews;

    /**
     * Inflates the shared page views up front: 10 wallpapers give 4 views, and 2 wallpapers give
     * 2. Each view's trigger icon visibility is decided once here, and each visible icon sends one
     * show event.
     */
    private void initViewCache(int dataCount) {
        if (dataCount > MAX_CACHE_COUNT) {
            mCacheViewCount = MAX_CACHE_COUNT;
        } else {
            mCacheViewCount = dataCount;
        }
        mCacheViews = new ArrayList(mCacheViewCount);
        mCacheViews.trimToSize();
        for (int i = 0; i < mCacheViewCount; i++) {
            WallpaperDetailPageView view = (WallpaperDetailPageView) LayoutInflater.from(WallpaperDetailActivity.this).inflate(R.layout.view_wallpaper_detail_page_view, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setPlaceId(mPlaceId);

            TriggerIconView trigView = (TriggerIconView) view.findViewById(R.id.trigger_icon);
            if (AdShowConfig.get().willShowAd(this, 5)) {
                trigView.setVisibility(View.VISIBLE);
                BussinessAnalytics.submitShowEvent(getApplicationContext(), 41010003, 41010023, 0, 1, 2);
            } else {
                trigView.setVisibility(View.GONE);
            }

            mCacheViews.add(view);
        }
    }

    /**
     * Index of the last selected page, posted with WP_DETAIL_EXIT when the activity is destroyed.
     */
    int mLastPosition;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBusHolder.getInstance().post(RxEvent.WP_DETAIL_EXIT.value(mLastPosition));

        // Page-change callbacks are removed before recycle destroys and empties the cached views.
        mViewPager.clearOnPageChangeListeners();
        // After recycle mCacheViews is empty, so getViewByPosition must not run again: taking the
        // position modulo a size of 0 would throw.
        mPagerAdapter.recycle();
        if (mShouldClearWallpaperPoll) {
            WallpaperPool.get().clear();
        }
        mHasDestroy = true;
        // bussiness analytics
        BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 41010003);
        MemoryController.get().onActivityDestroy(this);
        Runtime.getRuntime().gc();
    }

    boolean mScrolling;
    private boolean mHasDestroy;

    /**
     * With 4 cached views, positions 1 and 5 share view 1.
     */
    final WallpaperDetailPageView getViewByPosition(int position) {
        // 缓存的页面按位置循环复用
        return (WallpaperDetailPageView) mCacheViews.get(position % mCacheViews.size());
    }

    /**
     * ScrollX of the pager at the last onPageScrolled call or the last idle state. onPageScrolled
     * measures each delta from it.
     */
    int mLastScrollX;

    @Override
    protected void onResume() {
        super.onResume();

        // Resume reaches every cached view, including views that are not attached right now.
        if (mCacheViews != null) {
            for (WallpaperDetailPageView v : (ArrayList<WallpaperDetailPageView>) mCacheViews) {
                v.onResume();
            }
        }
    }

    /**
     * Watches touches before the view tree sees them. Every event is still passed to super, so
     * counting a click never consumes the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            recordClick = true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            recordClick = false;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (recordClick) {
                recordClick = false;
                int xRaw = (int) ev.getRawX();
                int yRaw = (int) ev.getRawY();
                // The icon's bounds are measured again on each click because the current page and
                // its layout may have changed since the last one.
                updateClcikViewRect(); //更新trigger view的位置信息
                if (triggerViewRect.contains(xRaw, yRaw)) {
                    // 点击了trigger view
                    BussinessAnalytics.submitClickEvent(getApplicationContext(), 41010003, 41010023, 0, 1, 2);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Measures the current page's trigger icon in screen coordinates so it can be compared with
     * raw touch coordinates. A hidden icon gives an empty rect, which contains no point, so no
     * click is counted.
     */
    private void updateClcikViewRect() {
        if (mViewPager != null) {
            WallpaperDetailPageView pageView = getViewByPosition(mViewPager.getCurrentItem());
            if (mViewPager != null) {
                View triggerView = pageView.findViewById(R.id.trigger_icon);
                if (triggerView != null) {
                    if (triggerView.getVisibility() == View.VISIBLE) {
                        triggerView.getLocationOnScreen(loc);
                        triggerViewRect.left = loc[0];
                        triggerViewRect.top = loc[1];

                        triggerViewRect.right = triggerViewRect.left + triggerView.getWidth();
                        triggerViewRect.bottom = triggerViewRect.top + triggerView.getHeight();
                    } else {
                        triggerViewRect.left = 0;
                        triggerViewRect.top = 0;
                        triggerViewRect.right = 0;
                        triggerViewRect.bottom = 0;
                    }
                }
            }
        }
    }

    /**
     * ViewPager adapter
     */
    class ViewPagerAdapter extends PagerAdapter {

        private int mDataCount;

        public ViewPagerAdapter(int dCount) {
            this.mDataCount = dCount;
        }

        /**
         * Reuses the cached view for this position instead of inflating a new one, and subscribes
         * it to scroll events while it is attached. Its content is not bound here but in
         * onPageSelected.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WallpaperDetailPageView view = getViewByPosition(position);
            view.setPosition(position);
            container.addView(view);
            mInternalOnScrollLister.addOnViewPagerScrollListener(view);

            return view;
        }

        /**
         * A count of 1 means single-item mode, where the wallpaper comes from the intent extra.
         * Otherwise it is taken from the pool by position.
         */
        Wallpaper getWallpaper(int position) {
            return mDataCount == 1 ? (Wallpaper) getIntent().getSerializableExtra("wallpaper") :
                    WallpaperPool.get().poll(position);
        }

        /**
         * Undoes instantiateItem for the view that the position maps to in the cache: the view is
         * destroyed, detached and unsubscribed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            WallpaperDetailPageView view = getViewByPosition(position);
            view.onDestroy();
            container.removeView(view);
            mInternalOnScrollLister.removeOnViewPagerScrollListener(view);
        }

        @Override
        public int getCount() {
            return mDataCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == o;
        }

        /**
         * Destroys every cached view, attached or not, and empties the cache. Only onDestroy calls
         * it.
         */
        public void recycle() {

            for (WallpaperDetailPageView v : (ArrayList<WallpaperDetailPageView>) mCacheViews) {
                v.onDestroy();
            }
            mCacheViews.clear();
        }
    }

    /**
     * ViewPager slide listener
     */
    class WallpaperPageOnScrollListener implements ViewPager.OnPageChangeListener {

        private ViewPager mViewPager;
        /**
         * Page views currently attached; the scroll callbacks below are sent to them.
         */
        private ArrayList mScrollListeners;
        private int mDataCount;

        WallpaperPageOnScrollListener(ViewPager viewPager, int dCount) {
            mViewPager = viewPager;
            mScrollListeners = new ArrayList();
            this.mDataCount = dCount;
        }

        /**
         * Duplicates are ignored, so a view that is instantiated again while still registered is
         * called only once per event.
         */
        public void addOnViewPagerScrollListener(OnViewPagerScrollListener listener) {
            if (!mScrollListeners.contains(listener)) {
                mScrollListeners.add(listener);
            }
        }

        public void removeOnViewPagerScrollListener(OnViewPagerScrollListener listener) {
            mScrollListeners.remove(listener);
        }

        /**
         * @param position                当前item索引位置
         * @param positionOffset          item偏移量百分比
         * @param positionOffsetPixels    item偏移的像素数
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // dx is the change in the pager's scrollX since the last callback. For example, 1080
            // to 1150 gives dx 70 and direction 2, and 1080 to 1000 gives -80 and direction 1.
            int direction;
            int x = mLastScrollX;

            int curX = mViewPager.getScrollX();
            int dx = curX - x;
            mLastScrollX = curX;

            // 2：向右滚动（scrollX 增大），1：其余情况
            if (dx > 0) {
                direction = 2;
            } else {
                direction = 1;
            }
            for (Object listener : mScrollListeners) {
                ((OnViewPagerScrollListener) listener).onScroll(dx, position, positionOffset, positionOffsetPixels, direction);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Records the position for the exit event. Because views are shared across positions,
            // the wallpaper is bound to the view here, on selection, and not when the page is
            // instantiated.
            mLastPosition = position;
            WallpaperDetailPageView v = getViewByPosition(position);
            Wallpaper wp = mPagerAdapter.getWallpaper(position);
            v.init(wp);
            //设置原图下载地址
            if (wp != null && !TextUtils.isEmpty(wp.urlOfDownload)) {
                v.setOriginalDownloadUrl(wp.urlOfDownload);
            }

            int newPosition = position == mViewPager.getAdapter().getCount() - 1 ? 1 : 0;
            HiAnalytics.submitEvent(WallpaperDetailActivity.this, 68100605, String.valueOf(newPosition));/*滑动壁纸详情页：1：滑到最后一页 0：其他*/
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // mScrolling is true only while the user drags; settling and idle both clear it.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mScrolling = true;
            } else {
                mScrolling = false;
            }
            // state有3种值，0表示空闲，1表示拖动中，2表示惯性滑动中
            if (state == 0) {
                Log.e("wallpaper", "onPageScrollStateChanged:" + mViewPager.getScrollX());
                // When scrolling stops, the scroll baseline is reset to the resting offset, and
                // each registered page is told which item the pager settled on.
                mLastScrollX = mViewPager.getScrollX();
                for (Object listener : mScrollListeners) {
                    ((OnViewPagerScrollListener) listener).onScrollStop(mViewPager.getCurrentItem());
                }
            }
        }
    }
}
