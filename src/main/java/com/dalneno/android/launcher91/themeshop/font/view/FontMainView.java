/*
 * Hosts the font shop page: a view pager whose pages come from TSViewFactory, plus an action bar
 * for search and local resources. After inflation, onFinishInflate builds the single page (the tab
 * list is cut to its first title and the tab strip is hidden), wires the action bar, then
 * subscribes to RxBus events keyed by the host context's class name. Those events restore a scroll
 * position after a detail screen closes, reload a page on request, and clear the red badge.
 * Lifecycle callbacks from ITabPage are forwarded to every page, and onDestroy drops the
 * subscriptions and the wallpaper cache.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSLocalResourceActivity;
import com.dalneno.android.launcher91.themeshop.activity.TSSearchActivity;
import com.dalneno.android.launcher91.themeshop.cache.CacheAware;
import com.dalneno.android.launcher91.themeshop.cache.WallpaperCache;
import com.dalneno.android.launcher91.themeshop.util.SPUtils;
import com.dalneno.android.launcher91.themeshop.view.ITabPage;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.TSViewFactory;
import com.dalneno.android.launcher91.themeshop.view.TabPageContainerView;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerTabV4;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerV4;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;
import com.nd.hilauncherdev.framework.view.RedNotView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 字体主页
 */
public class FontMainView extends RelativeLayout implements ITabPage {

    /**
     * Pager position that onRightMenuClick maps to the "locker" type and that onPageSelected
     * reports with an analytics event.
     */
    public static final int TAB_LOCKER_INDEX = 1;

    /**
     * Inflates the font layout into the container, stretches its root to fill it, and registers
     * that root with the container; the inflated root is expected to be this class.
     */
    public static void addIn(Context context, TabPageContainerView container) {
        View.inflate(context, R.layout.view_ts_font_main, container);
        View rootView = container.findViewById(R.id.view_ts_font_main_root);
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.registerView(rootView);
    }

    /**
     * tab
     */
    private ViewPagerTabV4 mTab;

    ViewPagerV4 mViewPager;

    /**
     * One page per tab title, in tab order; the adapter, the page listener and every lifecycle
     * method index into or loop over this list, so it must be filled before the adapter is set.
     */
    final ArrayList<TSPageView> mViewContainer = new ArrayList<TSPageView>();

    public FontMainView(Context context) {
        super(context);
    }

    public FontMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scroll position reported by FONT_DETAIL_EXIT; -1 means nothing to restore, and onResume sets
     * it back to -1 after one use.
     */
    int mLastPosition = -1;

    /**
     * Selected pager index, updated on page change and clamped by show before it is applied.
     */
    int currentTab = 0;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The pager, the tab and the page list are set up before the action bar, because
        // initViewPager needs mTab and mViewPager.
        mViewPager = (ViewPagerV4) findViewById(R.id.view_ts_font_main_viewpager);
        mTab = (ViewPagerTabV4) findViewById(R.id.view_ts_font_main_tab);
        String[] tabs = getResources().getStringArray(R.array.ts_discover_view_pager_tab);
        //隐藏tab栏
        mTab.setVisibility(GONE);
        //取第一位元素
        tabs = Arrays.copyOf(tabs, 1);
        mTab.addTitle(tabs);
        mTab.setViewpager(mViewPager);
        mViewPager.setPageTab(mTab);
        initViewPager(tabs);
        themeActionBar = (ThemeActionBar) findViewById(R.id.view_ts_font_main_action_bar);
        themeActionBar.failInputTextView();

        // The badge flag defaults to true, so the red dot shows until a local-resource click
        // stores false.
        Boolean localRedNotice = (Boolean) SPUtils.getData(getContext(),"personality_config", "ACTION_BAR_LOCAL_RED_NOTICE",true);
        if (localRedNotice) {
            RedNotView mMenuRed = new RedNotView(getContext());
            mMenuRed.setTargetView(themeActionBar.getMenuRightView());
            mMenuRed.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            mMenuRed.show();
        }

