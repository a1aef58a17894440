/*
 * Theme shop home tab: an action bar above a four-page ViewPager of recommended, ranking, newest
 * and category pages. A page loads its data only the first time it is shown, either through
 * initCurrentTab or when the user swipes to it. The action bar's search field opens the search
 * screen, and the right menu opens the local resources screen. A badge on the right menu stays
 * until a LOCAL_CLICK event on the Rx bus hides it and stores the dismissal under
 * personality_config.
 */
package com.dalneno.android.launcher91.themeshop.theme.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSLocalResourceActivity;
import com.dalneno.android.launcher91.themeshop.activity.TSSearchActivity;
import com.dalneno.android.launcher91.themeshop.util.SPUtils;
import com.dalneno.android.launcher91.themeshop.view.ITabPage;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.TabPageContainerView;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerTabV4;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerV4;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;
import com.nd.hilauncherdev.framework.view.RedNotView;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class ThemeMainView extends RelativeLayout implements ITabPage{
    private ViewPagerV4 mViewPager;
    private ViewPagerTabV4 mViewPagerTab;
    /**
     * Holds the page views in tab order. It is shared with ThemePagerAdapter, which wraps this
     * same list.
     */
    ArrayList mViewList = new ArrayList<>();
    ThemeActionBar themeActionBar;
    /**
     * Index of the selected tab. show and page swipes update it, and it defaults to 0.
     */
    int currentTab = 0;
    private Subscription mRxSubscription;

    public ThemeMainView(Context context) {
        super(context);
    }

    public ThemeMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isVisible() {
        return getVisibility()==View.VISIBLE;
    }

    @Override
    public void show(Object obj) {
        // The tab index comes from an Integer argument. Any other object keeps the previous
        // currentTab. Out-of-range values fall back to 0: with 4 pages, 0..3 are kept and 4
        // becomes 0.
        if (obj instanceof Integer) {
            currentTab = (int) obj;
            int viewCount = mViewList.size();
            if (currentTab < 0 || currentTab + 1 > viewCount) {
                currentTab = 0;
            }
        }
        setVisibility(View.VISIBLE);
        // Skips re-selecting the tab when the pager already shows it, which avoids a redundant
        // setCurrentItem call and data check.
        if(mViewPager.getCurrentItem() != currentTab) {
            initCurrentTab(currentTab);
        }
    }

    @Override
    public void hide() {
        // INVISIBLE rather than GONE, so the view keeps its place in the layout while hidden.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // The field is cleared after unsubscribing, so repeated onDestroy calls do nothing.
        if (mRxSubscription != null) {
            mRxSubscription.unsubscribe();
            mRxSubscription = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getIdentity() {
        return "theme";
    }

    @Override
    public void scroll2Position(int position) {

    }

    /**
     * Inflates the theme layout into the container, makes its root fill the container, and
     * registers it there as a tab page.
     */
    public static void addIn(Context context, TabPageContainerView home) {
        View.inflate(context, R.layout.view_ts_theme_main, home);
        View parent = home.findViewById(R.id.view_ts_theme_main_root);
        parent.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        home.registerView(parent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        themeActionBar = (ThemeActionBar)findViewById(R.id.ts_theme_action_bar);
        themeActionBar.failInputTextView();

        // The badge flag defaults to true, so the badge shows until a LOCAL_CLICK event has stored
        // false.
        Boolean hasRedPoint = (Boolean)SPUtils.getData(getContext(), "personality_config", "ACTION_BAR_LOCAL_RED_NOTICE", true);
        if(hasRedPoint){
            RedNotView rednot = new RedNotView(getContext());
            rednot.setTargetView(themeActionBar.getMenuRightView());
            rednot.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            rednot.show();
        }

        themeActionBar.setActionBarListener(new SimpleActionBarListener(){
            @Override
            public void onInputClick(Editable editable) {
                super.onInputClick(editable);
                Intent intent = new Intent(getContext(),TSSearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(getContext(),intent);
                ((Activity)getContext()).overridePendingTransition(R.anim.ts_anim_enter_from_bottom, 0);
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                Intent intent = new Intent(getContext(), TSLocalResourceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);

                // The event is posted only while the badge is still pending, so the
                // hide-and-persist step in initRxBus runs at most until the flag is false.
                Boolean hasRedPoint = (Boolean)SPUtils.getData(getContext(), "personality_config", "ACTION_BAR_LOCAL_RED_NOTICE", true);
                if(hasRedPoint) {
                    RxBusHolder.getInstance().post(RxEvent.LOCAL_CLICK);
                }
            }
        });

        mViewPagerTab = (ViewPagerTabV4)findViewById(R.id.ts_theme_viewpager_tab);
        mViewPager = (ViewPagerV4)findViewById(R.id.ts_theme_viewpager);
        // The page list has to be filled before the adapter and the offscreen limit are set,
        // because both read it.
        createViewList(getContext());
        ThemePagerAdapter adapter = new ThemePagerAdapter(mViewList);
        mViewPager.setAdapter(adapter);
        // With the limit set to the page count (4), every page stays attached, and the pager never
        // destroys or rebuilds a page view while swiping.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentTab in step with swipes and loads a page the first time it is
                // selected.
                currentTab = position;
                IViewPager view = (IViewPager)mViewList.get(position);
                if (!view.hasLoaded()) {
                    view.initData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        String[] tabName = getResources().getStringArray(R.array.ts_theme_view_pager_tab);
        // Titles are paired with pages by position, so the string array order must follow
        // createViewList.
        mViewPagerTab.addTitle(tabName);
        mViewPagerTab.setViewpager(mViewPager);
        mViewPager.setPageTab(mViewPagerTab);

        // Opens on currentTab, which is 0 unless show ran earlier with another index.
        initCurrentTab(currentTab);

        // Called last, after themeActionBar is assigned, because the handler reads the right menu
        // view.
        initRxBus();
    }


    private void initRxBus() {
        mRxSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {
            @Override
            public void call(RxEvent rxEvent) {
                if (rxEvent == RxEvent.LOCAL_CLICK) {
                    // Searches the siblings of the right menu view for RedNotView badges. Each
                    // badge found is hidden, and the flag is stored as false so onFinishInflate no
                    // longer adds one.
                    ViewGroup g = (ViewGroup)themeActionBar.getMenuRightView().getParent();
                    if(g != null){
                        for(int i = 0; i < g.getChildCount(); i++){
                            View v = g.getChildAt(i);
                            if(v instanceof RedNotView){
                                RedNotView rednot = (RedNotView)v;
                                rednot.hide();
                                SPUtils.putData(getContext(), "personality_config", "ACTION_BAR_LOCAL_RED_NOTICE", false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. It moves the tab indicator and the pager
     * together, then loads the page's data if it has none yet.
     */
    private void initCurrentTab(int currentTab) {
        mViewPagerTab.setInitTab(currentTab);
        mViewPager.setCurrentItem(currentTab);
        IViewPager view = (IViewPager)mViewList.get(currentTab);
        if (!view.hasLoaded()) {
            view.initData();
        }
    }

    /**
     * Insertion order sets each page's tab index: recommend 0, ranking 1, newest 2, category 3.
     * Each layout is inflated without a parent, and the pager adapter attaches it later.
     */
    private void createViewList(Context context) {
        mViewList.clear();
        TSPageView recommendView = (TSPageView)LayoutInflater.from(getContext()).inflate(R.layout.view_ts_theme_recomment, null);
        TSPageView rankingView = (TSPageView)LayoutInflater.from(getContext()).inflate(R.layout.view_ts_theme_ranking, null);
        TSPageView newestView = (TSPageView)LayoutInflater.from(getContext()).inflate(R.layout.view_ts_theme_newest, null);
        TSPageView categoryView = (TSPageView)LayoutInflater.from(getContext()).inflate(R.layout.view_ts_theme_category, null);
        mViewList.add(recommendView);
        mViewList.add(rankingView);
        mViewList.add(newestView);
        mViewList.add(categoryView);
    }

    @Override
    public void onNetworkChanged(int type) {
        // Passes the network type on to all four pages, including those that have never loaded
        // data.
        for(TSPageView v : (ArrayList<TSPageView>)mViewList){
            v.onNetworkChanged(type);
        }
    }

    public class ThemePagerAdapter extends PagerAdapter{
        public List mData;

        public ThemePagerAdapter(ArrayList data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position is wrapped by the list size, so with 4 pages, position 5 maps to page
            // 1.
            int p = position%mData.size();
            View v = (View)mData.get(p);
            // Each page is a single reused view, so it must be detached from any earlier parent
            // before addView, which fails for a view that already has one.
            if( v.getParent() != null) {
                container.removeView(v);
            }
            container.addView(v);
            return mData.get(p);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view only from the container. It stays in mData, so the next
            // instantiateItem call reuses the same instance.
            container.removeView((View) object);
        }
    }
}
