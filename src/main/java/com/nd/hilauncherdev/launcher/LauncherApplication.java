/*
 * Sets up the launcher's application process. onCreate loads the channel and analytics flags, runs
 * the base class startup, and then configures crash reporting, location, ads, HTTP, news and
 * recommendation services. Only in the main process, where the process name equals the package
 * name, does it create a router lifecycle helper. The base class calls back into the overrides
 * here to get the icon cache, the launcher model, the style, the support handlers and the theme
 * shop setup. Memory and termination callbacks reach the helper only when it exists, and a map
 * keyed by plugin file path holds plugin Application objects.
 */
package com.nd.hilauncherdev.launcher;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.baidu.batsdk.BatSDK;
import com.dalneno.android.launcher.newsdk.NewsConfiguration;
import com.dalneno.android.launcher.newsdk.NewsProxy;
import com.dalneno.android.launcher91.themeshop.model.TSDataConverter;
import com.dalneno.http.Corgi;
import com.dalneno.http.HttpConfiguration;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.location.LocSDKConfiguration;
import com.dalneno.location.LocationSDKManager;
import com.dalneno.location.util.LocSP;
import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;
import com.nd.android.launcherbussinesssdk.ad.AdManager;
import com.nd.android.launcherbussinesssdk.ad.InterstitialAdManager;
import com.nd.android.launcherbussinesssdk.recommend.source.BusinessRecommendSource;
import com.nd.hilauncherdev.app.history.HistoryTableCreator;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.WorkerFactory;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.config.LauncherDatabaseTable;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.KeyUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.crash.CrashHandler;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.support.LauncherStyle;
import com.nd.hilauncherdev.launcher.support.IconCache;
import com.nd.hilauncherdev.launcher.support.SupportHandlerRegistry;
import com.nd.hilauncherdev.net.NetConfig;
import com.nd.hilauncherdev.recommend.RecommendManager;
import com.nd.hilauncherdev.recommend.RecommendWrapper;
import com.nd.hilauncherdev.router.LauncherRouterApplication;
import com.nd.hilauncherdev.theme.ThemeChanger;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.db.SceneIdColumnUpgrade;
import com.nd.hilauncherdev.theme.info.ThemeResourceKeys;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LauncherApplication extends BaseLauncherApplication {

    /**
     * Stays null in every process except the main one, so each forwarding callback checks it
     * before use.
     */
    private LauncherRouterApplication lifecycleHelper;

    /** 已创建的插件应用，按插件文件路径 */
    private final Map<String, Application> pluginApplications = new HashMap<String, Application>();

    @Override
    public void onCreate() {
        // Runs before super.onCreate so these values are already set when the base class startup
        // runs; initAdSdk later reads the ChannelUtil.channelType loaded here.
        LauncherConstants2.init(this.getApplicationContext());
        // 初始化通道标识
        ChannelUtil.loadChannelType(this);
        // 分析sdk初始化
        initAnalyticsConfig();
        super.onCreate();

        BatSDK.init(this, getString(R.string.bson_splite_secret));
        // 设置截屏默认关闭
        BatSDK.setCollectScreenshot(false);

        // 统计定位sdk初始化
        LocSDKConfiguration cfg = new LocSDKConfiguration.Builder()
                .setPid(NetConfig.PID)
                .setChannelId(HiAnalytics.getChannel(this.getApplicationContext()))
                .setForwardIfLocationFail(false)
                .setUpdateIfGpsFail(true)
                .setUpdateIfNetworkFail(true)
                .enableExpire(true)
                .setDebug(false)
                .enableDistanceCheck(true)
                .build();
        // Must be initialised before initHttpSdk, which reads getConfig().isDebug() from this same
        // manager instance. Because setDebug(false) is used here, the country-code override in
        // initHttpSdk is skipped.
        LocationSDKManager.getInstance(this.getApplicationContext()).init(cfg);

        // 初始化广告 sdk
        initAdSdk();
        // 初始化接口模块
        initHttpSdk();
        // 初始化新闻sdk
        initNewsSdk();
        // FB分析sdk
        initFacebookAnalytics();

        initBusinessSdks();
        AppInitializer.initialize(this);

        // Secondary processes, such as the theme shop process, fail this name check, so
        // lifecycleHelper stays null there.
        if (getPackageName().equals(ActivityUtils.getCurrentProcessName(this))) {
            lifecycleHelper = new LauncherRouterApplication(this);
            lifecycleHelper.onCreate();
        }
    }

    /**
     * 推荐sdk
     */
    private void initBusinessSdks() {
        BusinessRecommendSource.getInstance().init(this.getApplicationContext());
        RecommendWrapper.getInstance().init(this.getApplicationContext());
        // Both sources are registered as listeners only after their own init calls above, so each
        // one is initialised before the manager can reach it.
        com.nd.hilauncherdev.recommend.RecommendManager.getInstance().addListener(RecommendWrapper.getInstance());
        com.nd.hilauncherdev.recommend.RecommendManager.getInstance().addListener(BusinessRecommendSource.getInstance());
    }

    /**
     * 初始化分析sdk 一些配置项
     */
    public void initAnalyticsConfig() {
        // Read from a boolean resource into a static flag, so the value applies to the whole
        // process.
        HiAnalytics.report_with_packagename = getResources().getBoolean(R.bool.config_analytics_report_with_packagename);

        // 对未读消息源的控制
        if (!getResources().getBoolean(R.bool.config_support_unread_badge)) {
            // The provider package field is static, so clearing it affects every later reader in
            // this process.
            UnreadBadgeManager.NOTIFICATION_PROVIDER_PACKAGE = "";
        }
    }

    /**
     * ad sdk
     */
    public void initAdSdk() {
        // 广告sdk
        AdDispatcher.getInstance().init(this, ChannelUtil.channelType);
        AdManager.getInstance().init(this, true);
        InterstitialAdManager.getInstance().init(this);
    }

    /**
     * facebook分析sdk
     */
    private void initFacebookAnalytics() {
        FBAnalytics.init(this);
    }

    /**
     * 初始化新闻sdk
     */
    private void initNewsSdk() {
        // The country code falls back in order: the code stored by the location SDK, then the
        // default locale's country, then "US". For example, an empty stored code with locale en_GB
        // gives "GB", and an empty code with no locale country gives "US".
        String countryCode = LocSP.getInstance(getApplicationContext()).getCountryCode();
        String language = Locale.getDefault().getLanguage();
        if (StringUtils.isEmpty((CharSequence) countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        if (StringUtils.isEmpty((CharSequence) countryCode)) {
            countryCode = "US";
        }
        // Language falls back to "en" only when the default locale has no language; it never uses
        // the stored country data.
        if (StringUtils.isEmpty((CharSequence) language)) {
            language = "en";
        }
        NewsConfiguration cfg = new NewsConfiguration.NewsConfigBuilder()
                .appid(String.valueOf(LauncherConstants.APPID))
                .appKey(KeyUtil.convertKey(String.valueOf(LauncherConstants.APPKEY)))
                .pid(String.valueOf(LauncherConstants.PID))
                .countryCode(countryCode)
                .lan(language)
                .channel(HiAnalytics.getChannel(getApplicationContext()))
                .newsFetcherFactory(new LauncherNewsFetcherFactory(this))
                .build();
        NewsProxy.get().init(this, cfg);
    }

    /**
     * 注册支持处理器
     */
    @Override
    public void registerSupportHandlers() {
        // Puts the launcher's own handlers for config tables, history tables and the theme
        // database upgrade onto the shared registry singleton.
        SupportHandlerRegistry.getInstance().setConfigHandler(new LauncherDatabaseTable());
        SupportHandlerRegistry.getInstance().setHistoryHandler(new HistoryTableCreator());
        SupportHandlerRegistry.getInstance().setThemeDbHandler(new SceneIdColumnUpgrade());
    }

    @Override
    public LauncherStyle getLauncherDataSource() {
        return LauncherStyleProvider.getStyle();
    }

    @Override
    public BaseLauncherModel createLauncherModel(IconCache mIconCache) {
        // The model is built with the icon cache the base class passes in, so the model and the
        // cache share one instance.
        return new LauncherModel(this, mIconCache);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Clears Glide's memory cache on every low-memory call in any process, while the router
        // helper gets the signal only in the main process.
        com.bumptech.glide.Glide.get(this).clearMemory();

        if (lifecycleHelper != null) {
            lifecycleHelper.onLowMemery();
        }
    }

    /**
     * Where LauncherPackageReceiver forwards package broadcasts: the icon cache that
     * createLauncherSupport made (the data model hears them through ReceiverManager).
     */
    public IconCache getLauncherSupport() {
        return getIconCache();
    }

    @Override
    public IconCache createLauncherSupport(Context context) {
        // The base class keeps the cache built here; getLauncherSupport returns it through
        // getIconCache.
        return new LauncherIconCache(context);
    }

    /**
     * 初始化启动器 管理器
     */
    @Override
    public void initLauncherManager() {
        // Installed during the base class's manager setup, so crashes after that point go through
        // this shared handler.
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.install(this);
    }

    @Override
    public void releaseDataModel() {
        // Only creates the image directories; no model state is touched in this override.
        LauncherImageUtil.createDirectories();
    }

    @Override
    public void initThemeShopProcess() {
        String processName = ActivityUtils.getCurrentProcessName(LauncherApplication.this);
        // Theme setup runs in the main process and in any process whose name contains the shop
        // process marker, for example a name ending in ":hilauncherex_shopv2_process". A null
        // process name skips everything, including the base setup.
        if (processName != null && (getPackageName().equals(processName) || processName.contains("hilauncherex_shopv2_process"))) {
            super.initThemeShopProcess();
            // The resource key maps are filled before ThemeChanger is registered with the theme
            // manager.
            new ThemeResourceKeys().initMaps();
            ThemeManager2.getInstance().register(new ThemeChanger());
        }
    }

    private void initHttpSdk() {
        // The message queue is set up and listening before the HTTP client is configured.
        initMessageQueue();

        HttpConfiguration cfg = new HttpConfiguration.Builder()
                .setAppId(String.valueOf(LauncherConstants.APPID))
                .setAppKey("YOUR_APP_KEY")
                .setPid(NetConfig.PID)
                .setChannelId(HiAnalytics.getChannel(getApplicationContext()))
                .setWorkerFactory(new WorkerFactory())
                .addDataConverter(new TSDataConverter(getApplicationContext()))
                .build();
        Corgi.getInstance().init(getApplicationContext(), cfg);
        // Only a debug location config copies the stored country code into the HTTP configuration;
        // otherwise the HTTP client keeps its default country.
        if (LocationSDKManager.getInstance(getApplicationContext()).getConfig().isDebug()) {
            Corgi.getInstance().getConfiguration().setCountryCode(LocSP.getInstance(getApplicationContext()).getCountryCode());
        }
    }

    private void initMessageQueue() {
        MessageQueueManager.getInstance().init(this.getApplicationContext());
        // Listening starts only after init has given the manager the application context.
        MessageQueueManager.getInstance().startListening();
    }

    public Application getPluginApplication(String dexPath) {
        // Returns null when no plugin application was stored under that path.
        return pluginApplications.get(dexPath);
    }

    public void putPluginApplication(String dexPath, Application app) {
        // Putting a second application under the same path replaces the earlier one.
        pluginApplications.put(dexPath, app);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext and before onCreate, so classes in secondary dex
        // files can load before any startup code needs them.
        MultiDex.install(base);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level through unchanged; in non-main processes only the base class sees
        // it.
        if (lifecycleHelper != null) {
            lifecycleHelper.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (lifecycleHelper != null) {
            lifecycleHelper.onTerminate();
        }
    }
}
