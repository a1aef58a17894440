/*
 * Home-screen activity that builds the launcher on top of the lifecycle hooks of BaseLauncher.
 * onCreate, the init callbacks, onWorkspaceReady and onDockbarReady set up views, run upgrade
 * steps gated on the previous version, and schedule delayed background tasks on the shared
 * Handler. Most overlays (drawer, folder panel, edit view, menus, add panel, wallpaper widget) are
 * inflated into mDragLayer on first use and kept in fields, so later code checks those fields for
 * null before using them. Back, menu and search keys, clicks and long clicks pass through ordered
 * checks that close whichever overlay is open before falling back to workspace navigation.
 * onDestroy unregisters the observers and receivers that onPostWorkspaceInit registered.
 */
package com.nd.hilauncherdev.launcher;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.batsdk.BatSDK;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.location.LocSDKConfiguration;
import com.dalneno.location.LocationSDKManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.nd.android.launcherbussinesssdk.core.client.BusinessSdkClient;
import com.nd.android.launcherbussinesssdk.interstitial.InterstitialManager;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.ad.InterstitialAdManager;
import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.app.NewMaskManager;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.app.dock.DockRecommendTable;
import com.nd.hilauncherdev.app.icon.provider.IconProviderFactory;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.data.NewInstallTracker;
import com.nd.hilauncherdev.drawer.view.AppsView;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.drawer.view.ScrollProgressListener;
import com.nd.hilauncherdev.folder.FolderRecommendControllerFactory;
import com.nd.hilauncherdev.folder.anim.FolderPanelController;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.folder.v8.FolderV8View;
import com.nd.hilauncherdev.folder.view.FolderDialogs;
import com.nd.hilauncherdev.framework.BackgroundTaskHandlerImpl;
import com.nd.hilauncherdev.framework.DxbLogReporter;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.framework.RxEventHandler;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.effect.finger.FingerEffectManager;
import com.nd.hilauncherdev.framework.hint.HintBadgeHelper;
import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.IntentResolver;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.EmptyLogStub;
import com.nd.hilauncherdev.kitset.util.IntentExtras;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.addboot.LauncherAddMainView;
import com.nd.hilauncherdev.launcher.broadcast.BroadcastHelper;
import com.nd.hilauncherdev.launcher.broadcast.InstallShortcutReceiver;
import com.nd.hilauncherdev.launcher.broadcast.ReceiverManager;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;
import com.nd.hilauncherdev.launcher.edit.LauncherEditView;
import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;
import com.nd.hilauncherdev.launcher.menu.editmenu.LauncherEditMenu;
import com.nd.hilauncherdev.launcher.menu.homemenu.LauncherHomeMenu;
import com.nd.hilauncherdev.launcher.menu.shortcutmenu.LauncherShortcutMenu;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.navigation.DynamicNavigationView;
import com.nd.hilauncherdev.launcher.navigation.helper.NavigationUpgradeHelper;
import com.nd.hilauncherdev.launcher.navigation.settings.NavigationPreferences;
import com.nd.hilauncherdev.launcher.news.NewsNetworkChecker;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.DeleteZone;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarInitializer;
import com.nd.hilauncherdev.launcher.search.helper.SearchWidgetHandleHelper;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.view.BaseDeleteZoneTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.helper.DrawFactoryHolder;
import com.nd.hilauncherdev.menu.SceneMenuController;
import com.nd.hilauncherdev.menu.TopMenu;
import com.nd.hilauncherdev.menu.topmenu.TopMenuDrawStringView;
import com.nd.hilauncherdev.menu.topmenu.data.DistributeManager;
import com.nd.hilauncherdev.menu.topmenu.data.TodayItemManager;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuResourceManager;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;
import com.nd.hilauncherdev.notification2.ToolBoxHelper;
import com.nd.hilauncherdev.plugin.AppHintObserver;
import com.nd.hilauncherdev.plugin.ShakeListener;
import com.nd.hilauncherdev.readme.v6readme.ReadMeWizardAvtivity;
import com.nd.hilauncherdev.readme.v6readme.WizardLauncher;
import com.nd.hilauncherdev.recommend.RecommendManager;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.download.TopSceneManagerMenu;
import com.nd.hilauncherdev.settings.PreferenceChangeCallback;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeImporter;
import com.nd.hilauncherdev.theme.apply.ThemeIntentHandler;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.upgrade.UpgradePrefs;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleConfig;
import com.nd.hilauncherdev.widget.systemtoggler.sql.SystemTogglerSql;
import com.nd.hilauncherdev.widget.variety.SlotChangeListener;
import com.nd.hilauncherdev.widget.wallpaper.v7.WallpaperWidgetDrawer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Default launcher application.
 */
