package com.nd.android.pandahome2.manage.shop;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.activity.TSLoadingActivity;
import com.dalneno.android.launcher91.themeshop.ad.TSADRequest;
import com.dalneno.android.launcher91.themeshop.ad.TSAdCache;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.util.PersonalityGlobal;
import com.dalneno.android.launcher91.themeshop.view.NavigationActionTab;
import com.dalneno.android.launcher91.themeshop.view.TSMainADLayout;
import com.dalneno.android.launcher91.themeshop.view.TSPopupWindow;
import com.dalneno.android.launcher91.themeshop.view.TabPageContainerView;
import com.dalneno.http.Corgi;
import com.dalneno.location.util.LocSP;
import com.google.analytics.tracking.android.EasyTracker;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import rx.Subscription;

/**
 * Theme shop main screen. It has four bottom tabs, a launch ad popup when an ad loads, and a
 * loading screen started on top at launch.
 */
public class ThemeShopMainActivity extends TSBaseActivity {
    private NavigationActionTab navTab;
    TabPageContainerView tabContainer;//处理tab切换

    /**
     * Always one of theme, wallpaper, lockscreen or discover, because selectTab rejects any other
     * tag.
     */
    private String currentTab = "theme";//用于标识当前正在显示的皮肤或壁纸模块
    /**
     * Position inside the tab, taken from the senTab extra and handed to the tab container.
     */
    private int initialTab = 0;
    //二次back时间戳记录
    private long backTimestamp = 0;

    /**
     * Last known connectivity, so NetworkChangeReceiver reacts only to real changes.
     */
    boolean networkAvailable;
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    private boolean destroyed;

    /**
     * Non-null while the ad popup is showing. The back key and the close button both clear it.
     */
    TSPopupWindow adPopup;

    /**
     * OOM events are posted through this handler.
     */
    Handler mainHandler;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ViewUtils.initActivity(this);

        //初始化皮肤商店数据
        PersonalityGlobal.initPersonalityShop(this);
        // Read before the receiver is registered, so the first broadcast is compared against this
        // value.
        networkAvailable = DeviceUtils.isNetworkAvailable(this);//网络状态

        // Entry count for slot 1. finish logs the leave side with 2.
        AdShowConfig.get().logEventCounts(1);
        //是否需要显示开启广告
        loadAd();

        //是否需要显示启动页
        if (shouldShowLoading()) {
            // The loading screen opens over this activity, which keeps setting itself up
            // underneath.
            Intent i = new Intent(this, TSLoadingActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }

        // Created before subscribeRxEvents, because the OOM listener posts to it.
        mainHandler = new AvoidLeakHandler(this);

        importLocalThemes();
        initCountryCode();

        //确定显示哪个module
        String tab = getIntent().getStringExtra("tab");
        initialTab = getIntent().getIntExtra("senTab", 0);
        // Runs before initTabs so the first layout opens on the requested tab. A missing or
        // unknown tag keeps theme.
        selectTab(tab);
        setContentView(R.layout.activity_ts_main);
        initTabs();

        // Registered here and unregistered in onDestroy.
        registerNetworkReceiver();

        HiAnalytics.submitEvent(getApplicationContext(), 65000608);

        // These four page start events are matched by end events in finish.
        BussinessAnalytics.submitPageStartEvent(this, 41020101);
        BussinessAnalytics.submitPageStartEvent(this, 41030101);
        BussinessAnalytics.submitPageStartEvent(this, 41040101);
        BussinessAnalytics.submitPageStartEvent(this, 41020201);

        subscribeRxEvents();
    }

    //事件订阅
    private void subscribeRxEvents() {
        Subscription beBus = RxBusHolder.getInstance().toObservable(RxEvent.class)
                .subscribe(new OomEventListener(this));

        // Stored under this class's simple name. onDestroy removes every subscription, not only
        // this one.
        RxSubscriptionManager.getInstance().addSubscription(getClass().getSimpleName(), beBus);
    }

    //加载开启广告
    private void loadAd() {
        // Slot 1. The popup appears only if an ad actually loads.
        if (AdShowConfig.get().willShowAd(this, 1)) {
            TSADRequest.loadTSMainNativeAd(this, new AdLoadListener(this));
        }
    }

    /**
     * Called from AdLoadListener once the ad arrives. Drags and outside taps are ignored, so only
     * back or the close button closes it.
     */
    final void showAdPopup() {
        adPopup = new TSPopupWindow(this);
        adPopup.setAllowDrag(false);
        //不能点指定区域取消
        adPopup.setAllowClickOutsideDismiss(false);
        adPopup.setBackgroundTransparent(false);

        TSMainADLayout adLayout = (TSMainADLayout) LayoutInflater.from(this).inflate(R.layout.view_ts_main_ad_layout, null);
        adLayout.setOnShowCallback(new AdDismissCallback(this));

        adPopup.show(adLayout, 0, 0, R.style.ADDialogWindowAnim);
    }

