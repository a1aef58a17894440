/*
 * Top-level lockscreen tab of the shop. It hosts a ViewPager of TSPageViews, one for each title in
 * the ts_ls_view_pager_tab array, and an action bar whose search box opens TSSearchActivity and
 * whose right menu opens TSLocalResourceActivity. Each page loads its data the first time it
 * becomes current, either at setup or through the page-change listener. Lifecycle, visibility,
 * intent and network calls arriving through ITabPage are passed on to every page. A red badge on
 * the right menu shows while a stored preference flag is true, and an RxBus LOCAL_CLICK event
 * hides it and clears the flag; that subscription lasts until onDestroy.
 */
package com.dalneno.android.launcher91.themeshop.lockscreen.view;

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
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Subscription;
import rx.functions.Action1;

public class LSMainView extends RelativeLayout implements ITabPage {

    /**
     * Holds the TSPageViews in tab order; index i is both the pager position and the type given to
     * that page.
     */
    final ArrayList mViewContainer = new ArrayList();
    private ViewPagerV4 mViewPager;
    private ViewPagerTabV4 mTab;
    /**
     * A value above 0 makes onResume scroll the current page to that position once, after which it
     * is reset to -1.
     */
    private int mLastPosition = -1;
    ThemeActionBar themeActionBar;
    private Subscription mRxSubscription;

    public LSMainView(Context context) {
        super(context);
    }

    public LSMainView(Context context, AttributeSet atts) {
        super(context,atts);
    }

