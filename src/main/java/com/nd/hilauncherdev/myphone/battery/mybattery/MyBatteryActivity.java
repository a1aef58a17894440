/*
 * The main battery screen: a pager of three pages (patterns and timed switches, a chart page, and
 * details with time lists) plus management and protection layouts sized to the screen. onCreate
 * registers the data-change receiver and creates the observers, builds the tab container, adds the
 * pages in pager order, picks the first tab, starts background loads and starts BatteryService.
 * onStart registers the battery-state receiver and four settings observers once. onDestroy
 * unregisters them and resets the static reclaimed flags and currentBatteryData. Refreshes run as
 * ThreadUtil2 background tasks that receive this activity.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneTabContainer;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.battery.PatternManager;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppListItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.BluetoothItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.BrightnessItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.CustomerAppItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.GpsItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.NetItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.ScreenTimeoutItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.SyncItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.item.WifiItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.KillProcessManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryFrameView;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryManageLayout;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryPortectLayout;
import com.nd.hilauncherdev.observer.BrightnessModeObserver;
import com.nd.hilauncherdev.observer.BrightnessObserver;
import com.nd.hilauncherdev.observer.MobileDataObserver;
import com.nd.hilauncherdev.observer.ScreenTimeoutObserver;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InlinedApi")
public class MyBatteryActivity extends HiActivity {

    public static final String EXTRA_SELECTED_INIT_TAB = "selectedInitTabNum";
    public static final String EXTRA_FROM_NOTIFY = "from_notify";

    public static final String ACTION_SD_DATA_CHANGE = "com.mybattery.SD_DATA_CHANGE";//数据更变广播
    public static final String ACTION_TIME_SWITCH_DATA_CHANGE = "com.mybattery.TIME_SWITCH_DATA_CHANGE";//定时开关数据变动广播

    ListView detailList;
    ListView timeList;
    /**
     * Static, so it outlives any one instance; onDestroy clears it.
     */
    public static AppListItem currentBatteryData;
    List pageViews;
    PatternListAdapter usageAdapter;
    BatteryAppListAdapter batteryAdapter;

    private LayoutInflater inflater;

    private MyphoneTabContainer tabContainer;
    private MyPhoneViewPagerTab viewPagerTab;
    private MyPhoneViewPager viewPager;

    View usagePage;
    private ListView usageList;
    List usageItems = new ArrayList();
    List statusItems = new ArrayList();

    BatteryLevelAdapter timeAdapter;

    boolean paused;

    Context appContext;
    View detailContainer;
    private View detailView;
    FooterView usageFooter;

    boolean initialized = false;

    MyBatteryFrameView frameView;

    KillProcessManager batteryMonitor;

    TimeSwitchAdapter statusAdapter;
    private ListView statusList;
    FooterView statusFooter;

    boolean visible;

    private static final int CODE_1 = 1;
    private static final int CODE_2 = 2;
    private static final int CODE_3 = 3;
    private static final int CODE_4 = 4;
    private static final int CODE_5 = 5;

    View statusEmptyView;

    List pageLists;

    FooterView detailFooter;


    private BrightnessObserver brightnessObserver;// 亮度
    private BrightnessModeObserver brightnessModeObserver;//亮度模式
    private ScreenTimeoutObserver timeoutObserver;//锁屏时间
    private MobileDataObserver mobileDataObserver;//移动网络
    /**
     * Set in onStart so that a later onStart does not register the receiver and observers a second
     * time.
     */
    private boolean observersRegistered;

    /**
     * Registered in setupReceivers and unregistered in onDestroy.
     */
    private BroadcastReceiver dataChangeReceiver = new MyBatteryReceiver(this);

    View manageView;
    MyBatteryManageLayout manageLayout;

    View portectView;
    MyBatteryPortectLayout portectLayout;

    /**
     * Called from onWindowFocusChanged when the bluetooth state has changed.
     */
    final void reloadData() {
        ThreadUtil2.runInBackground(new MyBatteryRefreshTask(this));
    }

    Handler delayHandler = new MyBatteryActivityHandler(this);
    /**
     * Shared by the four settings observers made in setupReceivers.
     */
    private Handler observerHandler = new ObserverHandler(this);

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        HiAnalytics.submitEvent(this, 61701101, "4");
        //初使化变量和Receiver
        setupReceivers();

        tabContainer = new MyphoneTabContainer(this);
        setContentView(tabContainer);
        // The three tab titles match, in order, the pages that initPages adds, so tab index and
        // page index are the same.
        tabContainer.initTabContainer(null, getString(2131297066), null, new String[]{ getString(2131296992), getString(2131296991), getString(2131296993)});
        tabContainer.setUsedAsSecondTitle();
        viewPagerTab = tabContainer.getViewPagerTab();
        viewPager = tabContainer.getViewPager();
        tabContainer.setMenuVisibility(View.VISIBLE);
        tabContainer.setMenuImageResource(2130837948);
        tabContainer.setMenuListener(new OpenSettingClickListener(this));

        // Uses inflater and appContext, which setupReceivers sets, so it must run after that call.
        adjustLayoutHeights();

        initialized = true;

        // Pages are added in the order usage, chart, detail, which gives the screen indexes 0, 1
        // and 2 that initTabSelection and onResume use.
        initPages();

        // 页面初始化选择
        initTabSelection();

        // 载入数据
        loadAllData();

        tabContainer.setGoBackListener(new FinishActivityClickListener(this));

        // 启动耗电检测Service
        Intent lowHitIntent = new Intent(appContext, BatteryService.class);
        // startService on a service that is already running only delivers another start command,
        // so reopening the screen does not start a second instance.
        appContext.startService(lowHitIntent);

        showLowBatteryTip();
    }

    /**
     * The tip appears only when the device is below API 18, rooted, and the "is_not_message" flag
     * is still false. The message's three format slots all receive the same red span, which
     * Html.fromHtml renders in color.
     */
    private void showLowBatteryTip() {
        if (com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager.isAtLeastApi18()) {
            return;
        }
        if (!DeviceUtils.isRooted()) {
            return;
        }
        boolean isNotShow = BatterySettings.getInstance(appContext).getBoolean("is_not_message", false);
        if (!isNotShow) {
            String message = getString(2131296878);
            String red = "<font color=\"red\">" + getString(2131296879) + "</font>";
            message = String.format(message, red, red, red);
            ViewFactory.createTitledDialogWithButtons(appContext, -1, getString(2131296495), Html
                    .fromHtml(message), getText(2131296459), appContext.getText(2131296484),
                    new BatteryTipConfirmListener(this), new DismissMessageClickListener(this)).show();
        }
    }

    /**
     * 页面初始化选择
     */
    private void initTabSelection() {
        // The default tab is 1. Coming from a notification, or a current pattern with id 1, forces
        // tab 0; for example selectedInitTabNum 2 with from_notify true gives 0. If the pattern
        // query throws, the choice made so far stays.
        int initTabNum = getIntent().getIntExtra(EXTRA_SELECTED_INIT_TAB, 1);
        boolean isFromNotify = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFY, false);
        if (isFromNotify){
            initTabNum = 0;
        }
        try {
            PatternManager patternManager = new PatternManager(appContext);
            Pattern currentPattern = patternManager.queryCurrentPattern(false);
            if (currentPattern != null && currentPattern.id == 1){
                initTabNum = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager and the tab strip get the same index, so the highlighted tab matches the page
        // shown.
        viewPager.setInitTab(initTabNum);
        viewPagerTab.setInitTab(initTabNum);
    }


    /**
     * 初使化变量Receiver
     */
	private void setupReceivers() {
        // Must come before setContentView, which onCreate calls only after this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // appContext is the activity itself, so receivers registered through it can be
        // unregistered with this.unregisterReceiver in onDestroy.
        appContext = this;
        inflater = LayoutInflater.from(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SD_DATA_CHANGE);
        filter.addAction(ACTION_TIME_SWITCH_DATA_CHANGE);
        filter.addAction("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast");
        // ACTION_BATTERY_CHANGED is sticky, so the receiver also gets the last battery intent as
        // soon as it is registered.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction("Filter_Battery_Change");
        registerReceiver(dataChangeReceiver, filter);

        // The manager is a shared singleton; createIntentFilter must run here because onStart
        // registers batteryStateReceiver with getIntentFilter.
        if (batteryMonitor == null) {
            batteryMonitor = KillProcessManager.getInstance();
        }

        // Only created here; registration waits for onStart.
        brightnessObserver = new BrightnessObserver(observerHandler);
        brightnessModeObserver = new BrightnessModeObserver(
                observerHandler);
        timeoutObserver = new ScreenTimeoutObserver(observerHandler);
        mobileDataObserver = new MobileDataObserver(observerHandler);

        batteryMonitor.createIntentFilter();
    }

    /**
     * 设置管理，保护电池Layout的高度
     */
    private void adjustLayoutHeights() {
        manageView = inflater.inflate(2130903302, null);
        manageLayout = (MyBatteryManageLayout) manageView.findViewById(2131166388);

        portectView = inflater.inflate(2130903297, null);
        portectLayout = (MyBatteryPortectLayout) portectView.findViewById(2131166330);

        // On screens whose long side is at most 800 px, the charts shrink to 140dp, the two side
        // images to 160dp and the protection main area to 220dp.
        int realHeight = ScreenUtil.getLongSide(appContext);
        if (realHeight <= 800){
            //管理电池页面的曲线图高度调整
            View manaChart = manageView.findViewById(2131166333);
            // This constructor copies width and height from the existing params, so only the
            // height changes.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(manaChart.getLayoutParams());
            mLayoutParams.height = ScreenUtil.dpToPx(appContext, 140.0F);
            manaChart.setLayoutParams(mLayoutParams);

            ImageView manaLeft = (ImageView)manageView.findViewById(2131166383);
            ImageView manaRight = (ImageView)manageView.findViewById(2131165690);

            ViewGroup.LayoutParams lParams = manaLeft.getLayoutParams();
            lParams.height = ScreenUtil.dpToPx(appContext, 160.0F);

            // Both images share one params object, so both get the 160dp height.
            manaLeft.setLayoutParams(lParams);
            manaRight.setLayoutParams(lParams);

            //保护电池页面的曲线图高度调整
            View portectChart = portectView.findViewById(2131166333);
            View portectMain = portectView.findViewById(2131166344);

            LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(portectChart.getLayoutParams());
            pLayoutParams.height = ScreenUtil.dpToPx(appContext, 140.0F);
            portectChart.setLayoutParams(pLayoutParams);

            pLayoutParams = new LinearLayout.LayoutParams(portectMain.getLayoutParams());
            pLayoutParams.height = ScreenUtil.dpToPx(appContext, 220.0F);
            portectMain.setLayoutParams(pLayoutParams);

        }else if (realHeight == 800) {
            //保护电池页面的曲线图高度调整
            View wrap = portectView.findViewById(2131166346);
            RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(wrap.getLayoutParams());
            pLayoutParams.height = ScreenUtil.dpToPx(appContext, 60.0F);
            pLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            wrap.setLayoutParams(pLayoutParams);

            View bottom = portectView.findViewById(2131166365);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bottom.getLayoutParams());
            layoutParams.bottomMargin = 0;
            bottom.setLayoutParams(layoutParams);
        }
    }

    private void initPages() {
        initUsagePage();
        initChartPage();
        initDetailPage();
    }

    /**
     * The first page holds two sub-pages from the same layout: the pattern list and the
     * timed-switch list. Each footer's first button starts disabled and the empty view starts
     * hidden.
     */
    private void initUsagePage() {
        MyBatteryFrameView moreView = MyBatteryFrameView.inflate(appContext, inflater);
        View v = inflater.inflate(2130903298, null);
        View errorView = ViewFactory.createErrorInfoView(appContext, v, 1);
        usagePage = errorView;
        usageList = (ListView) v.findViewById(2131166367);
        usageAdapter = new PatternListAdapter(appContext);
        usageList.setAdapter(usageAdapter);
        usageFooter = (FooterView) v.findViewById(2131165555);
        usageFooter.addButton(getString(2131296928), 2130838182, new AddPatternClickListener(this));
        usageFooter.setBottomEnabled(0, false);

        View statusViewPage = inflater.inflate(2130903298, null);
        statusList = (ListView)statusViewPage.findViewById(2131166367);
        statusAdapter = new TimeSwitchAdapter(appContext);
        statusList.setAdapter(statusAdapter);
        statusEmptyView = ViewFactory.createInfoView(appContext, statusViewPage, 0, 2131297002);
        statusEmptyView.setVisibility(View.GONE);
        statusFooter = (FooterView)statusViewPage.findViewById(2131165555);
        statusFooter.addButton(getString(2131296994), 2130838182, new OpenTimeSwitchListener(this));
        statusFooter.setBottomEnabled(0, false);

        // Titles and views are paired by position: pattern list first, timed switches second.
        moreView.addPages(new String[]{appContext.getString(2131296931), appContext.getString(2131296921)}, new View[]{v, statusViewPage});
        viewPager.addView(moreView);
    }


    final void refreshUsage() {
        ThreadUtil2.runInBackground(new LoadDataRunnable(this));
    }

    final void refreshStatus() {
        ThreadUtil2.runInBackground(new LoadTimeSwitchRunnable(this));
    }

    /**
     * The chart page's content is shown after a 500 ms delay by ShowViewsRunnable, which receives
     * the error view.
     */
    private void initChartPage() {
        frameView = MyBatteryFrameView.inflate(appContext, inflater);
        viewPager.addView(frameView);
        View errorView = ViewFactory.createErrorInfoView(appContext, frameView, 1);
        // 延迟显示页面内容
        delayHandler.postDelayed(new ShowViewsRunnable(this, errorView), 500);
    }

    private void initDetailPage() {
        MyBatteryFrameView detailView = MyBatteryFrameView.inflate(appContext, inflater);
        // The local detailView, a frame view, hides the field of the same name; the field gets the
        // inner layout v.
        View v = this.detailView = inflater.inflate(2130903314, null);
        View v1 = inflater.inflate(2130903312, null);
        // 详情列表
        detailList = (ListView) v.findViewById(2131166425);
        setItemClickListener();
        timeList = (ListView) v1.findViewById(2131166423);
        detailContainer = ViewFactory.createErrorInfoView(appContext, v, 1);
        detailView.addPages(new String[] {appContext.getString(2131296391), appContext.getString(2131296361) }, new View[] {
                v, v1 });
        viewPager.addView(detailView);
        // From KitKat on, the sub-page tabs of the detail page are hidden.
        if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
            detailView.hideTabs();
        }
        detailFooter = (FooterView) v.findViewById(2131166424);
        detailFooter.setButtons(new String[] { getString(2131296877)},null, new View.OnClickListener[] {new MyBatteryCardClickListener(this)});
        detailFooter.setBottomEnabled(0, false);
    }

    private void setItemClickListener() {
        detailList.setOnItemClickListener(new PowerAppItemClickListener(this));
    }

    private void loadAllData() {
        refreshUsage();
        //开关设置列表
        refreshStatus();
        // The page argument is passed to BatteryDataLoadTask; onResume passes 1 instead.
        loadTabData(2);
    }
    //处理子页面数据
    void loadTabData(int page) {
        BatteryDataLoadTask task = new BatteryDataLoadTask(this, page);
        ThreadUtil2.runInBackground(task);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!observersRegistered) {
            // Registered through appContext, the activity, matching the unregisterReceiver call in
            // onDestroy.
            appContext.registerReceiver(batteryStateReceiver, batteryMonitor.getIntentFilter());
            registerSettingsObservers(appContext);
            observersRegistered = true;
        }
    }

    private void registerSettingsObservers(Context context) {
        final Uri BRIGHTNESSMODE = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
        // Each observer watches only its exact URI (notifyForDescendants false), and its changes
        // are delivered through observerHandler.
        context.getContentResolver().registerContentObserver(BRIGHTNESSMODE, false, brightnessModeObserver);

        final Uri BRIGHTNESS_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().registerContentObserver(BRIGHTNESS_URI, false, brightnessObserver);

        final Uri SCREENOUT = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);
        context.getContentResolver().registerContentObserver(SCREENOUT, false, timeoutObserver);

        final Uri MOBILE = DeviceToggles.getMobileDataSettingUri();
        context.getContentResolver().registerContentObserver(MOBILE, false, mobileDataObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the page-specific updates below.
        refreshManageLayout();

        // Screen 1 is the chart page, the second page added.
        if (viewPager != null && viewPager.getCurrentScreen() == 1){
            if (manageLayout != null) {
                manageLayout.updateState(null);
            }
        }
        //刷新详情
        if (viewPager != null && viewPager.getCurrentScreen() == 2){
            loadTabData(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set on the shared singleton before this activity drops its reference.
        batteryMonitor.needReload = true;
        // 重置各项状态标记
        CustomerAppItem.hasReclaimed = false;
        WifiItem.hasReclaimed = false;
        BluetoothItem.hasReclaimed = false;
        GpsItem.hasReclaimed = false;
        NetItem.hasReclaimed = false;
        BrightnessItem.hasReclaimed = false;
        ScreenTimeoutItem.hasReclaimed = false;
        SyncItem.hasReclaimed = false;

        currentBatteryData = null;
        // Each registration from setupReceivers and onStart is undone here, including the four
        // content observers.
        unregisterReceiver(dataChangeReceiver);
        unregisterReceiver(batteryStateReceiver);
        appContext.getContentResolver().unregisterContentObserver(brightnessObserver);
        appContext.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        appContext.getContentResolver().unregisterContentObserver(timeoutObserver);
        appContext.getContentResolver().unregisterContentObserver(mobileDataObserver);
        if (batteryMonitor != null) {
            batteryMonitor = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus triggers a background reload only when the bluetooth state has changed.
        if (hasFocus && batteryMonitor.hasBluetoothChanged(appContext)) {
            reloadData();
        }
    }

    /**
     * Created with the instance, as all field initializers are, so it exists before onStart
     * registers it.
     */
    private BroadcastReceiver batteryStateReceiver = new NetworkChangeReceiver(this);


    final void refreshManageLayout() {
        // refreshDisplay runs only when the layout reports refresh as not enabled.
        if ((manageLayout!=null) && (!manageLayout.isRefreshEnabled())){
            manageLayout.refreshDisplay();
        }
    }

}