    private void registerNetworkReceiver() {
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterNetworkReceiver() {
        unregisterReceiver(networkReceiver);
    }

    private void importLocalThemes() {
        ThreadUtil2.execute(new ThemeImportTask(this));
    }

    //初始化国内外
    private void initCountryCode() {
        //国内外
        String countryCode = LocSP.getInstance(getApplication()).getCountryCode();
        // An empty stored code leaves the Corgi configuration unchanged.
        if (!TextUtils.isEmpty(countryCode)) {
            Corgi.getInstance().getConfiguration().setCountryCode(countryCode);
        }
    }

    //获取tab分类
    private boolean selectTab(String tabTag) {

        // Accepts only the four tab tags. Null, empty or unknown tags leave currentTab as it is
        // and return false.
        if (TextUtils.isEmpty(tabTag) || (!tabTag.equals("theme") && !tabTag.equals("wallpaper")
                && !tabTag.equals("lockscreen") && !tabTag.equals("discover"))) {
            return false;
        }
        currentTab = tabTag;
        return true;
    }

    //初始化底部
    private void initTabs() {
        // The label array and the four drawable pairs must share the order behind
        // updateTabSelection's indexes 0 to 3.
        navTab = (NavigationActionTab) findViewById(R.id.act_main_tab);
        tabContainer = (TabPageContainerView) findViewById(R.id.act_main_container);
        navTab.setTabClickListener(tabContainer);

        //设置支持点击是否双击屏幕动作
        navTab.setTabListenerDoubleClick(true);

        //设置tab默认图片和文字；
        String[] labels = getResources().getStringArray(R.array.ts_nav_bar_labels);
        int[] labelResourceNormal = new int[]{
                R.drawable.ic_nav_tab_theme_normal,
                R.drawable.ic_nav_tab_wp_normal,
                R.drawable.ic_nav_tab_ls_normal,
                R.drawable.ic_nav_tab_font_normal
        };
        int[] labelResourceSelected = new int[]{
                R.drawable.ic_nav_tab_theme_selected,
                R.drawable.ic_nav_tab_wp_selected,
                R.drawable.ic_nav_tab_ls_selected,
                R.drawable.ic_nav_tab_font_selected
        };
        navTab.setTabResource(labels, labelResourceNormal, labelResourceSelected);

        //设置字体颜色
        navTab.setLabelColorSelected(Color.parseColor("#00aeff"));
        navTab.setLabelColorNormal(Color.parseColor("#9ca0a7"));

        updateTabSelection();
    }

    //底部分类逻辑
    private void updateTabSelection() {
        // Does nothing until initTabs has found both views.
        if (tabContainer == null || navTab == null) {
            return;
        }
        if ("theme".equals(currentTab)) {
            navTab.setCurrentTab(0);
        } else if ("wallpaper".equals(currentTab)) {
            navTab.setCurrentTab(1);
        } else if ("lockscreen".equals(currentTab)) {
            navTab.setCurrentTab(2);
        } else if ("discover".equals(currentTab)) {
            navTab.setCurrentTab(3);
        }
        tabContainer.initContent(currentTab, initialTab);
    }

    //是否加敷启动页
    private boolean shouldShowLoading() {
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //监听返回按钮点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //有广告弹窗时先关闭弹窗
            if (adPopup != null) {
                adPopup.dismiss();
                adPopup = null;
            } else {
                // For example, presses at 0 ms and 1500 ms exit, while 0 ms and 2500 ms only show
                // the hint again.
                if (System.currentTimeMillis() - backTimestamp > 2 * 1000) {
                    String tipMsg = String.format(getString(R.string.ts_tip_back_exit), getString(R.string.application_name));
                    ToastUtils.show(getApplicationContext(), tipMsg);
                    backTimestamp = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        // End events and ad leave info are logged on every finish, including the double-back exit.
        super.finish();
        /** 统计  */
        BussinessAnalytics.submitPageEndEvent(this, 41020101);
        BussinessAnalytics.submitPageEndEvent(this, 41030101);
        BussinessAnalytics.submitPageEndEvent(this, 41040101);
        BussinessAnalytics.submitPageEndEvent(this, 41020201);

        //设置广告 离开行为
        AdShowConfig.logLauncherResumeInfo(this, getPackageName(), 2, true);
        AdShowConfig.get().logEventCounts(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabContainer != null) {
            tabContainer.onDestroy();
        }
        unregisterNetworkReceiver();
        TSAdCache.get().clear();

        RxSubscriptionManager.getInstance().removeAll();
        Glide.get(this).clearMemory();
        destroyed = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (tabContainer != null) {
            tabContainer.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
        if (tabContainer != null) {
            tabContainer.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //activity暂停
        if (tabContainer != null) {
            tabContainer.onPause();
        }
    }

    /**
     * 当界面已存在，并调用startactivity的时候将会触发
     **/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing or unknown tab extra keeps the current tab and position. The container gets
        // the intent either way.
        if (selectTab(intent.getStringExtra("tab"))) {
            initialTab = intent.getIntExtra("senTab", 0);
            updateTabSelection();
        }

        if (tabContainer != null) {
            tabContainer.onNewIntent(intent);
        }
    }
}