public final class Launcher extends BaseLauncher implements ScrollProgressListener,
        PreferenceChangeCallback {
    static final String TAG = "Launcher";

    static final boolean DEBUG = false;

    /**
     * Plain flag that is read and written only through getAdFlag and setAdFlag.
     */
    private boolean adFlag;

    /**
     * Created in onCreate only when a license check is required, so it stays null otherwise;
     * onDestroy checks it for null before calling release.
     */
    private LicenseManager licenseManager;

    /**
     * Folder view used when sDragAccepted is false. setupFolderController creates it and adds it
     * to the drag layer at full size. Its visibility drives isDraggingEnabled, shouldInterceptBack
     * and the first back-key branch.
     */
    private FolderV8View folderV8View;


    /**
     * Menus inflated on first use; each stays null until it is first shown. isAnyMenuShowing reads
     * the visibility of the home, edit and top menus together with the shortcut menu.
     */
    private LauncherHomeMenu homeMenu;
    private LauncherEditMenu editMenu;
    private TopMenu topMenu;
    private SceneMenuController sceneMenuController;
    /**
     * Created by showWallpaperWidget. It is hidden again on pause, on any click and on any long
     * press that reaches the dockbar check.
     */
    WallpaperWidgetDrawer wallpaperWidget;
    private TopSceneManagerMenu sceneMenu;
    /**
     * App drawer. setupDrawer inflates it only when sDragAccepted is true. Callers cast it to
     * DrawerMainView throughout, so the inflated layout must supply that type.
     */
    public AppsView drawer;
    /**
     * Zero-screen view created by onZeroScreenCreated. It is assigned as soon as it is inflated,
     * but it is attached to the zero screen only when a plugin view is returned, so it can be
     * non-null and still detached.
     */
    private DynamicNavigationView navigationView;
    public ExtraPanel extraPanel;
    public LauncherEditView editView;
    private LauncherShortcutMenu shortcutMenu;
    /**
     * Folder panel built by setupFolderController. It is linked both ways with the
     * SlidingDragController and, when the drawer exists, with the drawer.
     */
    private FolderPanelController folderPanelController;
    /**
     * Created in initViews. onResume refreshes it and onPause disables it, so initViews must run
     * before the first resume.
     */
    private FingerEffectManager fingerEffectManager;

    /**
     * View with the pull-down pendulum. The first onResume inflates it; after that it is only
     * shown or hidden as the launcher enters and leaves view.
     */
    public TopMenuDrawStringView topMenuView;

    /**
     * Add panel. setupAddMainView creates it once; showAddPanel and closeAddMainView toggle it.
     */
    LauncherAddMainView addMainView;

    /**
     * Created in registerObservers and registered on the conversation content URI for descendant
     * changes.
     */
    private ContentObserver conversationObserver;

    /**
     * Registered on the LauncherProvider content URI in registerObservers and removed in
     * unregisterObservers.
     */
    private final ContentObserver favoritesObserver = new FavoritesObserver(this);

    /**
     * Set in initViews only for new users. onDockbarReady sets it back to null, after which every
     * search-bar helper in this class does nothing.
     */
    SearchBarController searchBarController;
    /**
     * Cleared by initEnvironment when the launching intent has a non-empty "from" extra. It gates
     * the wizard and the default wallpaper.
     */
    boolean firstRun = true;
    /**
     * Stopped and dropped in onPause so that no listener outlives the visible period.
     */
    private ShakeListener shakeListener = null;

    public int pendingPosition = -1;
    /**
     * Debounce gate for onClick. A click sets it false and ClickUnblockTask re-enables it 800 ms
     * later; onResume also re-enables it.
     */
    boolean clickEnabled = true;

    /**
     * onNewIntent closes the drawer only when more than 100 ms have passed since this time.
     */
    public long lastMenuTime = 0;

    /**
     * Created while the activity is constructed, so it posts to that thread's looper. Every
     * delayed startup task, the click unblock and the item-add tasks run through it.
     */
    public Handler handler = new Handler();

    /**
     * Last view that was clicked or long-pressed. updateFolderTitle uses it to find the folder
     * icon being renamed.
     */
    public View clickView;

    /**
     * When this is 0 or more at onResume, PendingIndexTask is posted 500 ms later.
     */
    public int pendingIndex = -1;

    /**
     * Read by isDialogShowing.
     */
    ProgressDialog progressDialog = null;

    /**
     * When true, restoreFolderHeight applies the search-bar bottom padding once for new users and
     * then clears the flag.
     */
    boolean pendingPadding = false;
    /**
     * onResume sets this true whenever the edit view exists, which stops recordLaunchTime from
     * running on that resume. onEditViewHidden clears it.
     */
    private boolean editViewActive = false;

    /**
     * showHomeMenu clears it before its guard checks and sets it only after the menu has been
     * shown. While it is true, onLauncherHidden does not slide in the search bar.
     */
    private boolean homeMenuShown = false;

    /**
     * Together with backFromNavigation, cleared at the start of every onKeyDown call. Each is set
     * only in the branch where the back key actually moves between the workspace and the
     * navigation screen.
     */
    private boolean backToNavigation = false;

    private boolean backFromNavigation = false;

    /**
     * The widget id waiting for its configuration; -1 when none.
     */
    public int pendingAppWidgetId = -1;

    /**
     * These two force-switch flags are only written through their setters here.
     */
    private boolean forceSwitchLeft = false;

    private boolean forceSwitchRight = false;

    /** Set while the launcher's own activity runs; LauncherImageUtil.isLauncherFlagSet reads it. */
    public static boolean launcherFlag;

    public final StyleConfig styleConfig = new StyleConfig();

    public final OverlayHelper overlayHelper = new OverlayHelper(this);

    /**
     * Tracks whether a drag that started in the drawer is still in progress. onDrawerDragStart and
     * onDrawerDragEnd drive it.
     */
    private final DrawerDragHelper drawerDragHelper = new DrawerDragHelper();

    /**
     * Order matters here. The static flag is set and other Launcher activities are finished before
     * super.onCreate builds the launcher, and everything that needs the created base state comes
     * after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Static and set before super.onCreate, so code that runs while the launcher is being
        // created already sees it as true.
        launcherFlag = true;

        if (LauncherUtils.isLicenseCheckRequired(this)) {
            licenseManager = new LicenseManager(this);
            licenseManager.checkLicense();
        }

        // Finishes any other Launcher activities still held by the process, unless the last launch
        // was less than 10 seconds ago.
        closeExtraInstances(0);

        NewsNetworkChecker.check(this);

        super.onCreate(savedInstanceState);

        if (DeviceUtils.isTablet(this)
                && !LauncherUtils.isPadUpdated(this)) {
            // Tablets that are not yet marked as updated get a task 4000 ms after creation.
            handler.postDelayed(new TabletStartupTask(this), 4000);
        }
        RxEventHandler.getInstance().init(this);
        FBAnalytics.submitEvent(this, "enter_launcher");

        InterstitialAdManager.getInstance().register(this);

        setModelFlag(true);

        // Installs the background-task handler on the static AppContext proxy, so static code can
        // reach it without a Launcher reference.
        AppContext.setLauncherProxy(new BackgroundTaskHandlerImpl());

        LauncherPreferences.getInstance().setAppFirstStart(true);
    }

    @Override
    public void onBeforeInit() {
        // Runs before the base init, so the private-zone lock screen can start before the home
        // screen appears.
        checkPrivateZoneLock();
    }

    @Override
    void onPreWidgetInit() {
        // The current theme loads before the launching intent is handled, and any theme action in
        // that intent is processed before the old theme's weather data is imported. All of this
        // happens before widgets are created.
        ThemeManager2.getInstance().loadCurrentTheme();

        ThemeIntentHandler.handleIntent(this, getIntent());
        ThemeImporter.importOldThemeWeather(this, null);
    }

    @Override
    void onPostWorkspaceInit() {
        // The base workspace init runs first, then broadcast receivers, content observers and
        // settings callbacks are registered. The drag and preview controllers are then added to
        // the listener list that onKeyDown iterates.
        super.onPostWorkspaceInit();
        BroadcastRegistry.getInstance().registerAll();
        registerObservers();
        registerSettingsListeners();
        addListener(mDragController);
        addListener(mPreviewController);
    }

    @Override
    void initViews() {
        super.initViews();

        // Draws over the drag layer and takes its look from the current theme.
        fingerEffectManager = new FingerEffectManager(mDragLayer);
        fingerEffectManager.applyTheme();

        // The wallpaper filter path is set from the stored filter effect before the wallpaper
        // loads, so the first load already uses that filter.
        LauncherAnimationHelp.setWallPaperFilterPath(SettingsPreferences.getInstance2().getFilterEffect(), this);
        LauncherAnimationHelp.loadWallPaper();
        if (LauncherPreferences.getInstance().isNewUser()) {
            if (!LauncherPreferences.getInstance().isHideLauncherSearchBar()) {
            }
            // Creates the search bar once for a new user: the hide flag is cleared, the controller
            // is bound to the drag layer, and the workspace gets the bottom padding that the top
            // search bar needs.
            if (searchBarController == null) {
                LauncherPreferences.getInstance().setHideLauncherSearchBar(false);
                searchBarController = SearchBarController.getInstance();
                searchBarController.init(this, this, mDragLayer);

                int h2 = getResources().getDimensionPixelSize(R.dimen.workspace_padding_bottom_with_top_search);
                mWorkspace.setSearchBarPaddingBottom(h2);
            }
        }
    }

    /**
     * Hides the search bar when a controller exists; when it is null this does nothing, as do the
     * three helpers below.
     */
    public void initStartupLoader() {
        if (searchBarController != null) {
            searchBarController.hideSearchBar();
        }
    }

    /**
     * Shows the search bar again when the controller is still present.
     */
    public void shouldUseStartupLoader() {
        if (searchBarController != null) {
            searchBarController.showSearchBar();
        }
    }

    /**
     * Slides the search bar in; it is called whenever the home screen (not the navigation screen)
     * becomes the visible page.
     */
    public void initZeroScreen() {
        if (searchBarController != null) {
            searchBarController.slideIn();
        }
    }

    private void startSearchWidgetAnimation() {
        if (searchBarController != null) {
            searchBarController.startWidgetAnimation();
        }
    }

    @Override
    void onPostInit() {
        // Startup work is staggered on the handler at 3, 10, 15, 20, 30 and 60 seconds, which
        // spreads it out after the first frames. The 10-second task is posted only when settings
        // report support.
        scheduleTenSecondTask(10000);
        scheduleTwentySecondTask(20000);
        scheduleThirtySecondTask(30000);
        scheduleOneMinuteTask(60000);
        scheduleFifteenSecondTask(15000);
        scheduleThreeSecondTask();
        // Check for upgrades at most once every 18 hours
        if (System.currentTimeMillis() - UpgradePrefs.getInstance().getLastDetectTime() > 18 * 60 * 60000L) {
            handler.postDelayed(new UpgradeCheckTask(this), 25000);
        }
    }

    private void scheduleThreeSecondTask() {
        handler.postDelayed(new ThreeSecondTask(this), 3000);
    }

    private void scheduleFifteenSecondTask(int delay) {
        handler.postDelayed(new FifteenSecondTask(this), delay);
    }

    private void scheduleOneMinuteTask(int delay) {
        handler.postDelayed(new OneMinuteTask(this), delay);
    }

    private void scheduleThirtySecondTask(int delay) {
        handler.postDelayed(new ThirtySecondTask(this), delay);
    }

    private void scheduleTwentySecondTask(int delay) {
        handler.postDelayed(new TwentySecondTask(this), delay);
    }

    private void scheduleTenSecondTask(int delay) {
        // Without this support flag the 10-second task is not posted at all.
        if (SettingsPreferences.getInstance2().isSupported()) {
            handler.postDelayed(new TenSecondTask(this), delay);
        }
    }

    @Override
    public void onAfterInit() {
        // Wiring happens only when the base class has a model helper. The load callback, the
        // static pending-shortcut callback used by InstallShortcutReceiver and the icon and folder
        // draw factories are installed together.
        if (getModelHelper() != null) {
            getModelHelper().setLoadCallback(new ModelLoadCallback(this));

            // A static field, so the most recently initialised Launcher instance owns the
            // pending-shortcut callback.
            InstallShortcutReceiver.shortcutCallback = new PendingShortcuts();
            DrawFactoryHolder.getInstance().setIconFactory(new IconProviderFactory());
            DrawFactoryHolder.getInstance().setFolderFactory(new FolderRecommendControllerFactory());
        }
    }

    /**
     * Runs once while the preference flag is unset: recommend icons are checked, then added, then
     * the flag is set so later calls return early. onDockbarReady sets the same flag for upgrades
     * from below 6710, so those users skip this.
     */
    final void applyDwSpRecommend() {
        if (!LauncherPreferences.getInstance().isDWSpRecommended()) {
            AppRecommendHelper.checkRecommendIcon(this);
            AppRecommendHelper.addRecommendIcon(this);
            LauncherPreferences.getInstance().setDWSpRecommended(true);
        }
    }

	@Override
    public void onWorkspaceReady() {
        // Every call turns the folder-style switch off and forces folder style 2, whatever was
        // stored before.
        SettingsPreferences.getInstance2().setFolderStyleSwitch(false);
        SettingsPreference.getInstance().setFolderStyle(this, 2);
        
        // On first run the readme wizard starts with request code 2009, and LauncherResultHandler
        // receives its result. The system wallpaper is also set.
        if (firstRun) {
            startActivityForResult(new Intent(this, ReadMeWizardAvtivity.class), 2009);
            setDefaultWallpaper();
        }
        // First-run initialisation runs on a background thread, so onWorkspaceReady returns
        // without waiting for it.
        ThreadUtil2.execute(new FirstRunInitTask(this));

        DxbLogReporter.reportDxbInfo(this);

        scheduleUpgradeTask();

        NavigationUpgradeHelper.handleZeroCardDefaultData(this, false);
		LauncherPreferences.getInstance().setHomeMenuShowPrimeRecommend(false);
		LauncherPreferences.getInstance().setAddOrHideTopJokeCardView(false);

        // Marks the user as new on every call. onDockbarReady clears the mark again for upgrades
        // from versions below 6901.
        LauncherPreferences.getInstance().setNewUser(true);
        // Only channel type one may switch the charge locker off. Every other channel has it
        // switched on here.
        ChargeLockerSP.getInstance(this).setCanSwitchOff(ChannelUtil.isChannelTypeOne());
        if (!ChannelUtil.isChannelTypeOne()) {
            ChargeLockerSP.setSwitch(this, true);
        }
    }

    @Override
    public void onDockbarReady() {
        // Dropping the controller turns initStartupLoader, shouldUseStartupLoader, initZeroScreen
        // and the search-widget animation into no-ops from now on.
        searchBarController = null;
        
        // On API 14 and later a stored icon-title background setting is turned off.
        if (SettingsPreferences.getInstance2().isScreenIconTitleBackground()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            SettingsPreferences.getInstance2().setIconTitleBackground(this, false);
        }

        // upgrade
        int last = getLastVersion();
        // This one uses <=, so an upgrade from exactly 6200 also turns the folder-style switch on,
        // while the later "< 6200" block skips it.
        if (last <= 6200) {
            SettingsPreferences.getInstance2().setFolderStyleSwitch(true);
        }
        
        if (last < 6000) {
            ThemeManager ti = ThemeManager.getInstance(LauncherImageUtil.getApplicationContext());
            // The default wallpaper is set only for the default theme outside scene mode, and
            // setDefaultWallpaper still requires firstRun.
            if (ti.isDefaultTheme() && !LauncherImageUtil.isOnScene()) {
                setDefaultWallpaper();
            }
            scheduleUpgradeTask();
            SettingsPreference.getInstance().setFolderStyle(this, 2);
        }
        if (last < 6160) {
            SettingsPreferences.getInstance2().setLegacyDefaults(true);
        }
        if (last < 6200) {
            // Show/hide modes of 6 or above are reset to 1.
            if (SettingsPreferences.getInstance2().getShowHideMode() >= 6) {
                SettingsPreferences.getInstance2().setShowHideMode(1);
            }
        }
        if (last < 6210) {
            SettingsPreferences.getInstance2().setCommunicatePhone(false);
        }
        // Runs the navigation upgrade on every call, whatever the previous version.
        upgradeNavigation(last);

        // A failing step in upgradeFromVersion is only logged, so the version checks that follow
        // still run.
        try {
            upgradeFromVersion(last);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ThreadUtil2.execute(new UpgradeInitTask(this));

        // Below 6620 the wallpaper update reads the named directory on a background thread, and
        // the setup wizard may start.
        if (last < 6620) {
            scheduleWallpaperUpdate("default_wallpaper_6500");
            WizardLauncher.startWizardIfNeeded(this);
        }

        if (last < 6710) {
            LauncherPreferences.getInstance().setDWSpRecommended(true);
        }

        // For any previous version below 6720 the next block also runs and sets the switch to
        // false. The preference value set here therefore remains only when a later step changes
        // it.
        if (last < 6720) {
            ChargeLockerSP.setSwitch(this, LauncherPreferences.getInstance().isDefaultSaverChargingSetting());
        }

        if (last < 6750) {
            ChargeLockerSP.setSwitch(this, false);
        }

        if (last < 6870) {
            LauncherPreferences.getInstance().setPersonalityGuideBoot(true);
        }
        if (last < 6890) {
            WeatherManager.getInstance(getApplicationContext()).setVersionUpdated(true);
            WeatherManager.getInstance(getApplicationContext()).refreshLocation();
        }
        // Upgrades from below 6901 lose the new-user mark that onWorkspaceReady sets.
        if(last < 6901){
            LauncherPreferences.getInstance().setNewUser(false);
        }
    }

    /**
     * 升级卡片相关设置
     *
     * @param last
     */
    private void upgradeNavigation(int last) {
        // Runs the zero-screen plugin upgrade and then reapplies the card defaults with the flag
        // set to true. The previous version passed in does not change either call.
        NavigationUpgradeHelper.handleZeroPluginUpgrade(this);
        NavigationUpgradeHelper.handleZeroCardDefaultData(this, true);
    }

    /**
     * Returns the version the user upgraded from. A negative stored upgrade-from version means
     * unset, and then the second-to-last history entry is used. For example, history [6800, 6900]
     * gives 6800. With fewer than two history entries it falls back to the first installed version.
     */
    private int getLastVersion() {
        int last = LauncherPreferences.getInstance().getUpgradeFromVersion();
        if (last < 0) {
            ArrayList<Integer> list = LauncherPreferences.getInstance().getIndexedSettingIds();
            // With only one index entry, for example [6900], there is no second-to-last entry, so
            // the configured version is returned instead.
            if (list.size() < 2) {
                last = AppConfigAccessor.getInstance().getVersion();
            } else {
                last = list.get(list.size() - 2);
            }
        }
        return last;
    }

    private void setDefaultWallpaper() {
        try {
            // Sets the wallpaper only on first run, even when called from the upgrade path.
            // setResource can throw an IOException; it is logged here and does not reach the
            // caller.
            if (firstRun) {
                WallpaperManager.getInstance(this).setResource(R.drawable.default_wallpaper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleUpgradeTask() {
        // Runs the upgrade data task on the shared background executor and returns at once.
        ThreadUtil2.execute(new UpgradeDataTask(this));
    }

    private void scheduleWallpaperUpdate(final String dirName) {
        // The directory name goes to the task, which processes it off the UI thread.
        ThreadUtil2.execute(new WallpaperUpdateTask(this, dirName));
    }

    private void upgradeFromVersion(int last) {
        // Each threshold block runs for every previous version below it. A user coming from 5500
        // runs every block in this method in order.
        if (last < 5600) {
            SlotChangeListener.reset();
            DockRecommendTable.createTable();
        }
        if (last < 5700) {
            // Builds the insert from row 17 of ToggleConfig.ITEM_INFO, casting columns 0 and 3 to
            // Integer, columns 2, 4 and 5 to String, and column 6 to Integer. A type mismatch
            // throws here, and onDockbarReady catches it.
            String createSql = SystemTogglerSql.buildInsertSql(
                    ((Integer) ToggleConfig.ITEM_INFO[17][0]).intValue(),
                    (String) ToggleConfig.ITEM_INFO[17][2],
                    ((Integer) ToggleConfig.ITEM_INFO[17][3]).intValue(),
                    (String) ToggleConfig.ITEM_INFO[17][4],
                    (String) ToggleConfig.ITEM_INFO[17][5],
                    ((Integer) ToggleConfig.ITEM_INFO[17][6]).intValue());
            LauncherDatabase database = null;
            // The database is closed in finally even when execSQL throws. If getInstance itself
            // fails, database stays null and close is skipped.
            try {
                database = LauncherDatabase.getInstance(this);
                database.execSQL(createSql);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }

        // Matches only the exact versions 5700 and 5720. Live-folder rows of item type 1012 that
        // use the named widget layout are deleted when the checked package is not installed.
        if ((last == 5700 || last == 5720)
                && !PackageUtils.isAppInstalled(LauncherImageUtil.getApplicationContext(),
                        "com.sds.android.ttpod")) {
            getContentResolver().delete(
                    LiveFolderConstants.getContentUri(),
                    "itemType=1012 and iconResource = 'appwidget_layout_91_voice_4x4'",
                    null);
        }

        if (last < 5720) {
            ThemeModuleChecker.getInstance().checkThemeModules();
        }

        // Runs the theme module checks on separate thresholds (5720, 5998 and 5999), so an upgrade
        // from 5710 runs all three checks.
        if (last < 5998) {
            ThemeModuleChecker.getInstance().checkSkinModules();
        }
        if (last < 5999) {
            ThemeModuleChecker.getInstance().checkModuleResources();
            LauncherConstants2.upgradeShortcuts(this);
            ToolBoxHelper.createTable(this);
        }

        if (last < 6100) {
            PackageInfo flashlightInfo = null;
            // getPackageInfo throws NameNotFoundException when the package is absent. The info
            // then stays null, and the shortcut is removed.
            try {
                flashlightInfo = getPackageManager().getPackageInfo(
                        "com.nd.android.widget.pandahome.flashlight", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (flashlightInfo == null) {
                LauncherConstants2.removeFlashlightShortcut(this);
            }
        }
    }

    /**
     * Resolves the activities for HOME plus DEFAULT through IntentResolver. When a default entry
     * exists (index 0 or more) and it differs from both getZteIndex and getZteIndex2,
     * AdListFetcher is told that this launcher is not the default home. Any resolver failure is
     * logged and ignored.
     */
    final void checkHomeIntent() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            IntentResolver ir = new IntentResolver(this, mainIntent);

            int defaultindex = ir.getDefaultIndex();
            int zteindex = ir.getZteIndex();
            int zteindex2 = ir.getZteIndex2();

            if (defaultindex >= 0 && defaultindex != zteindex && defaultindex != zteindex2) {
                AdListFetcher.onNotDefaultHome(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag resets on each resume and becomes true again only when the edit view exists; in
        // that case the edit view reloads its current type.
        editViewActive = false;

        fingerEffectManager.refresh();

        ActivityStyleUtils.applyWindowStyle(this, true);
        if (editView != null) {
            editViewActive = true;
            editView.reloadCurrentType();
        }

        clickEnabled = true;
        
        // Returning to the navigation screen hides the search bar and tells the navigation view it
        // is showing.
        if (mWorkspaceLayer.isOnNavigation() && navigationView != null) {
            initStartupLoader();
            navigationView.onShow();
        }
        // The first resume inflates the top-menu view into the drag layer. Later resumes only show
        // its pendulum again, which onStop hid.
        if (topMenuView == null) {
            // add top menu view
            View.inflate(this, R.layout.top_menu_layout_draw_string, mDragLayer);
            topMenuView = (TopMenuDrawStringView) mDragLayer.findViewById(R.id.TopMenuDrawStringView);
        } else {
            topMenuView.showPendulum();
        }
        
        SearchWidgetHandleHelper.getInstance().actionToUpdateHotKey(this, "search_hot_key_update_action");
       
        BatSDK.onResume(this);
        
        // Work that AdListFetcher queued while the launcher was away runs now.
        if (AdListFetcher.hasPendingTask()) {
            AdListFetcher.runPendingTask();
        }
        // A non-negative pendingIndex is handled 500 ms after resume rather than inside onResume.
        if (pendingIndex >= 0) {
            handler.postDelayed(new PendingIndexTask(this), 500);
        }

        InterstitialAdManager.getInstance().loadResumeAd(this);

        LauncherPreferences.getInstance().setLauncherVisible(true);

        // Skipped on the navigation screen and whenever the edit view exists.
        if (!mWorkspaceLayer.isOnNavigation() && !editViewActive) {
            recordLaunchTime();
        }

        // Posted with runOnUiThread; since onResume already runs on the UI thread, the refresh
        // runs right away.
        refreshOnUiThread();
    }

    /**
     * The condition holds only when the drawer exists and is visible; then the search bar is
     * hidden. Otherwise, if the workspace is in edit mode, the search bar slides in. With neither,
     * nothing changes.
     */
    public void recordLaunchTime() {
        if (LauncherImageUtil.getLauncher().getDrawer() != null && (LauncherImageUtil.getLauncher().getDrawer() == null || LauncherImageUtil.getLauncher().getDrawer().isVisible())) {
            initStartupLoader();
        } else  if (mWorkspace.isEditMode()) {
            initZeroScreen();
        }
    }

    @Override
    protected void onStart() {
        // The business client starts before super.onStart, and the top-menu data requests run
        // after it.
        BusinessSdkClient.getInstance().start(this, true);
        super.onStart();

        TodayItemManager.getInstance().requestItems(this);
        DistributeManager.getInstance().requestItems(this);
        TopMenuResourceManager.getInstance().requestResources(this);
        
        LocSDKConfiguration config = LocationSDKManager.getInstance(getApplicationContext()).getConfig();
        // The location SDK may have no config yet; the channel is set only when one exists.
        if (config != null) {
            config.setChannel(HiAnalytics.getChannel(this));
        }
        EasyTracker.getInstance().activityStart(this);
        // Follow-up work for onStart runs 20 seconds later on the handler.
        handler.postDelayed(new StartFollowUpTask(this), 20 * 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EasyTracker.getInstance().activityStop(this);

        // Closing the top menu and disposing the scene menu share one try. On any exception both
        // references are dropped, so getSceneMenuController builds a fresh controller next time.
        try {
            if (topMenu != null && topMenu.getVisibility() == View.VISIBLE) {
                topMenu.close();
            }
            getSceneMenuController().dispose();
        } catch (Exception e) {
            e.printStackTrace();
            if (topMenu != null) {
                topMenu = null;
            }
            if (sceneMenuController != null) {
                sceneMenuController = null;
            }
        }

        // An open folder panel is dismissed without animation after the drag animations are reset,
        // so no folder stays open while the launcher is stopped.
        FolderPanelController controller = getFolderController();
        if (controller != null && controller.isShowing()) {
            getDragController().resetAnimations();
            controller.dismiss(false);
        }

        BroadcastHelper.onLauncherStop(this);

        if (topMenuView != null) {
            topMenuView.hidePendulum();
        }
        // onPause also clears this visible flag; onResume sets it again.
        LauncherPreferences.getInstance().setLauncherVisible(false);
    }

    @Override
    protected void onPause() {
        BatSDK.onPause(this);
        super.onPause();

        fingerEffectManager.disable();

        // Any drag in progress is cancelled so that none survives the pause.
        mDragController.cancelDrag();

        if (LauncherImageUtil.isOnScene() && editView != null) {
            editView.refreshSceneEdit();
        }

        updateWorkspaceView();

        // Stops shake detection and drops the listener, so nothing is listening while paused.
        if (shakeListener != null) {
            shakeListener.stopListening();
            shakeListener = null;
        }
        hideWallpaperWidget();

        LauncherPreferences.getInstance().setLauncherVisible(false);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // Every result, including the wizard (2009), folder encryption (2005) and folder rename
        // requests, goes to LauncherResultHandler.
        LauncherResultHandler.handleActivityResult(requestCode, resultCode, data, this);
    }

    /**
     * 执行打开menu
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The home menu is allowed only when no folder intercepts back, the workspace is not in
        // edit mode, no preview or add panel shows, and either the navigation screen is not
        // current or the drawer is open.
        boolean shouldShowHomeMenu = !shouldInterceptBack() && !mWorkspace.isEditMode()
                && !mPreviewController.isShowing()
                && (!mWorkspaceLayer.isOnNavigation() || hasExtraView()) && !isAddMainShowing();

        // With the drawer closed the scene menu opens; with the drawer open the drawer's own popup
        // toggles. Returning false stops the system options menu from opening in either case.
        if (shouldShowHomeMenu && !hasExtraView()) {
            getSceneMenuController().show();
            HiAnalytics.submitEvent(Launcher.this, 61700901, "2"); // 渠道统计
        } else if (shouldShowHomeMenu && hasExtraView()) {
            final DrawerMainView drawerMainView = (DrawerMainView) drawer;
            drawerMainView.togglePopupMenu();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base handling runs first, and its result is kept as the default return value at the
        // end.
        boolean handled = super.onKeyDown(keyCode, event);

        // Both navigation flags reset on every key, so they describe only the current key press.
        setBackFromNavigation(false);

        setBackToNavigation(false);

        boolean result = false;

        // Only the first back event is considered, not its repeats. The checks run in priority
        // order and each returns true once it has acted: top-menu view, V8 folder, edit view, then
        // the states accepted by shouldHandleBackKey.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (topMenuView != null && topMenuView.isOpened()) {
                topMenuView.resumePendulum();
                return true;
            }
            // isDraggingEnabled means the V8 folder is visible. An open rename input closes first,
            // and the folder itself hides only when hideRenameInput reports that no input was
            // open.
            if (folderV8View != null && isDraggingEnabled()) {
                if (!folderV8View.hideRenameInput()) {
                    folderV8View.hideFolder();
                }
                return true;
            }
            if ((editView != null) && (editView.getVisibility() == View.VISIBLE)) {
                editView.postRefresh();
                return true;
            }
            if (shouldHandleBackKey(event)) {
                // An open scene menu takes the back key: it leaves edit mode first, and only a
                // second back press dismisses the window.
                if (sceneMenu != null && sceneMenu.isWindowShown()) {
                    if (sceneMenu.isEditing()) {
                        sceneMenu.setEditMode(false);
                    } else {
                        sceneMenu.dismissMenu();
                    }
                    return true;
                }

                boolean result1 = false;
                boolean result2 = false;
                boolean result3 = false;

                if (mWorkspace.isEditMode()) { // 编辑状态
                    result1 = true;
                    // In edit mode with the edit list visible, back only updates the action
                    // button; otherwise it leaves edit mode.
                    if (editView != null && editView.getListContainer().getVisibility() == View.VISIBLE) {
                        if (editView != null) {
                            editView.updateActionButton();
                        }
                    } else {
                        mWorkspace.exitEditMode();
                    }
                }
                if (!event.isCanceled() && isWidgetLoaderActive()) {
                    cancelWidgetLoading();
                    result2 = true;
                }
                // On the navigation screen with the drawer closed, back returns to the workspace
                // only when the back-press setting is on. The navigation view is told about the
                // key either way, and the pendulum is shown again.
                if (navigationView != null && !event.isCanceled() && mWorkspaceLayer.isOnNavigation() &&
                        (drawer == null || !drawer.isVisible())) {
                    boolean isNavResult = SettingsPreferences.getInstance2().isNavigationBackPress();
                    if (isNavResult) {
                        setBackFromNavigation(true);
                        initZeroScreen();
                        getWorkspaceLayer().snapToWorkspace();
                    }
                    navigationView.onBackKeyDown();
                    if (topMenuView != null) {
                        topMenuView.showPendulum();
                    }
                    result3 = true;
                }

                // True when any of the three steps acted, which skips the listener loop and the
                // default back behaviour below.
                result = result1 | result2 | result3;

            }
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // The search key goes to the registered listeners in order, and the first one that
            // returns true consumes it.
            for (KeyDownHandler listener : (List<KeyDownHandler>) getListeners()) {
                if (listener != null) {
                    if (listener.onKeyDownProcess(keyCode, event)) {
                        return true;
                    }
                }
            }
        }

        // Outside edit mode the listeners receive the key until one returns true. A back key
        // already handled above (result true) skips them.
        if (!mWorkspace.isEditMode()) {
            if (mWorkspaceLayer.isOnNavigation()) {
                initStartupLoader();
            }
            for (KeyDownHandler listener : (List<KeyDownHandler>) getListeners()) {
                if (listener != null) {
                    if (!result) {
                        result = listener.onKeyDownProcess(keyCode, event);
                    }
                }
            }
        }

        // When nothing has consumed back: on the default screen, outside navigation, with the
        // press-back preference on and no folder panel showing, the layer snaps to navigation (if
        // the back-press setting allows it). In every other unconsumed case the workspace returns
        // to its default screen and the dockbar to page 1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!result) {// 不是编辑状态
                if (!mWorkspaceLayer.isOnNavigation() && mWorkspace.getDefaultScreen() == mWorkspace.getCurrentScreen() &&
                        NavigationPreferences.getInstance().isPressBackToNavigation()) {
                    if (folderPanelController == null || !folderPanelController.isShowing()) {
                        WallpaperHelper.prepareNavigationSwitch();
                        boolean isNavResult = SettingsPreferences.getInstance2().isNavigationBackPress();
                        if (isNavResult) {
                            setBackToNavigation(true);
                            mWorkspaceLayer.snapToNavigation();
                        }
                    }
                } else {
                    mWorkspace.requestFocus();
                    mWorkspace.snapToScreen(mWorkspace.getDefaultScreen());
                    mDockbar.snapToPage(1);
                }
            }
        }
        
        // The phone model is compared case-insensitively with one fixed model string. That model
        // skips type-to-search below and, instead, opens the dialer for keys KEYCODE_0 through
        // KEYCODE_POUND (digits, star and pound).
        boolean isSM = "SM-G9098".equalsIgnoreCase(DeviceUtils.getPhoneModel());
        // Type-to-search: when super did not handle the key, the IME is not fullscreen and the key
        // is not Enter, typed characters build the input buffer. A non-empty buffer starts a
        // search.
        if (!handled && isImeNotFullscreen() && keyCode != KeyEvent.KEYCODE_ENTER && !isSM) {
            if (TextKeyListener.getInstance().onKeyDown(mWorkspace, getInputBuffer(), keyCode, event)) {
                if (getInputBuffer() != null && getInputBuffer().length() > 0) {
                    // something usable has been typed - start a search
                    return onSearchRequested();
                }
            }
        }

        // Returns true without further work for a long-press of MENU, MENU while a widget loader
        // is active, or MENU while the scene menu window is shown. Every other key returns super's
        // result, except the dial case, which also ends by returning true.
        if ((keyCode != KeyEvent.KEYCODE_MENU || !event.isLongPress() && !isWidgetLoaderActive())
                && (keyCode != KeyEvent.KEYCODE_MENU || sceneMenu == null || !sceneMenu.isWindowShown())) {
            if (isSM && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_POUND) {
                Uri uri = Uri.parse("tel:");
                Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
                ActivityUtils.startActivitySafely(this, callIntent);
            } else {
                return handled;
            }
        }
        return true;
    }

    public void setBackToNavigation(boolean backToNavigation) {
        this.backToNavigation = backToNavigation;
    }

    public boolean isBackToNavigation() {
        return backToNavigation;
    }

    public void setBackFromNavigation(boolean backFromNavigation) {
        this.backFromNavigation = backFromNavigation;
    }

    public boolean isBackFromNavigation() {
        return backFromNavigation;
    }

    /**
     * Accepts back in edit mode, during preview, or for an uncancelled event while a widget loader
     * is active or the navigation screen is showing. A folder panel handling back, a V8 or panel
     * folder intercepting back, or a scene menu that is editing or shown also accepts it.
     */
    private boolean shouldHandleBackKey(KeyEvent event) {
        boolean ret = false;
        if (mWorkspace.isEditMode()
                || mPreviewController.isShowing()
                || (!(event.isCanceled() || !isWidgetLoaderActive()) || !(event.isCanceled() || !mWorkspaceLayer
                        .isOnNavigation()))) {
            ret = true;
        }
        if (folderPanelController != null) {
            ret = ret || folderPanelController.isHandlingBack() || shouldInterceptBack();
        }
        if (sceneMenu != null) {
            ret |= (sceneMenu.isEditing() || sceneMenu.isWindowShown());
        }
        return ret;
    }

    public void setupDrawer() {
        // Builds the drawer once, and only when sDragAccepted is true. It is bound to the
        // launcher, wired to the SlidingDragController (the cast holds because
        // createDragController returns one) and added to the key listener list.
        if (drawer == null && sDragAccepted) {
            View.inflate(this, R.layout.drawer_main_layout_draw_string, mDragLayer);
            EmptyLogStub.doNothing("setupDrawer OK");
            drawer = (AppsView) mDragLayer.findViewById(R.id.drawer_main_view_change);
            drawer.setLauncher(this);

            DrawerMainView mainView = (DrawerMainView) drawer;
            mainView.setWillNotDraw(false);
            mainView.setFocusable(false);
            mainView.setDragController((SlidingDragController) mDragController);

            addListener((KeyDownHandler) drawer);
        }
    }

    @Override
    public DeleteZone createDeleteZone() {
        // Inflates the delete-zone layout into the drag layer and returns the delete-zone view by
        // id.
        View.inflate(this, R.layout.delete_zone_layout, mDragLayer);
        return (DeleteZone) mDragLayer.findViewById(R.id.launcher_delete_zone);
    }

    @Override
    public void onZeroScreenCreated() {
        // Runs only while navigationView is null. A plugin view is added to the navigation view
        // and the zero screen. Without a plugin view the inflated view is kept but not attached,
        // and any failure is logged.
        if (navigationView == null) {
            try {
                navigationView = (DynamicNavigationView) getLayoutInflater().inflate(
                        R.layout.activity_navigation_dynamic_view, null);
                View pluginView = DynamicNavigationView.getViewFromPlugin(this);
                if (pluginView != null) {
                    navigationView.addView(pluginView);
                    navigationView.pluginView = pluginView;
                    navigationView.setActivity(this);
                    getZeroScreenView().addView(navigationView);
                    navigationView.setIsLoaded();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View createExtraView() {
        // The extra panel is inflated without a parent; the caller attaches it.
        return View.inflate(this, R.layout.launcher_extra_panel_draw_string, null);
    }

    public void setupFolderController() {
        // Runs once. The drawer is set up first so the panel can be linked to it. The V8 folder
        // view is added instead when sDragAccepted is false, and in scene mode the shading and
        // mask layers are inflated before the folder panel.
        if (folderPanelController == null) {
            setupDrawer();
            if (!sDragAccepted) {
                folderV8View = new FolderV8View(this);
                mDragLayer.addView(folderV8View, -1, -1);
            }
            if (LauncherImageUtil.isOnScene()) {
                View.inflate(this, R.layout.scene_icon_shading, mDragLayer);
                View.inflate(this, R.layout.mask_layout, mDragLayer);
            }

            View.inflate(this, R.layout.launcher_folder_panel, mDragLayer);
            folderPanelController = new FolderPanelController(this);
            // The panel and the drag controller reference each other, so drags can check folder
            // state and the panel can start drags.
            folderPanelController.setDragController((SlidingDragController) mDragController);
            ((SlidingDragController) mDragController).setFolderState(folderPanelController);
            if (drawer != null) {
                ((DrawerMainView) drawer).setFolderOpenController(folderPanelController);
                folderPanelController.getFolderView().setDrawerView((DrawerMainView) drawer);
                folderPanelController.getControllerManager().setDrawerView((DrawerMainView) drawer);
            }
            // Adds the panel to the key listener list used by onKeyDown.
            addListener(folderPanelController);
        }
    }

    public void setupEditView() {
        // Inflated once and bound to this launcher; onResume and the back key use it from then on.
        if (editView == null) {
            View.inflate(this, R.layout.launcher_editview_page, mDragLayer);
            editView = (LauncherEditView) mDragLayer.findViewById(R.id.editView);
            editView.setLauncher(this);
        }
    }

    public LauncherShortcutMenu getShortcutMenu() {
        // Inflated into the drag layer on first request and reused afterwards.
        if (shortcutMenu == null) {
            DragLayer parent = getDragLayer();
            View.inflate(this, R.layout.shortcut_menu_panel, parent);
            shortcutMenu = (LauncherShortcutMenu) parent.findViewById(R.id.shortcut_menu_panel_id);
        }
        return shortcutMenu;
    }

    private boolean isShortcutMenuShown() {
        // Unlike getShortcutMenu, this never creates the menu; it is false while the menu does not
        // exist.
        return shortcutMenu != null && shortcutMenu.isShown();
    }

    /**
     * 显示编辑菜单
     */
    public void showEditMenu() {

        // Does nothing while any other menu is visible, so menus do not stack.
        if (isAnyMenuShowing()) {
            return;
        }

        if (editMenu == null) {
            View.inflate(this, R.layout.launcher_edit_menu_layout, mDragLayer);
            editMenu = (LauncherEditMenu) mDragLayer.findViewById(R.id.edit_menu_id);
        }
        editMenu.show();

        HiAnalytics.submitEvent(Launcher.this, 61700801, "1");// 渠道统计
    }

    public void setHomeMenuShown(boolean homeMenuShown) {
        this.homeMenuShown = homeMenuShown;
    }

    public boolean isHomeMenuShown() {
        return homeMenuShown;
    }

    public void showHomeMenu() {
        // The flag is cleared before the guards, so when any guard returns early it stays false.
        setHomeMenuShown(false);

        if (isAnyMenuShowing() || isEditViewShowing()) {
            return;
        }

        // A scroll position that is not a whole multiple of the screen width means a page is
        // mid-swipe, and the menu is not shown. On API 24 and later a layer up to 3 px away from
        // one screen width is accepted. For example, with width 1080 and layer scrollX 1078, 1078
        // % 1080 is nonzero but |1078 - 1080| = 2, so the menu still opens.
        if ((mWorkspace != null && (mWorkspace.getScrollX() % ScreenUtil.getScreenSize()[0] != 0))
                || (mWorkspaceLayer != null && (mWorkspaceLayer.getScrollX() % ScreenUtil.getScreenSize()[0] != 0))) {
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && Math.abs(mWorkspaceLayer.getScrollX() - ScreenUtil.getScreenSize()[0]) <= 3)) {
                return;
            }
        }

        lockWorkspaceBriefly();
        if (homeMenu == null) {
            View.inflate(this, R.layout.launcher_home_menu_layout, mDragLayer);
            homeMenu = (LauncherHomeMenu) mDragLayer.findViewById(R.id.home_menu_id);
        }
        LauncherAnimationHelp.displayAnimation(this, true, false);

        // The menu shows first, then the flag is set and the search bar hidden, so
        // onLauncherHidden leaves the bar alone while the menu is up.
        homeMenu.show();
        setHomeMenuShown(true);
        initStartupLoader();
    }
    
    /**
     * 显示壁纸窗口部件内容
     */
    public void showWallpaperWidget() {
        // The hide callback is attached once, at inflation; the content is refreshed on every
        // show.
        if (wallpaperWidget == null) {
            View.inflate(this, R.layout.wallpaper_widget_drawer_layout, mDragLayer);
            wallpaperWidget = (WallpaperWidgetDrawer) mDragLayer.findViewById(R.id.wallpaper_widget_drawer);
            wallpaperWidget.setOnHideCallback(new WallpaperWidgetHideCallback(this));
        }
        wallpaperWidget.refreshContent();
        wallpaperWidget.show2();
    }

    /**
     * 隐藏壁纸窗口部件内容
     */
    public void hideWallpaperWidget() {
        if (wallpaperWidget != null) {
            wallpaperWidget.hide();
        }
    }

    /**
     * 显示顶部菜单
     */
    public void showTopMenu() {

        // Returns while another menu, the edit view or the add panel is up.
        if (isAnyMenuShowing() || isEditViewShowing() || isAddMainShowing()) {
            return;
        }

        // In drawer mode this also requires an existing drawer that is neither in edit mode nor in
        // drag mode.
        if (sDragAccepted && (getDrawer() == null
                || ((DrawerMainView) getDrawer()).isEditMode() || ((DrawerMainView) getDrawer())
                        .isInDragMode())) {
            return;
        }

        // Pauses the pendulum when the view exists; the analytics event is sent in both cases.
        if (topMenuView != null) {
            topMenuView.pausePendulum();
            HiAnalytics.submitEvent(Launcher.this, 65000303, "1");// 渠道统计
        }
        HiAnalytics.submitEvent(Launcher.this, 61700301, "1"); // 渠道统计
    }

    void closePanels() {
        try {
            // The busy flag is cleared on both paths, even when closing the window panels throws.
            getWindow().closeAllPanels();
            setBusy(false);
        } catch (Exception e) {
            e.printStackTrace();
            setBusy(false);
        }
    }

    public boolean isTopMenuShowing() {
        return topMenu != null && topMenu.getVisibility() == View.VISIBLE;
    }

    private boolean isAnyMenuShowing() {
        // Checks visibility only and never creates a menu. The shortcut menu counts only while it
        // is shown.
        boolean result = (homeMenu != null && homeMenu.getVisibility() == View.VISIBLE)
                || (editMenu != null && editMenu.getVisibility() == View.VISIBLE)
                || (topMenu != null && topMenu.getVisibility() == View.VISIBLE)
                || isShortcutMenuShown();
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A null intent returns before super.onNewIntent. Any theme action in the intent is
        // handled before the home-press logic.
        if (intent == null) {
            return;
        }
        super.onNewIntent(intent);
        ThemeIntentHandler.handleIntent(this, intent);

        refreshOnUiThread();

        String action = intent.getAction();
        // ACTION_MAIN is the home-button case: panels close first, then the launcher returns to
        // its home state.
        if (Intent.ACTION_MAIN.equals(action)) {

            closePanels();

            // If we are already on the default screen, don't animate
            boolean moveToWorkspace = true;
            // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, no screen movement happens
            // on this press.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
                moveToWorkspace = false;
            }
            final boolean hasExtraView = hasExtraView();
            // From the navigation screen (drawer closed) the layer snaps back to the workspace.
            // Otherwise the workspace moves to its default screen only when no page is moving and
            // no folder, add panel or menu is up.
            if (navigationView != null && mWorkspaceLayer.isOnNavigation() && moveToWorkspace
                    && !hasExtraView) {
                if (getWorkspaceLayer() != null) {
                    getWorkspaceLayer().snapToWorkspace();
                }
                navigationView.onBackKeyDown();
                if (topMenuView != null) {
                    topMenuView.showPendulum();
                }
            } else if (mWorkspace != null && !mWorkspace.isPageMoving() && moveToWorkspace
                    && !hasExtraView
                    && (folderPanelController == null || !folderPanelController.isShowing())
                    && !isAddMainShowing() && !isAnyMenuShowing()) {
                mWorkspace.moveToDefaultScreen(moveToWorkspace && !hasExtraView);
            }

            // Only a folder panel in mode 2 is dismissed, without animation.
            if (folderPanelController != null && folderPanelController.isShowing()
                    && folderPanelController.getMode() == 2) {
                folderPanelController.dismiss(false);
            }
            // On API 18 an open drawer in edit mode leaves edit mode. Otherwise, with the edit
            // view visible or no drawer open, an open add panel closes. Otherwise the drawer
            // closes, unless a menu opened within the last 100 ms.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2 && hasExtraView && drawer != null
                    && ((DrawerMainView) drawer).isEditMode()) {
                ((DrawerMainView) drawer).setEditMode(0, false);
            } else if ((editView != null && editView.getVisibility() == View.VISIBLE)
                    || !hasExtraView()) {
                if (isAddMainShowing()) {
                    addMainView.close();
                }
            } else if (System.currentTimeMillis() - lastMenuTime > 100) {
                closeDrawer(moveToWorkspace && hasExtraView);
            }

            // The soft keyboard is hidden only when the decor view exists and is attached to a
            // window.
            final View v = getWindow().peekDecorView();
            if (v != null && v.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            if (topMenu != null && topMenu.getVisibility() == View.VISIBLE) {
                // close menu
                topMenu.setNeedBlankAnimation(true);
                topMenu.hide();
            }
            if (topMenuView != null && topMenuView.isOpened()) {
                topMenuView.resumePendulum();
            }

            // The extras "not_action" and "action" ask for the top menu or the smart-lock guide
            // after the home press has been handled.
            if ("show_topmenu".equals(intent.getStringExtra("not_action"))) {
                showTopMenu();
            }

            if ("show_smart_lock_guide".equals(intent.getStringExtra("action"))) {
                AdListFetcher.showSmartLockGuide(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        final NotificationManager manger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted.
        manger.cancelAll();

        try {
            // A NullPointerException from the widget host is logged, so the rest of the teardown
            // still runs.
            getWidgetHost().stopListening();
        } catch (NullPointerException ex) {
            Log.w(TAG, "problem while stopping AppWidgetHost during Launcher destruction", ex);
        }

        TextKeyListener.getInstance().release();

        unregisterObservers();

        RxEventHandler.getInstance().release();

        if (licenseManager != null) {
            licenseManager.release();
        }

        // The interstitial managers are destroyed and unregistered, and their state cleared,
        // before the search bar's rotation stops in releaseFolderHelper.
        InterstitialManager.getInstance().destroy(this);
        InterstitialAdManager.getInstance().unregister(this);
        InterstitialAdManager.getInstance().clearStates();

        releaseFolderHelper();
    }

    private void unregisterObservers() {
        // Reverses registerObservers and the BroadcastRegistry.registerAll call in
        // onPostWorkspaceInit.
        getContentResolver().unregisterContentObserver(favoritesObserver);
        getContentResolver().unregisterContentObserver(conversationObserver);
        BroadcastRegistry.getInstance().unregisterAll();
        ReceiverManager.getInstance().release();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only non-negative request codes, which expect a result, mark the launcher busy;
        // closePanels clears the flag.
        if (requestCode >= 0)
            setBusy(true);

        if (intent != null) {
            try {
                // A NullPointerException thrown while starting the activity is logged and not
                // passed on.
                super.startActivityForResult(intent, requestCode);
            } catch (NullPointerException nex) {
                nex.printStackTrace();
            }
        }
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery,
            Bundle appSearchData, boolean globalSearch) {
        // The drawer closes before the search UI opens.
        closeDrawer(true);
        String query = "";
        // Without an initial query, the type-to-search buffer becomes the query and is cleared.
        // When the caller gives no app data, a bundle tagged "launcher-search" is supplied.
        if (initialQuery == null) {
            query = getInputText();
            clearInputText();
        } else {
            query = initialQuery;
        }
        Bundle newAppSearchData = appSearchData;
        if (newAppSearchData == null) {
            newAppSearchData = new Bundle();
            newAppSearchData.putString("search", "launcher-search");
        }
        final SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchManager.startSearch(query, selectInitialQuery, getComponentName(), newAppSearchData,
                globalSearch);
    }

    @Override
    public boolean onSearchRequested() {
        // Opens global search with the typed buffer text and always reports the request as
        // handled.
        startSearch(null, false, null, true);
        return true;
    }

    private void registerObservers() {
        // Both observers receive changes to descendant URIs as well (true).
        conversationObserver = new AppHintObserver(this);
        final ContentResolver resolver = getContentResolver();
        resolver.registerContentObserver(LauncherProvider.getContentUri(), true, favoritesObserver);
        resolver.registerContentObserver(Uri.parse("content://mms-sms/conversations/"), true, conversationObserver);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN events are filtered. HOME is consumed, VOLUME_DOWN dumps state when the
        // system property is nonzero, and MENU is swallowed while a folder intercepts back.
        // Everything else goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HOME:
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (SystemProperties.getInt("debug.launcher2.dumpstate", 0) != 0) {
                        dumpState();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (shouldInterceptBack()) {
                        return true;
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    private void blockClicksBriefly() {
        // Together with ClickUnblockTask this ignores further clicks for 800 ms.
        clickEnabled = false;
        handler.postDelayed(new ClickUnblockTask(this), 800);
    }

    @Override
    public void onClick(final View sourceView) {
        // A second click within 800 ms of the last one is dropped.
        if (!clickEnabled) {
            return;
        }

        blockClicksBriefly();
        
        BubbleManager.getInstance().dismissBubble(sourceView);

        hideWallpaperWidget();
        clickView = sourceView;
        Object tag = sourceView.getTag();
        Intent launcherIntent = null;
        if (tag instanceof AppInfo) {
            // Open shortcut
            final AppInfo appinfo = (AppInfo) tag;
            // launcherIntent starts as the item's own intent. The regular-app branch replaces it,
            // and whichever value remains is what AdShowConfig logs below.
            launcherIntent = appinfo.intent;
            int mappingType = appinfo.itemType;
            // Item types 2015 and 2026 go through the custom intent switcher with a
            // ShortcutActionHandler, and type 2034 goes to the recommend listeners. Neither path
            // uses the source bounds.
            if (mappingType == 2015 || mappingType == 2026) {
                CustomIntentSwitcherController.getInstance().register(new ShortcutActionHandler(appinfo));
                CustomIntentSwitcherController.getInstance().handleIntent(this, appinfo, 4);
                NewMaskManager.getInstance().recordItemShown(sourceView, appinfo);

            } else if (mappingType == 2034) {
                RecommendManager.getInstance().dispatchToListeners(this, appinfo);
            } else {
                // Regular app, with a launcher intent attached.
                final int[] pos = new int[2];
                sourceView.getLocationOnScreen(pos);
                
                // The launch intent comes from IntentExtras and may be null, which the two uses
                // below check for.
                launcherIntent = IntentExtras.getInstance().createLaunchIntent(appinfo);
                
                // The icon's on-screen rectangle becomes the source bounds for non-theme intents.
                // For example, a view at (100, 400) sized 120 by 150 gives Rect(100, 400, 220,
                // 550).
                if(launcherIntent != null && !ThemeComponentResolver.isThemeComponent(launcherIntent.toUri(0))) {
                    launcherIntent.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + sourceView.getWidth(),
                            pos[1] + sourceView.getHeight()));
                }
                if (MyPhoneDataFactory.isThemeShopEntry(appinfo)) {
                    HiAnalytics.submitEvent(Launcher.this, 61700601, "1"); // 渠道统计
                }
                if (MyPhoneDataFactory.isMyCleanerEntry(appinfo)) {
                    HiAnalytics.submitEvent(Launcher.this, 61700502, "1");
                }

                if (MyPhoneDataFactory.isWallpaperEntry(appinfo)) {
                    HiAnalytics.submitEvent(Launcher.this, 63300511, "1");
                }

                if (WpUtils.isWPIcon(launcherIntent)) {
                    HiAnalytics.submitEvent(Launcher.this, 61700601, "6");
                }
                
                // Ad-recommend entries carry enter_mode 2 on their launch intent.
                if ( MyPhoneDataFactory.isAdRecommendEntry(appinfo) && launcherIntent != null ) {
                    launcherIntent.putExtra("enter_mode", 2);
                }
                    
                ActivityLauncher.launch(sourceView, Launcher.this, launcherIntent);
            }
            
            // Badge clearing and hint handling run for every AppInfo branch, after the launch or
            // dispatch.
            UnreadBadgeManager.getInstance().clearBadge(appinfo, sourceView);
            
            HintBadgeHelper.onIconClicked(new WeakReference<>(Launcher.this), appinfo, sourceView);
            AdShowConfig.logLauncherResumeInfo(this, launcherIntent, 7);

        } else if (tag instanceof FolderInfo) {
            // Opening a folder clears its new-item flag on the icon first.
            if (sourceView instanceof FolderIconTextView) {
                ((FolderIconTextView) sourceView).setShowNewFlag(false);
            }
            handleFolderOpen((FolderInfo) tag, sourceView);
        } else if (tag instanceof LauncherItemInfo) {
            // Any other LauncherItemInfo tag is handled by ItemViewFactory; tags of other types do
            // nothing.
            ItemViewFactory.handleItemClick(this, (ItemInfo) tag, sourceView);
        }
    }

    public void openAppList() {
        // Without drawer mode the app list opens as a separate activity. With it, the call toggles
        // the drawer: an open drawer closes and the search bar slides in; a closed one opens and
        // the bar hides.
        if (!sDragAccepted) {
            Intent it = new Intent();
            it.setClass(this, AppslistActivity.class);
            startActivity(it);
        } else {
            if (hasExtraView()) {
                closeDrawer(true);
                initZeroScreen();
                refreshOnUiThread();
            } else {
                openDrawer(true);
                initStartupLoader();
            }
        }
    }

    public void handleFolderClick(final View clickView) {
        // Views whose tag is not a FolderInfo are ignored.
        if (clickView.getTag() instanceof FolderInfo) {
            handleFolderOpen((FolderInfo) clickView.getTag(), clickView);
        }
    }

    void handleFolderOpen(final FolderInfo folder, View clickView) {
        // Makes sure the panel, or the V8 folder view, exists before use. Folders already expanded
        // are ignored, and any open folder closes before the new one opens.
        setupFolderController();
        if (!folder.expanded) {
            // Close any open folder
            onBackIntercepted();
            if(sDragAccepted) {
                // Open the requested folder
                openFolderInPanel(folder, clickView);
            } else {
                folderV8View.bindFolder(folder);
            }

        }
    }

    private void openFolderInPanel(final FolderInfo folderInfo, View clickView) {
        if (clickView != null && folderInfo instanceof FolderInfo) {
            initStartupLoader();
            // Without a password the folder opens in the panel in mode 1. With one, the encryption
            // screen starts with request code 2005, and LauncherResultHandler opens the folder
            // from its result.
            if (FolderPasswordManager.getInstance().getPassword(folderInfo, 1) == null) {
                folderPanelController.open(clickView, folderInfo);
                folderPanelController.switchMode(1);
            } else {
                FolderDialogs.startEncryptActivity(this, folderInfo, 2005, 1);
            }
        }
    }

    public void updateFolderTitle(long id, String title) {
        // Returns only when the title is empty and the id is -1 together. An empty title with a
        // real id is still applied.
        if (TextUtils.isEmpty(title) && id == -1) {
            return;
        }

        // Only the most recently clicked folder icon can be renamed here, and only when its stored
        // item id matches. The new title is saved to the database before the icon text changes.
        if (clickView != null && clickView instanceof FolderIconTextView) {
            FolderIconTextView folderView = (FolderIconTextView) clickView;
            FolderInfo fi = (FolderInfo) folderView.getTag();
            if (fi != null && fi.itemId == id) {
                fi.title = title;
                LauncherModel.updateItemInDatabase(this, fi);
                folderView.setText(title);
                folderView.invalidate();
            }
        }
    }

    @Override
    public void onBackIntercepted() {
        // getFolderController creates the panel on demand, so the open folder, if any, is closed
        // through it.
        if (getFolderController() != null) {
            getFolderController().closeFolder();
        }
    }

    @Override
    public boolean onLongClick(final View view) {
        // With the dockbar hidden, a long press only shows a toast and is consumed.
        if (!isShowDockbar()) {
            Toast.makeText(this, R.string.workspace_long_press_toast, Toast.LENGTH_SHORT)
                    .show();
            return true;
        }
        hideWallpaperWidget();
        clickView = view;
        // While busy the long press is not consumed (false) and nothing else happens.
        if (isBusy()) {
            return false;
        }

        // A long press on a cell's child is resolved to its parent, whose tag holds the
        // ScreenInfo.
        final View v = view instanceof CellLayout ? view : (View) view.getParent();
        ScreenInfo screenInfo = (ScreenInfo) v.getTag();
        if (screenInfo != null && mWorkspace.allowLongPress()) {
            // An empty cell opens the home menu outside edit mode (not in scene mode or while the
            // edit view shows), or updates edit state in edit mode. An occupied cell starts a drag
            // with haptic feedback, provided editing is allowed.
            if (screenInfo.cell == null) {
                if (!mWorkspace.isEditMode()) {
                    if (!isEditViewShowing() && !LauncherImageUtil.isOnScene()) {
                        showHomeMenu();
                        HiAnalytics.submitEvent(getApplicationContext(), 61700901, "3"); // 渠道统计
                    }
                } else {
                    mWorkspace.updateEditState();
                }
            } else {
                if (!LauncherImageUtil.allowEdit(getBaseContext())) {
                    return true;
                }
                
                BubbleManager.getInstance().dismissBubble(screenInfo.cell);
                
                if (!isEditViewShowing()) {
                    mWorkspace.performHapticFeedback(
                            HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    mWorkspace.applyScreenInfo(screenInfo);
                    getWorkspace2().startDragFromClickView();
                }
            }
            // While the edit view shows, a long press on either kind of cell also refreshes the
            // edit state.
            if (isEditViewShowing()) {
                mWorkspace.updateEditState();
            }
        }
        return true;
    }

    public boolean isEditViewShowing() {
        return editView != null && editView.getVisibility() == View.VISIBLE;
    }

    public Workspace getWorkspace2() {
        // The base field is cast to this package's Workspace, so the base class must hold that
        // type.
        return (Workspace) mWorkspace;
    }

    @Override
    public Workspace getWorkspace() {
        return getWorkspace2();
    }

    /**
     * Leaves the workspace's screen editing.
     */
    public void exitScreenEdit() {
        mWorkspace.exitEditMode();
    }

    public boolean isDrawerOpen() {
        // Same test as hasExtraView: the drawer exists and is visible.
        return drawer != null && drawer.isVisible();
    }

    /**
     * The long-press popup, null until it is first created.
     */
    public LauncherShortcutMenu getPopupView() {
        return shortcutMenu;
    }

    public TopMenuDrawStringView getOverlayView() {
        return topMenuView;
    }

    public DrawerDragHelper getDrawerDragHelper() {
        return drawerDragHelper;
    }

    /** A drag out of the drawer (type 2: a widget) makes the drawer give way to the workspace. */
    public void onDrawerDragStart(int type) {
        // The drag flag is set before the drawer closes, so isDraggingFromDrawer is already true
        // while the drawer is closing. The type argument does not change what happens.
        drawerDragHelper.onDragStart();
        lockAndCloseDrawer(1);
    }

    public boolean isDraggingFromDrawer() {
        return drawerDragHelper.isDragging();
    }

    public void onDrawerDragEnd() {
        drawerDragHelper.onDragEnd();
    }

    @Override
    public void onScroll(final float progress) {
        // Only the end values act: progress exactly 1 hides the launcher, and exactly 0 shows it
        // and fades it in. Values in between do nothing.
        if (progress == 1) {
            hideLauncher();
        }
        if (progress == 0) {
            showLauncher();
            animateFadeIn();
        }
    }

    /**
     * Running animations are cleared first, so the layer's fade-in does not overlap the drawer
     * opening. The drawer is created only when sDragAccepted is true, with the folder panel that
     * its edit mode uses.
     */
    public void openDrawer(final boolean animate) {
        // The drawer is dereferenced without a null check, so callers need sDragAccepted to be
        // true for setupDrawer to create it.
        clearAnimations();
        setupDrawer();
        setupFolderController();
        // An already visible drawer is left alone, so repeated calls do not replay the opening.
        if (!drawer.isVisible()) {
            // The top bar is coloured from the drawer background before the drawer becomes
            // visible, and the launcher layer then hides.
            showTopBarIfNeeded();
            recordScreenEvent("OPEN_DRAWER");
            drawer.setAlpha(1f, animate);
            hideLauncher();
            ((View) drawer).setFocusable(true);
            ((View) drawer).requestFocus();

            // The delete zone is hidden while the drawer covers the workspace.
            if (getDeleteZone() != null) {
                getDeleteZone().setVisibility(View.GONE);
            }

            ((MagicDockbar) mDockbar).refreshOpenDrawerIcons(false);
        }
    }

    public void closeDrawer(final boolean animate) {
        // Acts only while the drawer is visible. Edit mode ends and drag mode restores the tab
        // bars before the drawer fades out.
        if (hasExtraView()) {
            hideTopBarIfNeeded();
            if (((DrawerMainView) drawer).isEditMode()) {
                ((DrawerMainView) drawer).setEditMode(0, false);
            }
            if (((DrawerMainView) drawer).isInDragMode()) {
                ((DrawerMainView) drawer).restoreTabBars();
                ((DrawerMainView) drawer).refreshSections();
            }
            drawer.setAlpha(0, animate);
            ((View) drawer).setFocusable(false);

            // Focus returns to the current workspace screen, which is refreshed so changes made
            // from the drawer show.
            if (mWorkspace != null && mWorkspace.getChildAt(mWorkspace.getCurrentScreen()) != null) {
                mWorkspace.getChildAt(mWorkspace.getCurrentScreen()).requestFocus();
                mWorkspace.refreshCurrentScreen();
            }
            recordScreenEvent("CLOSE_DRAWER");
            ((DrawerMainView) drawer).refreshWidgetPreviews();
            HintBadgeHelper.markHintDisplayed(new WeakReference<>(this));

            // On the workspace, not the navigation screen, the search bar slides back in.
            if (!mWorkspaceLayer.isOnNavigation()) {
                initZeroScreen();
            }

            refreshOnUiThread();
        }
    }
   
    public void postAddItem(final LauncherItemInfo info) {
        // Nothing is posted while there is no workspace. Otherwise AddItemTask adds the view on a
        // later handler pass.
        if (mWorkspace != null)
            handler.post(new AddItemTask(this, info));
    }

    void addItemView(LauncherItemInfo info) {
        // The view is placed at the item's stored screen, cell and span.
        final View view = ItemViewFactory.createItemView(this, info);
        mWorkspace.addInScreen(view, info.screen, info.cellX, info.cellY, info.spanX, info.spanY,
                false, false);
    }

    public void dumpState() {
        // Logs the saved state, the relayout flag and the busy flag, followed by the shortcut
        // handler's own state.
        Log.d("Launcher", "BEGIN launcher2 dump state for launcher " + this);
        Log.d("Launcher", "mSavedState=" + getSavedState());
        Log.d("Launcher", "mRestoring=" + needsRelayout());
        Log.d("Launcher", "mWaitingForResult=" + isBusy());

        ShortcutActionHandler.logState();

        Log.d("Launcher", "END launcher2 dump state");
    }

    /**
     * mWorkspaceLayer 处在 navigation 或 mWorkspace 处在navigation 需锁定
     *
     * @param screenNum
     */
    public void lockAndCloseDrawer(int screenNum) {
        // From the navigation screen the layer first snaps to the workspace. Long press stays
        // disabled until applyDragEnd or resetWorkspaceState enables it again.
        if (mWorkspaceLayer.isOnNavigation()) {
            mWorkspaceLayer.snapToWorkspace();
        }
        mWorkspace.setAllowLongPress(false);
        closeDrawer(true);
    }

    /**
     * mWorkspaceLayer  处在 navigation 或 mWorkspace 处在navigation 需锁定
     *
     * @param screenNum
     */
    public void lockAndSnapTo(int screenNum) {
        if (mWorkspaceLayer.isOnNavigation()) {
            mWorkspaceLayer.snapToWorkspace();
        }
        mWorkspace.setAllowLongPress(false);
        ((Workspace) mWorkspace).moveToScreen(screenNum);
        closeDrawer(true);
    }

    public void resetWorkspaceState() {
        ((Workspace) mWorkspace).restoreNormalState(true, true);
        mWorkspace.setAllowLongPress(true);
        openDrawer(true);
    }

    public FolderIconTextView addFolderIcon(final CellLayout layout, final long container, final int screen, final int cellX, final int cellY, final String defaultName) {
        // Packs the cell coordinates into an array for the overload below.
        return addFolderIcon(layout, container, screen, new int[]{
                cellX, cellY
        }, defaultName);
    }

    public FolderIconTextView addFolderIcon(final CellLayout layout, final long container, final int screen, final int[] pos, final String defaultName) {

        final FolderInfo folderIcon = new FolderInfo();
        // An empty default name falls back to the folder_name string. The span comes from
        // CellLayoutConfig for a 1x1 item, so it can differ from 1 by 1.
        folderIcon.title = StringUtils.isEmpty((CharSequence) defaultName) ? getText(R.string.folder_name) : defaultName;
        folderIcon.container = container;
        folderIcon.screen = screen;
        folderIcon.cellX = pos[0];
        folderIcon.cellY = pos[1];
        final int[] ds = CellLayoutConfig.getSpanXY(1, 1, null);
        folderIcon.spanX = ds[0];
        folderIcon.spanY = ds[1];

        // The database row is written before the icon view is created and placed in the workspace.
        LauncherModel.addItemToDatabase(this, folderIcon, false);

        final FolderIconTextView icon = (FolderIconTextView) createGroupView(layout, folderIcon);
        mWorkspace.addInScreen(icon, screen, folderIcon.cellX, folderIcon.cellY,
                folderIcon.spanX, folderIcon.spanY, isBusy(), false);

        return icon;
    }

    public View addAppWidgetView(LauncherAppWidgetInfo launcherInfo, View view, int screenIndex) {
        // The span is normalised through CellLayoutConfig before placement.
        int[] ds = CellLayoutConfig.getSpanXY(launcherInfo.spanX, launcherInfo.spanY, launcherInfo);
        launcherInfo.spanX = ds[0];
        launcherInfo.spanY = ds[1];

        try {
            // The widget is placed in container -100 on the given screen, added to the workspace,
            // stored in the database and registered with addPandaWidget, in that order.
            launcherInfo.container = -100L;
            launcherInfo.screen = screenIndex;
            mWorkspace.addInScreen(view, screenIndex, launcherInfo.cellX,
                    launcherInfo.cellY, launcherInfo.spanX, launcherInfo.spanY, false,
                    false);
            LauncherModel.addItemToDatabase(this, launcherInfo, false);
            addPandaWidget(launcherInfo, view);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, String.format(getString(R.string.container_full_tips), getString(R.string.desktop)), Toast.LENGTH_SHORT).show();

            // 弹出提示对话框
            DialogInterface.OnClickListener listener1 = new ContainerFullConfirmListener(this);

            DialogInterface.OnClickListener listener2 = new ContainerFullCancelListener(this);

            String showTip = String.format(getString(R.string.container_full_tips), getString(R.string.desktop));
            ViewFactory.createTitledDialogWithButtons(this, -1, getString(R.string.container_full_title), showTip,
                            getString(R.string.container_full_button_desktop),
                            getString(R.string.container_full_button_cancel),
                            listener1, listener2).show();
            view = null;
        }

        return view;
    }

    public AppsView getDrawer() {
        return drawer;
    }

    public DynamicNavigationView getNavigationView() {
        // Creates the navigation view on demand; getNavigationViewIfLoaded returns the field
        // without creating it.
        onZeroScreenCreated();
        return navigationView;
    }

    public DynamicNavigationView getNavigationViewIfLoaded() {
        return navigationView;
    }

    public FolderPanelController getFolderController() {
        // Builds the folder panel (and the drawer, when in drawer mode) if it is still missing.
        setupFolderController();
        return folderPanelController;
    }

    private void registerSettingsListeners() {
        // Each key registered here has a branch in onPreferenceChanged; changes to other keys are
        // not delivered.
        SettingsPreferences.getInstance2().registerCallback("settings_screen_countxy", this);
        SettingsPreferences.getInstance2().registerCallback("screen_count_x", this);
        SettingsPreferences.getInstance2().registerCallback("screen_count_y", this);

        SettingsPreferences.getInstance2().registerCallback("settings_drawer_countxy", this);

        SettingsPreferences.getInstance2().registerCallback("settings_personal_folder_style", this);

        SettingsPreferences.getInstance2().registerCallback("settings_drawer_tab", this);

        SettingsPreferences.getInstance2().registerCallback("settings_drawer_rolling_cycle", this);
        SettingsPreferences.getInstance2().registerCallback("settings_drawer_tabs_lock", this);

        SettingsPreferences.getInstance2().registerCallback("settings_screen_navigation_view",
                this);
        SettingsPreferences.getInstance2().registerCallback("settings_personal_status_bar_switch",
                this);
        SettingsPreferences.getInstance2().registerCallback(
                "settings_drawer_bg_transparent", this);
        SettingsPreferences.getInstance2().registerCallback(
                "settings_dockbar_text_show", this);
        SettingsPreferences.getInstance2().registerCallback(
                "settings_dockbar_text_show_follow_theme", this);
    }

    @Override
    public void onPreferenceChanged(SharedPreferences sp, String key) {
        // Grid-size keys only mark the launcher for relayout. The drawer keys update an existing
        // drawer and are skipped while no drawer exists.
        if ("settings_screen_countxy".equals(key) || "screen_count_x".equals(key)
                || "screen_count_y".equals(key)) {
            setNeedsRelayout(true);
        } else if ("settings_drawer_countxy".equals(key)) {
            if (drawer != null) {
                ((DrawerMainView) drawer)
                        .setDrawerRowCols(((DrawerMainView) drawer).computeRowCols());
                ((DrawerMainView) drawer).hideTabBars();
            }
        } else if ("settings_personal_folder_style".equals(key)) {
            // The panel may not exist yet, so it is built before it plays.
            setupFolderController();
            folderPanelController.play();
        } else if ("settings_drawer_tab".equals(key)) {
            // nothing to update
        } else if ("settings_drawer_rolling_cycle".equals(key)) {
            if (drawer != null) {
                boolean isRollingCycle = SettingsPreferences.getInstance2().isRollingCycle();
                ((DrawerMainView) drawer).getSlidingView().setEndlessScrolling(isRollingCycle);
            }
        } else if ("settings_drawer_tabs_lock".equals(key)) {
            if (drawer != null) {
                boolean isGroupsEnabled = SettingsPreferences.getInstance2().isDrawerTabsLocked();
                ((DrawerMainView) drawer).setGroupsEnabled(isGroupsEnabled);
            }
        } else if ("settings_screen_navigation_view".equals(key)) {
            mWorkspaceLayer.refreshNavigationVisibility();
            WorkspaceUnlockTask.refresh();
        } else if ("settings_personal_status_bar_switch".equals(key)) {
            LauncherAppFacade.loadSettings(this, SettingsPreferences.getInstance2());
        } else if ("settings_drawer_bg_transparent".equals(key)) {
            if (drawer != null) {
                DrawerMainView drawerView = (DrawerMainView) drawer;
                boolean isTransparent = SettingsPreferences.getInstance2().isDrawerBgTransparent();
                // A non-transparent drawer takes the theme's "drawer" drawable; a transparent one
                // has no background.
                if (!isTransparent) {
                    drawerView.setBackgroundDrawable(ThemeManager2.getInstance().getThemeDrawable("drawer"));
                } else {
                    drawerView.setBackgroundDrawable(null);
                }
            }
        } else if ("settings_dockbar_text_show".equals(key) || "settings_dockbar_text_show_follow_theme".equals(key)) {
            // Sets mNeedsDockbarUpdate instead of updating the dockbar directly.
            mNeedsDockbarUpdate = true;
        }
    }

    public SceneMenuController getSceneMenuController() {
        // Created on first request, and again after onStop dropped it following an exception.
        if (sceneMenuController != null) {
            return sceneMenuController;
        }
        sceneMenuController = new SceneMenuController(this);
        return sceneMenuController;
    }

    public void recordScreenEvent(String id) {
    }

    public TopSceneManagerMenu getSceneMenu() {
        // Created on first request and kept for the activity's lifetime.
        if (sceneMenu == null) {
            sceneMenu = new TopSceneManagerMenu(this);
        }
        return sceneMenu;
    }

    @Override
    protected void layoutDockbar() {
        // Skip default layout if running as scene.
        if (LauncherImageUtil.isOnScene()) {
            // Apply scene parameters.
            SceneData sceneData = SceneManager.getInstance(this).getAppliedScene();
            // In scene mode without scene data or permissions, neither the scene layout nor the
            // default layout runs.
            if (sceneData == null || sceneData.permissions == null) {
                return;
            }

            if (sceneData.permissions.hidesDockbar()) {
                hideDockbar();
            } else {
                // Resize dock bar.
                ViewGroup.LayoutParams lp = mDockbar.getLayoutParams();
                // The container grows or shrinks by the same amount as the dockbar. For example, a
                // 200 px dockbar with a 260 px scene height gives change = 60, so the container
                // gains 60 px.
                int change = sceneData.bottomDockBarHeight - lp.height;
                lp.height = sceneData.bottomDockBarHeight;
                lp.width = sceneData.bottomDockBarWidth;
                mDockbar.requestLayout();
                lp = mDockbarContainer.getLayoutParams();
                lp.height += change;
                mDockbarContainer.requestLayout();
            }
        } else {
            super.layoutDockbar();
        }
    }

    @Override
    public void showDockbar() {
        // When the scene hides the dockbar, only the search bar is hidden. On the navigation
        // screen nothing happens at all.
        if (!isDockbarAllowed()) {
            initStartupLoader();
            return;
        }

        if (mWorkspaceLayer.isOnNavigation()) {
            return;
        }
        initZeroScreen();
        super.showDockbar();
    }

    private boolean isDockbarAllowed() {
        if (LauncherImageUtil.isOnScene()) {
            // Apply scene parameters.
            SceneData sceneData = SceneManager.getInstance(this).getAppliedScene();
            // Returns false only when scene mode is on and the applied scene's permissions hide
            // the dockbar.
            if (sceneData != null && sceneData.permissions != null && sceneData.permissions.hidesDockbar()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void updateDockbarTitle() {
        // Does nothing until the dockbar, its container and the workspace exist, and does nothing
        // in scene mode.
        if (mDockbar == null || mDockbarContainer == null || mWorkspace == null) {
            return;
        }
        if (LauncherImageUtil.isOnScene()) {
            return;
        }
        boolean show = LauncherImageUtil.shouldShowAdvancedFeature();
        ViewGroup.LayoutParams lp = mDockbar.getLayoutParams();
        // Only a change of title visibility proceeds, so repeated calls do not add the height
        // twice.
        boolean dirty = show != mDockbar.isShowAppTitle();
        if (!dirty) {
            return;
        }

        mDockbar.setShowAppTitle(show);

        // y is plus or minus the button-bar height. For example, with a 30 px bar, showing titles
        // adds 30 px to the dockbar and container heights, sets the cell height to the base minus
        // 30, and sets the workspace padding to the base plus 30. Hiding applies -30 in the same
        // way.
        final int y = show ? DockbarInitializer.getButtonBarHeight(this) : -DockbarInitializer.getButtonBarHeight(this);

        lp.height += y;
        mDockbar.setCellHeight(DockbarInitializer.getCellHeight() - y);
        mDockbar.requestLayout();
        lp = mDockbarContainer.getLayoutParams();
        lp.height += y;
        mDockbarContainer.requestLayout();

        // Adjust workspace padding bottom.
        mWorkspace.setPaddingBottom(CellLayoutConfig.getWorkspacePaddingBottom() + y);
        mWorkspace.requestLayout();

        // While the workspace is open it is offset by the same y.
        if (isWorkspaceOpen()) {
            ((Workspace) mWorkspace).offsetDockbarHeight(y);
        }
    }

    private void checkPrivateZoneLock() {
        // The lock screen starts only when both private-zone preferences are true.
        if (getSharedPreferences("private_zone_config",
                MODE_PRIVATE).getBoolean("key_is_lock_screen_show", false)) {
            if (getSharedPreferences("private_zone_config",
                    MODE_PRIVATE).getBoolean("settings_enable_pwd_validate", false)) {
                Intent intent = new Intent();
                intent.setClassName(this, "com.nd.hilauncherdev.privatezone.LockScreenActivity");
                ActivityUtils.startActivitySafely(this, intent);
            }
        }
    }

    private void animateFadeIn() {
        // Fades from 20% to full opacity over 500 ms, easing out.
        AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        mWorkspaceLayer.startAnimation(animation);

        boolean dockbarAllowed = true;

        if (LauncherImageUtil.isOnScene()) {
            // Apply scene parameters.
            SceneData sceneData = SceneManager.getInstance(this).getAppliedScene();
            dockbarAllowed = !(sceneData != null && sceneData.permissions != null &&
                    sceneData.permissions.hidesDockbar());
        }

        // The same animation object also runs on the dockbar container, but only when the
        // workspace is not open and the scene allows a dockbar.
        if (mDockbarContainer != null && !isWorkspaceOpen() && dockbarAllowed) {
            mDockbarContainer.startAnimation(animation);
        }
    }

    private void clearAnimations() {
        // Clears running animations on the layer and the dockbar container before another panel
        // opens.
        if (mWorkspaceLayer.getAnimation() != null) {
            mWorkspaceLayer.clearAnimation();
        }
        if (mDockbarContainer != null && mDockbarContainer.getAnimation() != null) {
            mDockbarContainer.clearAnimation();
        }
    }

    public View getClickView() {
        return clickView;
    }

    public void setClickView(View clickView) {
        this.clickView = clickView;
    }

    @Override
    public boolean hasExtraView() {
        // True exactly when the drawer is open. Many checks in this class use it as the
        // drawer-open test.
        return drawer != null && drawer.isVisible();
    }

    @Override
    public void onGroupAttached(ViewGroup groupAttached) {
        // When LauncherConstants.isZh() is false, the first group's edit field gets focus and the
        // soft keyboard opens.
        if (!LauncherConstants.isZh() && groupAttached.getChildCount() > 0) {
            View firstGroupView = groupAttached.getChildAt(0).findViewById(R.id.group_edit);
            if (firstGroupView != null && firstGroupView instanceof EditText) {
                firstGroupView.requestFocus();
                ActivityUtils.showSoftInput(firstGroupView);
            }
        }
    }

    @Override
    public void onLauncherShown() {
        recordScreenEvent("IN_SEARCH_SCREEN");

        // The navigation view is told that it has been snapped to, and the page-start analytics
        // run only when it exists. The pendulum and search bar hide either way.
        if (navigationView != null) {
            navigationView.onSnapToNavigation();
            BussinessAnalytics.submitPageStartEvent(this, 44010001);
            HiAnalytics.submitEvent(Launcher.this, 61700101, "1");
        }
        if (topMenuView != null) {
            topMenuView.hidePendulum();
        }
        initStartupLoader();
        SearchWidgetHandleHelper.getInstance().updateHotKey(this, true);
    }

    /**
     * Leaving navigation: new users get the search widget animation, and for others
     * the search widget refreshes its hint. initZeroScreen is skipped while the home menu is shown.
     */
    @Override
    public void onLauncherHidden() {
        recordScreenEvent("OUT_SEARCH_SCREEN");

        if (navigationView != null) {
            navigationView.onSnapToWorkspace();
        }

        // Refresh work runs on the background executor; the UI refresh below runs through
        // runOnUiThread.
        postRefreshTask();

        BussinessAnalytics.submitPageEndEvent(this, 44010001);

        if (LauncherPreferences.getInstance().isNewUser()) {
            startSearchWidgetAnimation();
            refreshOnUiThread();
        } else {
            WidgetHelper.resumeCurrentWidget();
        }
        // Marks that the user has just come back from the navigation screen.
        setBackFromNavigation(true);

        if (!isHomeMenuShown()) {
            initZeroScreen();
        }
    }

    private void releaseFolderHelper() {
        // Does nothing once onDockbarReady has dropped the search-bar controller.
        if (searchBarController != null) {
            searchBarController.stopRotation();
        }
    }

    public void postRefreshTask() {
        // Runs RefreshTask on the shared background executor.
        ThreadUtil2.execute(new RefreshTask(this));
    }

    public void refreshOnUiThread() {
        // UiRefreshTask runs on the UI thread: immediately when already on it, otherwise after the
        // current message.
        runOnUiThread(new UiRefreshTask(this));
    }

    @Override
    public void onWorkspaceResized() {
        // A resized workspace drops the scene menu's state; getSceneMenuController keeps the same
        // controller.
        getSceneMenuController().dispose();
    }

    @Override
    public boolean shouldInterceptBack() {
        // A visible V8 folder or a showing folder panel claims back and menu keys; onMenuOpened,
        // dispatchKeyEvent and shouldHandleBackKey read this.
        return (folderV8View != null && isDraggingEnabled()) ||
                (folderPanelController != null && folderPanelController.isShowing());
    }

    @Override
    public BaseDeleteZoneTextView createUninstallZone() {
        // Both zones are looked up by id in the activity's view tree instead of being created.
        return (BaseDeleteZoneTextView) findViewById(R.id.delete_zone_view_menu);
    }

    @Override
    public BaseDeleteZoneTextView createRemoveZone() {
        return (BaseDeleteZoneTextView) findViewById(R.id.delete_zone_view_delete);
    }

    @Override
    public DragController createDragController() {
        // The casts to SlidingDragController elsewhere in this class rely on this being the drag
        // controller.
        return new SlidingDragController(this);
    }

    @Override
    public void onQueryChanged(String query) {
        // Rebuilds the items of mPandaWidgets that match the query.
        WorkspaceUtils.rebuildPackageItems(mPandaWidgets, query, this);
    }

    @Override
    public void onQuerySubmitted(String query) {
        // Removes from the workspace the mPandaWidgets items that match the query.
        WorkspaceUtils.removePackageItems(mPandaWidgets, query, mWorkspace, this);
    }

    @Override
    public void onItemsLoaded(List items) {
        // The full app list goes to the drawer, which is created on demand, and the dockbar's
        // drawer icons reset. Nothing happens outside drawer mode.
        if (sDragAccepted) {
            setupDrawer();
            drawer.setApps(items);
            ((MagicDockbar) mDockbar).resetOpenDrawerIcons();
        }
    }

    @Override
    public void onItemsLoadedFor(List items, String pkg) {
        // Recommendations for the package refresh in every mode; the drawer is updated only in
        // drawer mode.
        AppRecommendHelper.refreshForPackage(this, pkg);

        if (sDragAccepted) {
            setupDrawer();
            drawer.filterApps(pkg);
            drawer.setSortedApps(items);
            ((MagicDockbar) mDockbar).resetOpenDrawerIcons();
        }
    }

    @Override
    public void onItemsRemoved(List items, String pkg) {
        if (sDragAccepted) {
            setupDrawer();
            drawer.updateApps(items);
        }
    }

    @Override
    public void onQueryCleared(String query) {
        if (sDragAccepted) {
            setupDrawer();
            drawer.filterApps(query);
            // The dockbar's drawer icons are refreshed only when new-install marks are not shown
            // in the dock.
            if (!NewInstallTracker.getInstance().isShowNewMarkInDock()) {
                ((MagicDockbar) mDockbar).refreshOpenDrawerIcons(true);
            }
        }
    }

    /**
     * 返回每个图标View
     */
    @Override
    public View createItemView(final ItemInfo info) {
        // Any item that is not an AppInfo is cast to LauncherAppWidgetInfo, so other ItemInfo
        // types must not reach this method.
        if (info instanceof AppInfo) {
            return createView(info);
        }
        return WidgetHelper.bindWidgetView((LauncherAppWidgetInfo) info, this);
    }

    @Override
    public boolean canAcceptDrop(FolderInfo info) {
        return super.canAcceptDrop(info);
    }

    public void postDelayedAction(final String action) {
        // The action runs on the handler 200 ms later.
        handler.postDelayed(new DelayedActionTask(this, action), 200);
    }

    public void setupAddMainView() {
        // Created once. It is bound to this launcher and added to the key listener list only at
        // creation.
        if (addMainView == null) {
            View.inflate(this, R.layout.add_main_view_layout, mDragLayer);
            addMainView = (LauncherAddMainView) mDragLayer.findViewById(R.id.add_main_view_id);
            addMainView.setWillNotDraw(false);
            addMainView.setFocusable(false);
            addMainView.setLauncher(this);
            addListener((KeyDownHandler) addMainView);
        }
    }

    public void closeAddMainView(boolean animate) {
        // Acts only while the panel is visible. The drop target registered in showAddPanel is
        // unregistered and the view is removed from the drag layer.
        if (addMainView != null && addMainView.isVisibleNow()) {
            addMainView.unregisterDropTarget(mDragController);
            addMainView.removeFloatingViews();
            addMainView.setIsAnimation(false);
            mDragLayer.removeView(addMainView);
            // With animation, the launcher layer comes back and focus returns to the current
            // screen before the panel's closed task is posted.
            if (animate) {
                showLauncher();

                if (mWorkspace != null && mWorkspace.getChildAt(mWorkspace.getCurrentScreen()) != null) {
                    mWorkspace.getChildAt(mWorkspace.getCurrentScreen()).requestFocus();
                    mWorkspace.refreshCurrentScreen();
                }
            }
            handler.post(new AddPanelClosedTask(this));
            if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null) {
                LauncherImageUtil.getLauncher().topMenuView.showPendulum();
            }
            // With animation and outside the navigation screen, the search bar slides back in.
            // restoreFolderHeight then restores the deferred padding.
            if (animate && !mWorkspaceLayer.isOnNavigation()) {
                initZeroScreen();
            }
            restoreFolderHeight();
        }
    }

    private void restoreFolderHeight() {
        // Applies once per set of pendingPadding, and only for new users.
        if (LauncherPreferences.getInstance().isNewUser()
                && pendingPadding) {
            pendingPadding = false;
            mWorkspace.setSearchBarPaddingBottom(getResources()
                    .getDimensionPixelSize(R.dimen.workspace_padding_bottom_with_top_search));
        }
    }

    public void showAddPanelDefault(String tag) {
        // Opens the add panel with from-type 1.
        showAddPanel(tag, 1);
    }

    /**
     * 长按添加面板
     */
    public void showAddPanel(String tag, int viewType) {
        // Setup runs only when the panel is missing or hidden. It becomes visible in the requested
        // mode, the launcher layer hides, and the panel is registered as a drop target.
        if (addMainView == null || !addMainView.isVisibleNow()) {
            clearAnimations();
            setupAddMainView();
            if (!addMainView.isVisibleNow()) {
                addMainView.setVisibility(View.VISIBLE);
                addMainView.switchMode(tag);
                addMainView.setFromType(viewType);
                hideLauncher();
                addMainView.setFocusable(true);
                addMainView.requestFocus();
                addMainView.registerDropTarget(mDragController);

                if (getDeleteZone() != null) {
                    getDeleteZone().setVisibility(View.GONE);
                }

                ((MagicDockbar) mDockbar).refreshOpenDrawerIcons(false);
            }
        }

        // The animation flag and the hidden pendulum apply on every call, including when the panel
        // was already visible.
        addMainView.setIsAnimation(true);

        if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null) {
            LauncherImageUtil.getLauncher().topMenuView.hidePendulum();
        }
    }

    public LauncherAddMainView getAddMainView() {
        return addMainView;
    }

    public boolean isAddMainShowing() {
        return addMainView != null && addMainView.isVisibleNow();
    }

    public void restartLauncher() {
        Intent intent = getIntent();
        // Restarts by relaunching the activity's own intent, finishing this one, clearing
        // notifications and killing the process. Nothing after killProcess runs.
        if (intent != null) {
            startActivity(intent);
            finish();

            final NotificationManager manger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manger.cancelAll();

            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void restartLauncherQuietly() {
        Intent intent = getIntent();
        if (intent != null) {
            // Same as restartLauncher but without finish before the process is killed.
            startActivity(intent);

            final NotificationManager manger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manger.cancelAll();

            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void closeExtraInstances(int retry) {
        // Finish any other Launcher instances held by the ActivityThread
        long lastLaunchTime = LauncherPreferences.getInstance().getLastLaunchTime();
        // Skipped when the last launch was under 10 seconds (10,000 ms) ago.
        if (System.currentTimeMillis() - lastLaunchTime < 10 * 1000) {
            return;
        }

        try {
            // Reads ActivityThread's private mActivities map through reflection to reach every
            // activity record in the process.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            if (activityThreadClass == null) {
                return;
            }

            final Field activities = activityThreadClass.getDeclaredField("mActivities");
            if (activities == null) {
                return;
            }

            activities.setAccessible(true);

            final ActivityThread activityThread = ActivityThread.currentActivityThread();
            @SuppressWarnings("unchecked")
            Map<IBinder, Object> activityValues = (Map<IBinder, Object>) activities.get(activityThread);

            int launcherCount = 0;
            // Finishes every other activity in the map whose class is exactly Launcher. This
            // instance stays. Any reflection or lookup error is logged and ends the scan.
            for (final Map.Entry<IBinder, Object> entry : activityValues.entrySet()) {
                final Activity activity = activityThread.getActivity(entry.getKey());
                String clazz = activity.getClass().getName();
                if (clazz.equals(Launcher.class.getName())) {
                    launcherCount++;
                    if (activity != this) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEnvironment() {
        // On special ROMs and on some device models, checked by model-name substrings, the
        // fits-system-windows setting is read from ActivityStyleUtils.
        if (DeviceUtils.isSpecialRom()
                || DeviceUtils.getPhoneModel().contains("OPPO")
                || DeviceUtils.getPhoneModel().toLowerCase().contains("nexus")) {
            mFitsSystemWindows = ActivityStyleUtils.fitsSystemWindows(this);
        }
        // A non-empty "from" extra marks this start as not the first run, before the base
        // environment is set up.
        if (!StringUtils.isEmpty((CharSequence) getIntent().getStringExtra("from"))) {
            firstRun = false;
        }
        super.initEnvironment();
    }

    private void hideTopBarIfNeeded() {
        // The top bar changes only when the window fits system windows.
        if (mFitsSystemWindows) {
            hideTopBar();
        }
    }

    private void showTopBarIfNeeded() {
        if (mFitsSystemWindows) {
            // Without a drawer background drawable, the top bar takes the drawer's default colour.
            if (((DrawerMainView) drawer).backgroundDrawable == null) {
                setTopBarColor(((DrawerMainView) drawer).getDefaultBackgroundColor());
            } else {
                setTopBarDrawable(((DrawerMainView) drawer).backgroundDrawable);
            }
            showTopBar();
        }
    }

    @Override
    public void hideLauncher() {
        // After the base hide, the pendulum and the search bar hide too.
        super.hideLauncher();
        if (topMenuView != null) {
            topMenuView.hidePendulum();
        }
        initStartupLoader();
    }

    @Override
    public void showLauncher() {
        // After the base show, the pendulum returns, and outside the navigation screen the search
        // bar slides in.
        super.showLauncher();
        if (topMenuView != null) {
            topMenuView.showPendulum();
        }
        if (!mWorkspaceLayer.isOnNavigation()) {
            initZeroScreen();
        }
    }
    public boolean getAdFlag() {
        return adFlag;
    }

    public void setAdFlag(boolean adFlag) {
        this.adFlag = adFlag;
    }

    @Override
    public boolean isDraggingEnabled() {
        // True only while the V8 folder view exists and is visible.
        return folderV8View != null && folderV8View.getVisibility() == View.VISIBLE;
    }

    public FolderV8View getFolderV8View() {
        return folderV8View;
    }


    /**
     * Closes the launcher's popups: the wallpaper widget and the window's panels.
     */
    public void dismissPopups() {
        // Both steps tolerate a missing widget, and closePanels also clears the busy flag.
        hideWallpaperWidget();
        closePanels();
    }

    public void onEditViewHidden() {
        // The flag is cleared before the workspace view updates, so a later onResume can record
        // the launch again.
        editViewActive = false;
        updateWorkspaceView();
    }

    public void onLockModeExited() {
        updateWorkspaceView();
    }

    public void setForceSwitchLeft(boolean forceSwitchLeft) {
        this.forceSwitchLeft = forceSwitchLeft;
    }

    public void setForceSwitchRight(boolean forceSwitchRight) {
        this.forceSwitchRight = forceSwitchRight;
    }

    public void updateScreenIndicator() {
        // Refreshes the light-bar indicator when the light bar exists.
        if (mLightBar != null) {
            mLightBar.refreshIndicator();
        }
    }

    /**
     * A search widget placed on the desktop switches the launcher's search bar on.
     */
    public void showSearchWidget(String layoutName) {
        LauncherPreferences.getInstance().setHideLauncherSearchBar(false);
    }

    /**
     * True while the workspace layer's fade animation runs.
     */
    public boolean isInTransition() {
        return mWorkspaceLayer.getAnimation() != null && !mWorkspaceLayer.getAnimation().hasEnded();
    }

    /**
     * A drag has ended: long press on the workspace is allowed again.
     */
    public void applyDragEnd() {
        mWorkspace.setAllowLongPress(true);
    }

    /**
     * As applyDragEnd, after the messages already queued on the handler.
     */
    public void applyDeferredDragEnd() {
        handler.post(new DragEndTask(this));
    }

    /**
     * True while a folder is open in the folder panel.
     */
    public boolean isFolderEditing() {
        return folderPanelController != null && folderPanelController.isShowing();
    }

    /**
     * The screen has no room left: the screen preview opens, where screens are managed.
     */
    public void handleScreenFull() {
        if (mPreviewController != null) {
            mPreviewController.showPreview(0);
        }
    }

    // ---- Called by the drawer, the V8 folder and the system-switch panel ----

    /** Told when the drawer shows or hides; null while nothing listens. */
    public DrawerStateListener drawerStateListener;

    /** Told when the V8 folder opens or closes; null while nothing listens. */
    public FolderStateListener folderStateListener;

    /** Told when the system-switch settings panel opens or closes; null while nothing listens. */
    public PanelStateListener panelController;

    /** When the system-switch settings panel last paused, in ms since the epoch. */
    public long settingsPauseTime;

    /**
     * True while the launcher's progress dialog shows; the drawer leaves the back key to it.
     */
    public boolean isDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Opens the rename screen for a folder; its result (ACTION_RENAME_FOLDER) renames the folder
     * by the id extra.
     */
    public void showDesktopInputViewRename(FolderInfo folderInfo) {
        // A null folder is ignored; otherwise the title and item id travel as extras.
        if (folderInfo == null) {
            return;
        }
        Intent intent = new Intent(this, com.nd.hilauncherdev.folder.activity.FolderRenameActivity.class);
        intent.putExtra("name", String.valueOf(folderInfo.title));
        intent.putExtra("id", folderInfo.itemId);
        ActivityUtils.startActivityForResultSafely(this, intent, LauncherResultHandler.ACTION_RENAME_FOLDER);
    }

}