        // Listener for the action bar: the input opens the search screen, and the right menu opens
        // local resources for the current page.
        themeActionBar.setActionBarListener(new SimpleActionBarListener() {
            @Override
            public void onInputClick(Editable text) {
                super.onInputClick(text);
                Intent intent = new Intent(getContext(), TSSearchActivity.class);
                // NEW_TASK lets the start succeed even when getContext() is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivitySafely(getContext(), intent);
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                Intent intent = new Intent(getContext(), TSLocalResourceActivity.class);
                // Position 0 sends type "font", TAB_LOCKER_INDEX sends "locker", and any other
                // position sends no type extra.
                int pos = mViewPager.getCurrentItem();

                //目前只添加字体和锁屏信息，根据本地资源类型来跳转不同的本地资源页面
                if(pos == 0) {
                    intent.putExtra("type", "font");
                } else if(pos == TAB_LOCKER_INDEX) {
                    intent.putExtra("type", "locker");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);

                // The event is posted only while the flag is still true, so once the badge is
                // cleared, later clicks post nothing.
                Boolean mRedNotice = (Boolean) SPUtils.getData(getContext(),"personality_config", "ACTION_BAR_LOCAL_RED_NOTICE",true);
                if (mRedNotice) {
                    RxBusHolder.getInstance().post(RxEvent.LOCAL_CLICK);
                }
            }
        });