    public LSMainView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
    }

    /**
     * Inflates the layout into the container, makes its root fill the parent and registers it with
     * the container.
     */
    public static void addIn(Context context, TabPageContainerView parent) {
        View.inflate(context, R.layout.view_ts_ls_main, parent);
        View view = parent.findViewById(R.id.view_ts_ls_main_root);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.registerView(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewPager = (ViewPagerV4) findViewById(R.id.view_ts_ls_main_viewpager);
        mTab = (ViewPagerTabV4) findViewById(R.id.view_ts_ls_main_tab);
        String[] titles = getResources().getStringArray(R.array.ts_ls_view_pager_tab);
        mTab.addTitle(titles);
        mTab.setViewpager(mViewPager);
        mViewPager.setPageTab(mTab);
        // The titles array decides how many pages initViewPager builds.
        initViewPager(titles);

        themeActionBar = (ThemeActionBar) findViewById(R.id.view_ts_ls_main_action_bar);

        themeActionBar.failInputTextView();

        // The flag defaults to true, so the badge appears until the right menu has been tapped
        // once.
        boolean isLocalRedNot = (Boolean) SPUtils.getData(getContext(), "personality_config", "ACTION_BAR_LOCAL_RED_NOTICE", true);
        if(isLocalRedNot){
            RedNotView redNot = new RedNotView(getContext());
            redNot.setTargetView(themeActionBar.getMenuRightView());
            redNot.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
            redNot.show();
        }

        themeActionBar.setActionBarListener(new SimpleActionBarListener(){

            @Override
            public void onInputClick(Editable mEditable) {
                super.onInputClick(mEditable);
                Intent intent = new Intent(getContext(), TSSearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(getContext(), intent);
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);

                //跳往本地资源页
                Intent intent = new Intent(getContext(), TSLocalResourceActivity.class);
                intent.putExtra("type", "theme");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);

                // The event is posted only while the flag is still true; the subscriber in
                // initRxBus then hides the badge and stores false, so later taps post nothing.
                boolean isLocalRedNot = (Boolean) SPUtils.getData(getContext(), "personality_config", "ACTION_BAR_LOCAL_RED_NOTICE", true);
                if(isLocalRedNot){
                    RxBusHolder.getInstance().post(RxEvent.LOCAL_CLICK);
                }

            }
        });
        // Subscribes last, after themeActionBar has been assigned, because the subscriber reads
        // it.
        initRxBus();
    }

    private void initRxBus(){
        mRxSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {
            @Override
            public void call(RxEvent rxEvent) {
                // Events other than LOCAL_CLICK are ignored.
                if(rxEvent == RxEvent.LOCAL_CLICK){
                    // Every RedNotView among the siblings of the right-menu view is hidden, and
                    // the flag is stored as false for each one found.
                    ViewGroup mViewGroup = ((ViewGroup) themeActionBar.getMenuRightView().getParent());
                    if(mViewGroup!=null){
                        for(int i=0;i<mViewGroup.getChildCount();i++){
                            View mView = mViewGroup.getChildAt(i);
                            if(mView instanceof RedNotView){
                                ((RedNotView) mView).hide();
                                SPUtils.putData(getContext(), "personality_config", "ACTION_BAR_LOCAL_RED_NOTICE", false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Index of the selected tab, updated by page changes and by show(); initViewPager selects it
     * when the pager is first set up, when it is still 0.
     */
    int currentTab = 0;

    private void initViewPager(String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            TSPageView pageView = TSViewFactory.getLSMainTabView(getContext(),i);
            pageView.setType(i);
            mViewContainer.add(pageView);
        }
        PagerAdapter mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewContainer.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the views themselves, so the instantiated object is compared by
                // identity.
                return view == object;
            }

            public CharSequence getPageTitle(int position) {
                return null;
            }

            // Views live in mViewContainer and are only attached and detached here, so each page
            // keeps its state while off screen.
            public Object instantiateItem(ViewGroup container, int position) {
                TSPageView view = (TSPageView) mViewContainer.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) mViewContainer.get(position));
            }
        };

        // Selecting a page starts its first load if it has none, so pages that are never shown
        // never request data.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                currentTab = position;

                IViewPager page = (IViewPager) mViewContainer.get(position);
                if (!page.hasLoaded()) {
                    page.initData();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        mViewPager.setAdapter(mAdapter);

        // Runs after setAdapter so that setCurrentItem has pages to select.
        initCurrentTab(currentTab);

    }

    private void initCurrentTab(int currentTab){
        mTab.setInitTab(currentTab);
        mViewPager.setCurrentItem(currentTab);
        // The load is started here directly rather than relying on onPageSelected; hasLoaded
        // prevents a second load if the listener also runs.
        IViewPager page = (IViewPager) mViewContainer.get(currentTab);
        if (!page.hasLoaded()) {
            page.initData();
        }
    }

    @Override
    public void onPause() {
        for (Iterator it = mViewContainer.iterator(); it.hasNext(); ) {
            TSPageView view = (TSPageView) it.next();
            view.onPause();
        }
    }

    @Override
    public void onResume() {
        for (Iterator it = mViewContainer.iterator(); it.hasNext(); ) {
            TSPageView view = (TSPageView) it.next();
            view.onResume();
        }

        // Position 0 is treated as nothing to restore, the same as -1.
        if (mLastPosition > 0) {
            ((TSPageView) mViewContainer.get(mViewPager.getCurrentItem())).scroll2Position(mLastPosition);
            mLastPosition = -1;
        }
    }

    @Override
    public void onStop() {
        for (Iterator it = mViewContainer.iterator(); it.hasNext(); ) {
            TSPageView view = (TSPageView) it.next();
            view.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (Iterator it = mViewContainer.iterator(); it.hasNext(); ) {
            TSPageView view = (TSPageView) it.next();
            view.onDestroy();
        }
        // Clears the wallpaper cache along with the pages.
        WallpaperCache.get().clear();
        // Subscriptions registered under the host's class name are removed here, and this view's
        // own LOCAL_CLICK subscription is ended separately because this class subscribed it
        // directly.
        RxSubscriptionManager.getInstance().removeSubscription(getContext().getClass().getSimpleName());//移除RX订阅
        if (mRxSubscription != null) {
            mRxSubscription.unsubscribe();
            mRxSubscription = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (Iterator it = mViewContainer.iterator(); it.hasNext(); ) {
            TSPageView view = (TSPageView) it.next();
            view.onNewIntent(intent);
        }

    }

    @Override
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE ? true : false;
    }

    @Override
    public void show(Object o) {
        if (o instanceof Integer) {
            currentTab = (Integer) o;
            // Accepts 0 up to the page count minus one, and anything else falls back to
            // 0. For example, with 2 pages a request for 2 selects 0.
            if (currentTab < 0 || currentTab + 1 > mViewContainer.size()) {
                currentTab = 0;
            }
        }

        setVisibility(View.VISIBLE);
        // The pager is moved only when the requested tab differs, which also skips the direct load
        // for an unchanged tab.
        if (mViewPager.getCurrentItem() != currentTab) {
            initCurrentTab(currentTab);
        }

        for (Iterator it = mViewContainer.iterator(); it.hasNext(); ) {
            TSPageView view = (TSPageView) it.next();
            // Every page receives the original argument, not the clamped index.
            view.show(o);
        }
    }

    @Override
    public void hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        setVisibility(View.INVISIBLE);
        for (Iterator it = mViewContainer.iterator(); it.hasNext(); ) {
            TSPageView view = (TSPageView) it.next();
            view.hide();
        }
    }

    @Override
    public String getIdentity() {
        return "lockscreen";
    }

    @Override
    public void scroll2Position(int position) {
    }

    @Override
    public void onNetworkChanged(int networkType) {
        for (Iterator it = mViewContainer.iterator(); it.hasNext(); ) {
            TSPageView view = (TSPageView) it.next();
            view.onNetworkChanged(networkType);
        }
    }
}