        // Both subscription sets register under the same key that onDestroy removes.
        initEventBus();
        initRxBus();
    }

    ThemeActionBar themeActionBar;

    /**
     * On LOCAL_CLICK, scans the siblings of the right menu view, where the badge was attached,
     * hides each RedNotView and stores false so the badge is not shown after the next inflate.
     */
    private void initRxBus() {
        Subscription localClickSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {
            @Override
            public void call(RxEvent rxEvent) {
                if(rxEvent == RxEvent.LOCAL_CLICK) {
                    //点击本地小点点消失，并更新SP值
                    ViewGroup mMenuView = (ViewGroup) themeActionBar.getMenuRightView().getParent();
                    if (mMenuView != null) {
                        for (int i = 0; i < mMenuView.getChildCount(); i++) {
                            View mBadgeView = mMenuView.getChildAt(i);
                            if (mBadgeView instanceof RedNotView) {
                                ((RedNotView) mBadgeView).hide();
                                SPUtils.putData(getContext(), "personality_config", "ACTION_BAR_LOCAL_RED_NOTICE", false);
                            }
                        }
                    }
                }
            }
        });
        // Registering under the host context's simple class name lets onDestroy remove every
        // subscription of this screen with one call.
        RxSubscriptionManager.getInstance().addSubscription(getContext().getClass().getSimpleName(), localClickSubscription);
    }

    /**
     * Feeds CacheAware objects into WallpaperCache, and handles font events. FONT_DETAIL_EXIT
     * stores a position that onResume will scroll to. FONT_REFRESH_LIST reloads the page at the
     * given index.
     */
    private void initEventBus() {
        Subscription cacheAwareSubscription = RxBusHolder.getInstance().toObservable(CacheAware.class).subscribe(new Action1<CacheAware>() {
            @Override
            public void call(CacheAware cacheAware) {
                if (null != cacheAware) {
                    WallpaperCache.get().cache(cacheAware);
                }
            }
        });
        Subscription eventSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {
            @Override
            public void call(RxEvent rxEvent) {
                if (rxEvent == RxEvent.FONT_DETAIL_EXIT) {
                    mLastPosition = rxEvent.value();
                } else if (rxEvent == RxEvent.FONT_REFRESH_LIST) {
                    int position = rxEvent.value();
                    // The index must lie within the page list: with one page, value 0 reloads it
                    // and value 1 is ignored.
                    if (position >= 0 && position <= mViewContainer.size() - 1) {
                        TSPageView tsView = mViewContainer.get(position);
                        if (null != tsView) {
                            tsView.initData();
                        }
                    }
                }
            }
        });

        RxSubscriptionManager.getInstance().addSubscription(getContext().getClass().getSimpleName(), cacheAwareSubscription);
        RxSubscriptionManager.getInstance().addSubscription(getContext().getClass().getSimpleName(), eventSubscription);
    }

    /**
     * Creates one page per title and gives each page its index as type, then attaches an adapter
     * that serves those same instances.
     */
    private void initViewPager(String[] tabs) {
        for (int i = 0; i < tabs.length; i++) {
            TSPageView pagerView = TSViewFactory.getFontMainTabView(getContext(), i);
            pagerView.setType(i);
            mViewContainer.add(pagerView);
        }
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public CharSequence getPageTitle(int position) {
                return null;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TSPageView view = mViewContainer.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViewContainer.get(position));
            }

            @Override
            public int getCount() {
                return mViewContainer.size();
            }
        };

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                IViewPager ivp = (IViewPager) mViewContainer.get(position);
                if (!ivp.hasLoaded()) {
                    ivp.initData();
                    //锁屏的统计数据
                    if (TAB_LOCKER_INDEX == position) {
                        //锁屏tab曝光率
                        HiAnalytics.submitEvent(getContext(), 61700602, "6");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(pagerAdapter);
        // The initial page is loaded here rather than through onPageSelected, because setting the
        // item that is already current reports no page change.
        initCurrentTab(currentTab);
    }

    private void initCurrentTab(int curTab) {
        mTab.setInitTab(curTab);
        mViewPager.setCurrentItem(curTab);
        IViewPager ivp = (IViewPager) mViewContainer.get(curTab);
        if (!ivp.hasLoaded()) {
            ivp.initData();
        }
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public String getIdentity() {
        return "discover";
    }

    @Override
    public void show(Object obj) {
        if (obj instanceof Integer) {
            currentTab = (Integer) obj;
        }
        if (currentTab < 0) {
            currentTab = 0;
        }
        if (mTab != null && mTab.length() > 0 && currentTab >= mTab.length()) {
            currentTab = 0;
        }
        setVisibility(VISIBLE);
        if (mViewPager.getCurrentItem() != currentTab) {
            initCurrentTab(currentTab);
        }
        for (TSPageView v : mViewContainer) {
            v.show(obj);
        }
    }

    @Override
    public void hide() {
        // INVISIBLE, not GONE, so the view keeps its layout size while hidden.
        setVisibility(INVISIBLE);
        for (TSPageView v : mViewContainer) {
            v.hide();
        }
    }

    @Override
    public void scroll2Position(int position) {

    }

    @Override
    public void onResume() {
        for (TSPageView v : mViewContainer) {
            v.onResume();
        }
        // Only a positive position is restored, and only on the page that is current now; the
        // value is then reset so it is applied just once.
        if (mLastPosition > 0) {
            int lastPositon = mLastPosition;
            TSPageView tsPageView = mViewContainer.get(mViewPager.getCurrentItem());
            tsPageView.scroll2Position(lastPositon);
            mLastPosition = -1;
        }
    }

    @Override
    public void onStop() {
        for (TSPageView v : mViewContainer) {
            v.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (TSPageView v : mViewContainer) {
            v.onDestroy();
        }
        // Clears the cache filled by the CacheAware subscription, then drops all subscriptions
        // registered under this context's key.
        WallpaperCache.get().clear();
        RxSubscriptionManager.getInstance().removeSubscription(getContext().getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        for (TSPageView v : mViewContainer) {
            v.onPause();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (TSPageView pv : mViewContainer) {
            pv.onNewIntent(intent);
        }
    }

    @Override
    public void onNetworkChanged(int networkState) {
        for (TSPageView v : mViewContainer) {
            v.onNetworkChanged(networkState);
        }
    }
}
