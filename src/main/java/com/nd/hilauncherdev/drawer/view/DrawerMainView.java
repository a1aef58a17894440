/*
 * Implements a launcher's app drawer: a tab bar, a tool bar and a DrawerSlidingView that pages
 * through three groups (apps, widgets and myPhone), built once in onFinishInflate. A full app list
 * from setApps waits in pendingApps and takes later edits from setSortedApps, updateApps and
 * filterApps. When an open or close animation ends, that list replaces the app group, regrouped
 * into folders by groupByFolders. Tab checks follow the sliding view through onSwitchData,
 * onPageSnapped and selectScreen. Clicks, long presses, edit modes and folder moves work through
 * slidingView, launcher and folderPanel, which many paths use without a null check, so
 * setLauncher, setDragController and setFolderOpenController should run first.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.classify.AppClassifier;
import com.nd.hilauncherdev.drawer.classify.AppItemInfo;
import com.nd.hilauncherdev.drawer.classify.CategoryBucket;
import com.nd.hilauncherdev.drawer.classify.ClassifyDatabase;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.drawer.data.NewInstallTracker;
import com.nd.hilauncherdev.drawer.widget.AppDrawerFilter;
import com.nd.hilauncherdev.drawer.widget.DrawerItemInfo;
import com.nd.hilauncherdev.drawer.widget.DynamicWidgetLoader;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.drawer.widget.WidgetRecordStore;
import com.nd.hilauncherdev.drawer.view.appmarket.EntryProvider;
import com.nd.hilauncherdev.drawer.view.appmarket.model.ListEntry;
import com.nd.hilauncherdev.folder.anim.FolderPanelController;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.folder.view.FolderDialogs;
import com.nd.hilauncherdev.framework.DragDropCallback;
import com.nd.hilauncherdev.framework.DrawerHost;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.effect.EffectAnimation;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.framework.view.commonsliding.BaseLineLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.OnFlingListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewLongClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnSnapToScreenListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewSwitchDataListener;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.framework.view.dialog.NumberSelectorDialog;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggedItemHolder;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerLayout;
import com.nd.hilauncherdev.framework.view.draggersliding.DrawerLayout;
import com.nd.hilauncherdev.framework.view.draggersliding.list.DragStateful;
import com.nd.hilauncherdev.framework.view.draggersliding.list.ListDraggerSlider;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.IntentExtras;
import com.nd.hilauncherdev.kitset.util.LogStub;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.BroadcastRegistry;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.ScreenGuide;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.UnreadBadgeManager;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.touch.DragObserver;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.EditableIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.settings.adapter.SettingsAdapter;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeDrawables;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 应用抽屉空间主视图
 */
public class DrawerMainView extends RelativeLayout implements AppsView,
        EntryProvider, KeyDownHandler, DrawerHost, DragDropCallback,
        OnCommonSlidingViewSwitchDataListener, OnSnapToScreenListener,
        OnCommonSlidingViewClickListener, OnCommonSlidingViewLongClickListener, OnFlingListener,
        ThemeRefreshListener {

    /**
     * getDefaultBackgroundColor repeats these two values as literals, so a change to the default
     * drawer tint has to be made in both places.
     */
    public static final String BACKGROUND_COLOR = "#191919";
    public static final int BACKGROUND_ALPHA = 130;
    /**
     * These tags equal the names given to the groups in createAppGroup, createWidgetGroup and
     * createMyPhoneGroup. selectTabByTag, onItemClick and onItemLongClick compare against the same
     * literals, so a renamed tag must be renamed in all of them.
     */
    public static final String TAB_MY_PHONE = "myPhone";
    public static final String TAB_WIDGET = "widget";
    public static final String TAB_APP = "app";
    /**
     * Matches the three groups that assembleSections puts into the sliding view.
     */
    public static final int TAB_COUNT = 3;

    private static final String LOG_TAG = "DrawerMainView";
    /*应用抽屉最后排序类型*/
    private static final String SORT_TYPE_KEY = "drawer_app_last_sort_type";

    //点击选中震动毫秒数
    private static final int VIBRATE_MS = 35;

    public static volatile HashMap sSharedCache = new HashMap<>();

    /**
     * Static, so every instance shares it. refreshWidgetPreviews sets it when it invalidates
     * widget pages that are not on screen. resetWidgetRefresh clears it and invalidates again when
     * the widget group is snapped to. onAttachedToWindow clears it without invalidating.
     */
    public static boolean sWidgetRefreshPending = false;

    Context context;
    /**
     * Set by setLauncher, or earlier by setBackgroundDrawable from LauncherImageUtil.getLauncher
     * while still null. createWidgetGroup relies on that earlier lookup during onFinishInflate.
     */
    Launcher launcher;
    // 切屏管理View类
    DrawerSlidingView slidingView;
    private BaseLineLightbar lineLightbar;
    // 拖动控制类
    private SlidingDragController dragController;

    private ViewGroup editModeLayout;
    private DrawerPreviewController editController;

    SharedPreferences prefs;

    /**
     * Non-null exactly while registered: onAttachedToWindow registers only when it is null, and
     * onDetachedFromWindow clears it even if unregistering throws.
     */
    private BroadcastReceiver receiver;
    /**
     * Filled in by setApps from LauncherTasks.supportsIconEdit. While false, a long press on an
     * app shows a toast instead of starting a drag, and the sliding view gets a
     * DrawerAppChangeListener for cached icons.
     */
    boolean canEditIcons;
    private DrawerAppChangeListener iconCacheCallback;

    NumberSelectorDialog numberSelector;
    DialogBuilder appDataCallback;
    AppDialog classifyPopup;
    SettingsAdapter settingsHelper;

    private SettingsPreferences settings;

    // 震动辅助类
    private Vibrator vibrator;

    // Tab 容器
    private ViewGroup tabBarLayout;

    CheckedTextView appTab;
    CheckedTextView widgetTab;
    CheckedTextView myPhoneTab;
    private View fastBarView;
    private TextView widgetHint;

    ImageView leftIcon;
    ImageView centerIcon;
    ImageView rightIcon;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    private List sections = new ArrayList<>();

    private ViewGroup toolsBarLayout;

    /**
     * Becomes true on the first setAlpha call. Until then, selectTabByTag and addEntry only record
     * a destination screen or entry on the sliding view instead of scrolling, and postRefresh
     * schedules a reload. isFullyOpen reports this flag.
     */
    boolean isShown;
    /**
     * True while the last setAlpha left the drawer visible. togglePopupMenu shows the menu only
     * when this flag and isVisible both hold.
     */
    private boolean drawerOpened = false;
    /**
     * Effect type reported by the opening EffectAnimation. With show/hide mode 1, the closing
     * animation reuses it, so the drawer closes with the effect type it opened with.
     */
    private int savedEffectValue;

    ProgressDialog progressDialog;
    private Toast toast;
    public Drawable backgroundDrawable;

    List sortedApps = new ArrayList<>();

    /**
     * When set, the next togglePopupMenu clears the classify tip in LauncherPreferences and puts
     * the normal themed icon back on rightIcon.
     */
    private boolean showToastClassify = false;

    MoveToLauncherZone moveToLauncherZone;
    ShowAppDetailsZone showAppDetailsZone;
    BackupAppZone backupAppZone;

    private ViewGroup appDetailsLayout;

    /**
     * Full list from setApps that has not yet replaced the app group. While it is non-null,
     * setSortedApps, filterApps and updateApps edit this list instead of appGroup's, so their
     * changes survive the swap. applyPendingApps and flushPendingApps empty it and set it back to
     * null.
     */
    private List pendingApps;

    ListDraggerSlider appGroup;
    private ListDraggerSlider widgetGroup;
    private ListDraggerSlider myPhoneGroup;

    /**
     * Grid size from computeRowCols: index 0 is the row count and index 1 the column count, as
     * hideTabBars applies them to the app and myPhone groups.
     */
    private int[] drawerRowCols;
    PopupWindow popupMenu;
    TextView menuItemOne;
    TextView menuItemTwo;
    TextView menuItemThree;
    TextView menuItemFour;
    TextView menuItemFive;

    private FolderPasswordManager folderManager;

    // App数量
    int appCount;
    // Widget数量
    int widgetCount;

    /**
     * The folder icon last opened or revealed. postOpenFolder acts only when this and
     * pendingFolder, the folder waiting for its password check, are both set.
     */
    View selectedView;
    FolderInfo pendingFolder;
    FolderPanelController folderPanel;

    /**
     * getHandler is overridden to return this handler, so getHandler().postDelayed calls in this
     * class go to DrawerMessageHandler rather than to the View's own handler.
     */
    Handler handler = new DrawerMessageHandler(this);

    /**
     * setPendingPackage records a package name here. applyPendingPackage consumes it once and
     * removes the package's apps if the package is no longer installed.
     */
    private boolean hasPendingPackage;
    private String pendingPackage;

    private ViewGroup bottomEditLayout;

    private ImageView popupArrow;

    /**
     * 0 when hidden and 1 when fully shown after onAnimationEnd; in between it holds the alpha
     * passed to setAlpha. isVisible treats anything above 0.001 as visible, so setAlpha(0.5F, ...)
     * counts as opening.
     */
    private float scrollProgress;

    /**
     * Each listener is created once and shared. The three tabs use tabClickListener; the three
     * tool icons and the two edit-mode drop zones use toolClickListener; the five popup menu items
     * use menuClickListener.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    private View.OnClickListener toolClickListener = new ToolbarClickListener(this);

    private View.OnClickListener menuClickListener = new MenuClickListener(this);

    /**
     * Only the context is kept here. Child views do not exist until onFinishInflate, which does
     * all lookups and wiring.
     */
    public DrawerMainView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Shared FolderPasswordManager instance. groupByFolders, dissolveFolder, removeSelectedFolder
     * and refreshSelectedFolderFlag use it to read and remove folder passwords under type 2.
     */
    public DrawerMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        folderManager = FolderPasswordManager.getInstance();
    }

    public DrawerMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        folderManager = FolderPasswordManager.getInstance();
    }

    /**
     * Runs once the inflated children exist. It looks up the child views, styles the three tabs,
     * builds the three groups and gives them to the sliding view, wires the listeners, checks the
     * app tab, applies the theme and sets the top padding. drawerRowCols must be computed before
     * assembleSections, because createAppGroup and createMyPhoneGroup read it. setList must
     * precede setGroupsEnabled and showAppTab, which use the groups.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        settings = SettingsPreferences.getInstance2();
        vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);

        tabBarLayout = (ViewGroup) findViewById(2131165746);
        toolsBarLayout = (ViewGroup) findViewById(2131165752);
        editModeLayout = (ViewGroup) findViewById(2131165753);
        editController = new DrawerPreviewController(this);

        slidingView = (DrawerSlidingView) findViewById(2131165758);

        // 底部滑动线条
        lineLightbar = (BaseLineLightbar) findViewById(2131165757);

        // 三个Tab
        appTab = (CheckedTextView) findViewById(2131165747);
        widgetTab = (CheckedTextView) findViewById(2131165749);
        myPhoneTab = (CheckedTextView) findViewById(2131165751);
        fastBarView = findViewById(2131165748);
        widgetHint = (TextView) findViewById(2131165750);

        leftIcon = (ImageView) findViewById(2131165755);
        centerIcon = (ImageView) findViewById(2131165754);
        rightIcon = (ImageView) findViewById(2131165756);

        //设置字体
        appTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        widgetTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        myPhoneTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);

        appTab.setTextColor(Color.WHITE);
        appTab.setShadowLayer(1.0F, 1.0F, 1.0F, ColorUtil.invertColor(200, Color.WHITE));
        widgetTab.setTextColor(Color.WHITE);
        widgetTab.setShadowLayer(1.0F, 1.0F, 1.0F, ColorUtil.invertColor(200, Color.WHITE));
        myPhoneTab.setTextColor(Color.WHITE);
        myPhoneTab.setShadowLayer(1.0F, 1.0F, 1.0F, ColorUtil.invertColor(200, Color.WHITE));

        //抽屉Tab背景
        appTab.setBackgroundResource(2130838039);
        widgetTab.setBackgroundResource(2130838039);
        myPhoneTab.setBackgroundResource(2130838039);
        //抽屉Tab字体边距
        int padding = ScreenUtil.dpToPx(context, 15.0F);
        appTab.setPadding(padding, 0, padding, 0);
        widgetTab.setPadding(padding, 0, padding, 0);
        myPhoneTab.setPadding(padding, 0, padding, 0);

        // 设置应用抽屉tabbar背景
        tabBarLayout.setBackgroundResource(2130838040);

        toolsBarLayout.setBackgroundDrawable(null);
        // Goes through this class's override. The override stores the drawable, fills in launcher
        // from LauncherImageUtil.getLauncher while it is still null, and applies the default color
        // unless the wallpaper is locked. createWidgetGroup, called a few steps later, needs that
        // launcher for its dp conversion.
        setBackgroundDrawable(null);

        drawerRowCols = computeRowCols();

        // Whether paging wraps from the last screen to the first comes from the rolling-cycle
        // setting.
        slidingView.setEndlessScrolling(settings.isRollingCycle()); // 滚动方式
        slidingView.setLineLightbar(lineLightbar);

        LogStub.doNothing("findViewById DrawerSlidingView OK");

        slidingView.setList(assembleSections());
        LogStub.doNothing("DrawerMainView assembleList OK");
        slidingView.setOnSwitchDataListener(this);
        slidingView.setOnSnapToScreenListener(this);
        // 处理项目点击或者长按事件
        slidingView.setOnItemClickListener(this);
        slidingView.setOnItemLongClickListener(this);
        slidingView.setOnFlingListener(this);
        // Reads the drag setting and applies it to all three groups and the sliding view, so the
        // groups built by assembleSections above must already exist.
        setGroupsEnabled(settings.isDrawerDragEnabled());

        appTab.setOnClickListener(tabClickListener);
        widgetTab.setOnClickListener(tabClickListener);
        myPhoneTab.setOnClickListener(tabClickListener);

        leftIcon.setOnClickListener(toolClickListener);
        centerIcon.setOnClickListener(toolClickListener);
        rightIcon.setOnClickListener(toolClickListener);

        slideInAnimation = AnimationUtils.loadAnimation(context, 2130968614);
        slideOutAnimation = AnimationUtils.loadAnimation(context, 2130968616);

        // Starting from all tabs unchecked, showAppTab checks exactly one and snaps the sliding
        // view to the app group.
        clearTabChecks();
        showAppTab();

        // Applies the current theme now. Registering with ThemeRefreshNotifier makes later theme
        // changes call onRefresh again.
        onRefresh();
        ThemeRefreshNotifier.getInstance().addListener(this);

        // With the status bar shown, the top padding becomes a dimension resource so the content
        // starts below the status bar; otherwise the top padding is 0. Left, right and bottom
        // padding are kept.
        int statusBarHeight = SettingsPreferences.getInstance2().isShowStatusBar()
                ? getResources().getDimensionPixelSize(2131427773) : 0;
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());

        LogStub.doNothing("DrawerMainView onFinishInflate OK");
    }

    /**
     * Registers one DrawerBroadcastReceiver for the widget refresh and APK download state actions.
     * The null check keeps a repeated attach from registering a second receiver. The pending
     * widget refresh flag is cleared on every attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastRegistry.refreshWidgetsAction);
        filter.addAction(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
        if (receiver == null) {
            receiver = new DrawerBroadcastReceiver(this);
            context.registerReceiver(receiver, filter);
        }
        sWidgetRefreshPending = false;
    }

    /**
     * Unregisters the receiver. A failure is printed and otherwise ignored, and the finally block
     * nulls the field so the next attach registers a fresh receiver.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                receiver = null;
            }
        }
    }

    private void clearTabChecks() {
        appTab.setChecked(false);
        widgetTab.setChecked(false);
        myPhoneTab.setChecked(false);
    }

    private void showAppTab() {
        appTab.setChecked(true);
        slidingView.snapToGroup(appGroup);
    }

    /**
     * Passes the launcher on to the sliding view and the edit preview controller as well.
     */
    @Override
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
        slidingView.setLauncher(launcher);
        editController.attachLauncher(launcher);
    }

    /**
     * The sliding view becomes both a drag observer and a drop target of this controller.
     * ensureDetailsZone later adds its two zones through the same controller, so this must run
     * before the first app edit mode.
     */
    @Override
    public void setDragController(SlidingDragController dragController) {
        this.dragController = dragController;
        slidingView.setDragController(this.dragController);
        this.dragController.addDragObserver((DragObserver) slidingView);
        this.dragController.addDropTarget((DropTarget) slidingView);
    }

    public DrawerSlidingView getSlidingView() {
        return slidingView;
    }

    /**
     * Main entry for opening and closing. An alpha above 0.001 opens: the view becomes visible and
     * either plays a 300 ms EffectAnimation built with 0 or finishes at once through
     * onAnimationEnd. Any other alpha closes, either with an EffectAnimation built with 1 or at
     * once. Any edit mode is left first, without animation, and a pending long press is cancelled.
     * For example, setAlpha(1F, true) animates open, and setAlpha(0F, false) hides the drawer
     * immediately.
     */
    @Override
    public void setAlpha(float alpha, boolean needAnim) {
        // Runs before isShown is set, so the background reload it schedules happens only on the
        // first call.
        postRefresh();

        isShown = true;
        if (isEditMode()) {
            setEditMode(0, false);
        }

        cancelLongPress();

        // Must be stored before isVisible is read below. onAnimationEnd reads it again when the
        // animation finishes.
        scrollProgress = alpha;
        if (isVisible()) {
            drawerOpened = true;
            LauncherPreferences.getInstance().setOpenOrCloseDrawer(true);
            setVisibility(View.VISIBLE);

            // AnimationSet(true) shares one interpolator between its children. When the animation
            // ends, onAnimationEnd finishes the state change; the branch without animation calls
            // it directly, so both paths end the same way.
            if (needAnim) {
                AnimationSet animationSet = new AnimationSet(true);
                EffectAnimation effectAnimation = new EffectAnimation(settings.getShowHideMode(), 0);
                savedEffectValue = effectAnimation.getEffectType();
                animationSet.addAnimation(effectAnimation);
                animationSet.setDuration(300L);
                startAnimation(animationSet);
            } else {
                onAnimationEnd();
            }
        } else {
            drawerOpened = false;
            LauncherPreferences.getInstance().setOpenOrCloseDrawer(false);
            if (needAnim) {
                AnimationSet animationSet = new AnimationSet(true);
                int showHideMode = settings.getShowHideMode();
                animationSet.addAnimation(new EffectAnimation(
                        showHideMode == 1 ? savedEffectValue : showHideMode, 1));
                animationSet.setDuration(300L);
                startAnimation(animationSet);
            } else {
                onAnimationEnd();
            }
        }
    }

    /**
     * Finishes a show or hide. The launcher first gets the progress exactly as setAlpha left it. A
     * hidden drawer then snaps to 0, resets the sliding view and goes GONE; a shown one snaps to 1
     * and submits an analytics event. Pending app lists are applied last, so a list from setApps
     * that arrived while the drawer was hidden is put into the app group now.
     */
    @Override
    protected void onAnimationEnd() {
        launcher.onScroll(scrollProgress);

        if (!isVisible()) {
            scrollProgress = 0.0F;
            slidingView.resetState();
            setVisibility(View.GONE);
        } else {
            scrollProgress = 1.0F;
            HiAnalytics.submitEvent(getContext(), 61700503, "1");
        }

        applyPendingApps();
    }

    /** 定位到待显示的应用所在屏 */
    public boolean processPendingComponent() {
        // Returns true when the tracker asked for the latest install and the app group has items,
        // even if that component is not found among the top-level items. names[0] is the package
        // and names[1] the class. The screen is index / (rows × columns): index 37 on a 4 × 4 grid
        // gives 37 / 16 = 2, the third screen. This equals the absolute screen only because
        // assembleSections puts the app group first.
        boolean located = true;
        NewInstallTracker tracker = NewInstallTracker.getInstance();
        if (tracker.isNeedToFindLatestApp() && appGroup.getList().size() != 0) {
            String[] names = tracker.getLatestInstalled();
            if (names != null) {
                String packageName = names[0];
                String className = names[1];

                AppInfo app = new AppInfo();
                app.intent = new Intent();
                app.intent.setComponent(new ComponentName(packageName, className));

                int index = indexOfComponent(appGroup.getList(), app);
                if (index != -1) {
                    selectScreen(index / (appGroup.getRowCount() * appGroup.getColumnCount()));
                }
            }

            // Cleared whether or not the component was found, so each request triggers one search.
            tracker.clearNeedToFindLatestApp();
        } else {
            located = false;
        }
        return located;
    }

    /**
     * Moves to an absolute screen index and slides the highlight line to pageWidth × screen; a
     * page width of 720 px and screen 2 give 1440. It then checks the tab of the group that owns
     * that screen, and reaching the widget group also hides the widget hint.
     */
    public void selectScreen(int screen) {
        slidingView.setCurrentScreen(screen);
        lineLightbar.moveHighLine(slidingView.getPageWidth() * screen);
        SlidingCallback group = slidingView.getGroupAt(screen);
        if (group == appGroup) {
            clearTabChecks();
            appTab.setChecked(true);
        } else if (group == widgetGroup) {
            clearTabChecks();
            widgetTab.setChecked(true);
            if (widgetHint.getVisibility() == View.VISIBLE) {
                widgetHint.setVisibility(View.INVISIBLE);
            }
        } else if (group == myPhoneGroup) {
            clearTabChecks();
            myPhoneTab.setChecked(true);
        }
    }

    @Override
    public boolean isVisible() {
        return scrollProgress > 0.001F;
    }

    /**
     * With no pending list, this is where a new install gets located instead. Otherwise the
     * pending rows are grouped into folders and replace the app group's contents, and the sliding
     * view is refreshed and laid out again before the pending list is dropped.
     */
    private void applyPendingApps() {
        if (pendingApps == null) {
            processPendingComponent();
        } else {
            List group = appGroup.getList();
            group.clear();
            group.addAll(groupByFolders(pendingApps));
            slidingView.refresh();
            slidingView.reLayout();

            pendingApps.clear();
            pendingApps = null;
        }
    }

    /**
     * Same swap as applyPendingApps, but without refreshing or laying out the sliding view and
     * without the new-install search. Nothing happens when no list is pending.
     */
    public void flushPendingApps() {
        if (pendingApps != null) {
            List group = appGroup.getList();
            group.clear();
            group.addAll(groupByFolders(pendingApps));

            pendingApps.clear();
            pendingApps = null;
        }
    }

    /**
     * Stages a full reload of the app rows. The rows are copied, so the caller's list is not
     * changed, and sorted by stored position. appCount takes the number of rows before folder
     * grouping, folder rows included. Icons of the plain AppInfo rows are refreshed on a
     * background thread. The rows reach the app group now only if the drawer is visible; otherwise
     * onAnimationEnd applies them.
     */
    @Override
    public void setApps(List apps) {
        pendingApps = new ArrayList<>();
        pendingApps.addAll(apps);

        appCount = 0;
        widgetCount = 0;

        AppDrawerDataManager.sortByPosition(getContext(), pendingApps);
        appCount = pendingApps.size();

        canEditIcons = LauncherTasks.supportsIconEdit(context);

        if (!canEditIcons) {
            iconCacheCallback = new DrawerAppChangeListener(this);
            slidingView.setAppCatchedIconCallback(iconCacheCallback);
        }

        List appInfos = new ArrayList<>();
        for (SlidingItem item : (List<SlidingItem>) pendingApps) {
            if (item instanceof AppInfo) {
                appInfos.add((AppInfo) item);
            }
        }
        ThreadUtil2.runInBackground(new IconCacheUpdateTask(this, appInfos));

        if (isVisible()) {
            applyPendingApps();
        }
    }

    /**
     * Appends newly installed apps. Null or empty input is ignored, and input already recorded by
     * AppDrawerDataManager is filtered out. Each new app gets the current list size as its
     * position, plus a database row if its itemId is -1: with 30 top-level items, two new apps
     * become positions 30 and 31. They go to the pending list when one waits, else straight into
     * the app group. The pages are refreshed using the range read before the additions.
     */
    @Override
    public void setSortedApps(List li) {
        if (li == null || li.size() == 0) {
            return;
        }

        AppDrawerDataManager.sortByPosition(getContext(), li);

        List broadcastApps = filterNewApps(li);
        if (broadcastApps != null && broadcastApps.size() != 0) {
            appCount += broadcastApps.size();

            resetNewInstallState();

            int[] indices = slidingView.getGroupRange(appGroup);

            List apps;
            if (pendingApps != null) {
                apps = pendingApps;
            } else {
                apps = appGroup.getList();
            }

            int counts = broadcastApps.size();
            for (int i = 0; i < counts; i++) {
                AppInfo app = (AppInfo) broadcastApps.get(i);
                app.setPosition(apps.size());
                if (app.itemId == -1L) {
                    app.itemId = AppDrawerDataManager.insertApp(context, app);
                }
                apps.add(app);
            }

            slidingView.refreshPage(appGroup, indices);
        }
    }

    /** 按包名移除应用 */
    @Override
    public void filterApps(String packageName) {
        // The range is read before anything is removed. Removal targets the pending list when one
        // waits, and pages are refreshed only when at least one app matched.
        int[] indicies = slidingView.getGroupRange(appGroup);

        if (removeMatching(pendingApps != null ? pendingApps : appGroup.getList(), packageName)) {
            slidingView.refreshPage(appGroup, indicies);
        }
    }

    /**
     * Removes every app whose component equals a ComponentName target, or whose package equals a
     * String target, both at the top level and inside folders; any other target type removes
     * nothing. Each removal decrements appCount. Entries without an intent or component are logged
     * and skipped. The result tells whether anything was removed.
     */
    private boolean removeMatching(List data, Object target) {
        Iterator iterator = data.iterator();
        boolean found = false;

        while (iterator.hasNext()) {
            SlidingItem itemInfo = (SlidingItem) iterator.next();
            if (itemInfo instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) itemInfo;
                if (appInfo.intent == null || appInfo.intent.getComponent() == null) {
                    Log.e(LOG_TAG, appInfo.toString());
                    continue;
                }
                if (target instanceof ComponentName) {
                    if (appInfo.intent.getComponent().equals(target)) {
                        iterator.remove();
                        appCount--;
                        if (!found) {
                            found = true;
                        }
                    }
                } else if (target instanceof String) {
                    if (appInfo.intent.getComponent().getPackageName().equals(target)) {
                        iterator.remove();
                        appCount--;
                        if (!found) {
                            found = true;
                        }
                    }
                }
            } else if (itemInfo instanceof FolderInfo) {
                FolderInfo folder = (FolderInfo) itemInfo;
                for (int i = folder.items.size() - 1; i >= 0; i--) {
                    AppInfo appInfo = (AppInfo) folder.items.get(i);
                    if (appInfo.intent == null || appInfo.intent.getComponent() == null) {
                        Log.e(LOG_TAG, appInfo.toString());
                        continue;
                    }
                    if (target instanceof ComponentName) {
                        if (appInfo.intent.getComponent().equals(target)) {
                            folder.items.remove(appInfo);
                            appCount--;
                            if (!found) {
                                found = true;
                            }
                        }
                    } else if (target instanceof String) {
                        if (appInfo.intent.getComponent().getPackageName().equals(target)) {
                            folder.items.remove(appInfo);
                            appCount--;
                            if (!found) {
                                found = true;
                            }
                        }
                    }
                }
                // A folder emptied by this pass goes to dissolveFolder, which, with no items left
                // to move, only deletes the folder's record and password. The folder is then
                // removed through the iterator.
                if (folder.getItemCount() <= 0) {
                    dissolveFolder(data, folder);
                    iterator.remove();
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Handles an updated package, using the package of the first new item for the whole batch. If
     * the list already holds exactly as many items of that package (counting those inside folders)
     * and every incoming component is among them, only the pages are refreshed. Otherwise all
     * items of the package are removed and the incoming ones re-added at the end. For example, a
     * package that had 2 activities and now brings 3 takes the second path.
     */
    @Override
    public void updateApps(List li) {
        if (li == null || li.size() == 0) {
            return;
        }

        List broadcastApps = filterNewApps(li);
        if (broadcastApps == null || broadcastApps.size() == 0) {
            return;
        }

        List allApps = pendingApps != null ? pendingApps : appGroup.getList();

        boolean refresh = false;
        int counts = broadcastApps.size();
        String packageName = ((AppInfo) broadcastApps.get(0)).intent.getComponent().getPackageName();
        int count = countPackageItems(allApps, packageName);

        if (count == counts) {
            for (int i = 0; i < counts; i++) {
                if (!containsComponent(allApps, (AppInfo) broadcastApps.get(i))) {
                    refresh = true;
                    break;
                }
            }
        } else {
            refresh = true;
        }

        if (!refresh) {
            int[] indices = slidingView.getGroupRange(appGroup);
            slidingView.refreshPage(appGroup, indices);
        } else {
            // 先删除所有同包名程序信息，再重新添加
            String pkgName = ((AppInfo) broadcastApps.get(0)).intent.getComponent().getPackageName();
            filterApps(pkgName);
            setSortedApps(broadcastApps);
        }
    }

    /** 包名+类名作为key */
    private int indexOfComponent(List apps, AppInfo app) {
        // Searches top-level items only, comparing package and class through ComponentName.equals.
        // Apps inside folders are not seen, and the result is -1 when nothing matches.
        ComponentName componentName = app.intent.getComponent();
        int size = apps.size();
        for (int i = 0; i < size; i++) {
            SlidingItem itemInfo = (SlidingItem) apps.get(i);
            if (itemInfo instanceof AppInfo
                    && ((AppInfo) itemInfo).intent.getComponent().equals(componentName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Looks for the target's component at the top level and inside folders, returning true at the
     * first match. Items without an intent or component are logged and skipped.
     */
    private boolean containsComponent(List data, AppInfo target) {
        boolean found = false;
        for (int i = 0; i < data.size(); i++) {
            SlidingItem itemData = (SlidingItem) data.get(i);
            if (itemData instanceof AppInfo) {
                AppInfo appData = (AppInfo) itemData;
                if (appData.intent == null || appData.intent.getComponent() == null) {
                    Log.e(LOG_TAG, appData.toString());
                    continue;
                }
                if (appData.intent.getComponent().equals(target.intent.getComponent())) {
                    return true;
                }
            } else if (itemData instanceof FolderInfo) {
                FolderInfo folderData = (FolderInfo) itemData;
                for (int j = folderData.items.size() - 1; j >= 0; j--) {
                    AppInfo appData = (AppInfo) folderData.items.get(j);
                    if (appData.intent == null || appData.intent.getComponent() == null) {
                        Log.e(LOG_TAG, appData.toString());
                        continue;
                    }
                    if (appData.intent.getComponent().equals(target.intent.getComponent())) {
                        return true;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Counts items of one package at both levels: two top-level activities plus one inside a
     * folder give 3. Null data or a null package name count as 0.
     */
    private int countPackageItems(List data, String packageName) {
        int count = 0;
        if (data == null || packageName == null) {
            return count;
        }
        for (int i = 0; i < data.size(); i++) {
            SlidingItem itemData = (SlidingItem) data.get(i);
            if (itemData instanceof AppInfo) {
                AppInfo appData = (AppInfo) itemData;
                if (appData.intent == null || appData.intent.getComponent() == null) {
                    Log.e(LOG_TAG, appData.toString());
                    continue;
                }
                if (packageName.equals(appData.intent.getComponent().getPackageName())) {
                    count++;
                }
            } else if (itemData instanceof FolderInfo) {
                FolderInfo folderData = (FolderInfo) itemData;
                for (int j = folderData.items.size() - 1; j >= 0; j--) {
                    AppInfo appData = (AppInfo) folderData.items.get(j);
                    if (appData.intent == null || appData.intent.getComponent() == null) {
                        Log.e(LOG_TAG, appData.toString());
                        continue;
                    }
                    if (packageName.equals(appData.intent.getComponent().getPackageName())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Gives the widget group a grid of 3 rows and 2 columns, replacing the 1 × 1 grid from
     * createWidgetGroup. It optionally reloads AppDrawerFilter, swaps in a fresh copy of its
     * widgets and refreshes the widget pages using the range read before the swap. When the widget
     * tab is checked, the first page's previews are preloaded through preloadWidgetPreviews.
     */
    public void reloadWidgets(boolean needReloadData) {
        CommonSlider widgetDragGroup = (CommonSlider) widgetGroup;
        widgetDragGroup.setRowCount(3);
        widgetDragGroup.setColumnCount(2);

        int[] region = slidingView.getGroupRange(widgetGroup);

        if (needReloadData) {
            AppDrawerFilter.getInstance().reload();
        }

        List data = widgetGroup.getList();
        data.clear();
        data.addAll(loadWidgetData());

        slidingView.setScrollToCurrentScreen(true);
        slidingView.refreshPage(widgetGroup, region);

        // 当前界面为Widget组件
        if (widgetTab.isChecked()) {
            preloadWidgetPreviews();
        }
    }

    /** 立即加载当前页的Widget预览，页面尚未生成时延后重试 */
    final void preloadWidgetPreviews() {
        // Only the widget group's first page is handled here; onPageSnapped and selectTabByTag
        // turn off lazy loading on other pages.
        int index = slidingView.getGroupRange(widgetGroup)[0];
        DrawerLayout container = (DrawerLayout) slidingView.getChildAt(index);
        if (container != null && container.getChildCount() != 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view instanceof WidgetPreviewView) {
                    WidgetPreviewView preview = (WidgetPreviewView) view;
                    preview.setLazyLoad(false);
                    preview.postInvalidate();
                }
            }
        } else {
            // The page has no views yet, so the attempt is repeated through DrawerUpdateTask 500
            // ms later.
            handler.postDelayed(new DrawerUpdateTask(this), 500L);
        }
    }

    /**
     * The order apps, widgets, myPhone fixes each group's screen range. processPendingComponent
     * relies on the app group starting at screen 0, and hideWidgetTabs removes index 1 twice to
     * drop the other two groups. Each create method returns its cached group when one exists.
     */
    private List assembleSections() {
        sections.clear();
        sections.add(createAppGroup());
        LogStub.doNothing("assembleAppsData OK");
        sections.add(createWidgetGroup());
        LogStub.doNothing("assembleWidgetsData OK");
        sections.add(createMyPhoneGroup());
        LogStub.doNothing("assembleMyPhoneData OK");
        return sections;
    }

    /**
     * Built once and cached. The first two constructor arguments come from one dimension resource:
     * 1.68 times it (truncated) and twice it, so 60 px gives 100 and 120. This is the only group
     * with folders enabled.
     */
    private SlidingCallback createAppGroup() {
        if (appGroup != null) {
            return appGroup;
        }

        int uncheckCellWidth = context.getResources().getDimensionPixelSize(2131427340);
        appGroup = new ListDraggerSlider(
                (int) (uncheckCellWidth * 1.68F),
                uncheckCellWidth * 2,
                drawerRowCols[1],
                drawerRowCols[0],
                new ArrayList<>()
        );
        appGroup.setName("app");
        appGroup.setFolderEnabled(true);
        appGroup.setDragging(true);
        return appGroup;
    }

    /**
     * Starts with an empty list on a 1 × 1 grid, 320 dp square; reloadWidgets later fills the list
     * and switches to 3 × 2. The dp conversion uses launcher as its context, which during
     * onFinishInflate comes from setBackgroundDrawable.
     */
    private SlidingCallback createWidgetGroup() {
        if (widgetGroup != null) {
            return widgetGroup;
        }
        ArrayList data = new ArrayList<>();
        widgetGroup = new ListDraggerSlider(
                ScreenUtil.dpToPx(launcher, 320.0F),
                ScreenUtil.dpToPx(launcher, 320.0F),
                1,
                1,
                data
        );

        widgetGroup.setName("widget");
        return widgetGroup;
    }

    /**
     * LauncherImageUtil.prepare runs on every call, including calls through getMyPhoneGroup that
     * return the cached group. The entries from MyPhoneDataFactory are copied into a new list and
     * sized like the app group.
     */
    private SlidingCallback createMyPhoneGroup() {
        LauncherImageUtil.prepare();

        if (myPhoneGroup != null) {
            return myPhoneGroup;
        }

        List data = MyPhoneDataFactory.queryFilteredEntries(getContext());

        List appList = new ArrayList<>();
        appList.addAll(data);
        int uncheckCellWidth = context.getResources().getDimensionPixelSize(2131427340);

        myPhoneGroup = new ListDraggerSlider(
                (int) (uncheckCellWidth * 1.68F),
                uncheckCellWidth * 2,
                drawerRowCols[1],
                drawerRowCols[0],
                appList
        );
        myPhoneGroup.setName("myPhone");
        myPhoneGroup.setDragging(true);
        return myPhoneGroup;
    }

    /**
     * Returns a new list holding the filter's widgets, so when reloadWidgets clears the group's
     * list, the filter's own list is left intact.
     */
    private List loadWidgetData() {
        LauncherImageUtil.prepare();
        ArrayList data = new ArrayList<>();
        data.addAll(AppDrawerFilter.getInstance().getWidgets());
        return data;
    }

    public boolean isEditMode() {
        return slidingView.isEditMode();
    }

    public boolean isInDragMode() {
        return slidingView.isInDragMode();
    }

    /**
     * Type 0 leaves edit mode; any other value enters it. Callers here pass 1 for an app drag, 3
     * for a myPhone drag and 0 to exit. On entry, the sliding view's mode is set before
     * isAppEditMode, isWidgetEditMode and isMyPhoneEditMode are checked; on exit, only after.
     * Either way, the check sees the mode being entered or left. Exiting from app editing
     * therefore still reaches applyEditMode(false, ...) before the mode becomes 0.
     */
    public void setEditMode(int type, boolean isAnim) {
        boolean isEditMode = type != 0;
        if (isEditMode) {
            slidingView.setEditModeAt(type);
        } else if (launcher.getPopupView() != null && launcher.getPopupView().isShowing()) {
            launcher.getPopupView().hide();
        }

        if (isAppEditMode()) {
            applyEditMode(isEditMode, isAnim);
        } else if (isWidgetEditMode()) {
            applyWidgetEditMode(isEditMode, isAnim);
        } else if (isMyPhoneEditMode()) {
            applyMyPhoneEditMode(isEditMode, isAnim);
        }

        // 退出编辑模式
        if (!isEditMode) {
            slidingView.setEditModeAt(type);
        }
    }

    /**
     * Switches the app group's edit layout. Entering hides editModeLayout, enables dragging, shows
     * the preview controller and records IN_DRAWER_EDIT_MODE. Leaving reverses each step, but
     * turns dragging off only when the drag setting is off, so the user's setting decides the
     * state after editing. folderPanel must already have been set by setFolderOpenController.
     */
    private void applyEditMode(boolean isEditMode, boolean isAnim) {
        ensureDetailsZone();

        if (isEditMode) {
            editModeLayout.setVisibility(View.GONE);
            slidingView.setDragEnabled(true);
            if (isAnim) {
                editModeLayout.startAnimation(AnimationUtils.loadAnimation(context, 2130968639));
            }
            editController.show();
            launcher.recordScreenEvent("IN_DRAWER_EDIT_MODE");
        } else {
            editModeLayout.setVisibility(View.VISIBLE);

            if (!settings.isDrawerDragEnabled()) {
                slidingView.setDragEnabled(false);
            }

            if (isAnim) {
                editModeLayout.startAnimation(AnimationUtils.loadAnimation(context, 2130968637));
            }
            editController.hide();
            launcher.recordScreenEvent("OUT_DRAWER_EDIT_MODE");
        }

        // Edit mode is applied to the app group's screen range only, not to the whole sliding
        // view.
        slidingView.setEditMode(isEditMode, slidingView.getGroupRange(appGroup));
        launcher.dismissPopups();

        folderPanel.setEditMode(isEditMode);
    }

    /**
     * Same show and hide steps as applyEditMode, without the drop zones, event recording,
     * per-range edit flag or folder panel.
     */
    private void applyWidgetEditMode(boolean isEditMode, boolean isAnim) {
        if (isEditMode) {
            editModeLayout.setVisibility(View.GONE);
            slidingView.setDragEnabled(true);
            if (isAnim) {
                editModeLayout.startAnimation(AnimationUtils.loadAnimation(context, 2130968639));
            }
            editController.show();
        } else {
            editModeLayout.setVisibility(View.VISIBLE);
            if (!settings.isDrawerDragEnabled()) {
                slidingView.setDragEnabled(false);
            }

            if (isAnim) {
                editModeLayout.startAnimation(AnimationUtils.loadAnimation(context, 2130968637));
            }
            editController.hide();
        }
    }

    /**
     * Adds the per-range edit flag for the myPhone screens on top of the widget steps.
     */
    private void applyMyPhoneEditMode(boolean isEditMode, boolean isAnim) {
        applyWidgetEditMode(isEditMode, isAnim);

        slidingView.setEditMode(isEditMode, slidingView.getGroupRange(myPhoneGroup));
    }

    /** 编辑模式悬浮区域 */
    private void ensureDetailsZone() {
        // Built on first use, so getDetailsLayout returns null until the app group has entered
        // edit mode once. Both zones are registered as drop targets with dragController, which
        // setDragController must have set. The details zone holds the backup zone only through a
        // WeakReference.
        if (appDetailsLayout == null) {
            appDetailsLayout = (ViewGroup) LayoutInflater.from(context).inflate(2130903155, null);

            showAppDetailsZone = (ShowAppDetailsZone) appDetailsLayout.findViewById(2131165761);
            backupAppZone = (BackupAppZone) appDetailsLayout.findViewById(2131165762);
            showAppDetailsZone.setBackupAppZoneReference(new WeakReference<>(backupAppZone));

            showAppDetailsZone.setOnClickListener(toolClickListener);
            backupAppZone.setOnClickListener(toolClickListener);

            dragController.addDropTarget((DropTarget) showAppDetailsZone);
            dragController.addDropTarget((DropTarget) backupAppZone);

            backupAppZone.setLauncher(launcher);
            showAppDetailsZone.setLauncher(launcher);
        }
    }

    public ViewGroup getDetailsLayout() {
        return appDetailsLayout;
    }

    /**
     * All three groups and the sliding view get the same flag; the groups must already exist.
     */
    public void setGroupsEnabled(boolean enabled) {
        appGroup.setDragEnabled(enabled);
        widgetGroup.setDragEnabled(enabled);
        myPhoneGroup.setDragEnabled(enabled);
        slidingView.setDragEnabled(enabled);
    }

    /**
     * Created once; later calls reuse the same window and the five item views. The width comes
     * from a dimension resource and the height wraps the content.
     */
    private void ensurePopupMenu(Context context) {
        if (popupMenu == null) {
            View content = LayoutInflater.from(context).inflate(2130903156, null);

            popupMenu = new PopupWindow(content);
            popupMenu.setAnimationStyle(2131493098);
            popupMenu.setWidth(context.getResources().getDimensionPixelSize(2131427611));
            popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            menuItemOne = (TextView) content.findViewById(2131165763);
            menuItemTwo = (TextView) content.findViewById(2131165764);
            menuItemThree = (TextView) content.findViewById(2131165765);
            menuItemFour = (TextView) content.findViewById(2131165766);
            menuItemFive = (TextView) content.findViewById(2131165767);
            popupArrow = (ImageView) content.findViewById(2131165768);

            menuItemOne.setOnClickListener(menuClickListener);
            menuItemTwo.setOnClickListener(menuClickListener);
            menuItemThree.setOnClickListener(menuClickListener);
            menuItemFour.setOnClickListener(menuClickListener);
            menuItemFive.setOnClickListener(menuClickListener);
        }
    }

    /**
     * Selects a tab by its tag. It clears all checks, leaves edit mode with animation and checks
     * the tab. It then snaps to the group when the drawer has been shown, or otherwise records the
     * group's first screen as the destination. Unknown tags do nothing.
     */
    public void selectTabByTag(String tabTag) {
        if ("app".equals(tabTag)) {
            clearTabChecks();

            if (isEditMode()) {
                setEditMode(0, true);
            }
            appTab.setChecked(true);

            if (isShown) {
                slidingView.snapToGroup(appGroup);
            } else {
                slidingView.setDestScreen(slidingView.getGroupRange(appGroup)[0]);
                slidingView.setScrollToCurrentScreen(true);
            }
        } else if ("widget".equals(tabTag)) {
            // Before switching, lazy loading is turned off on one widget page: the group's first
            // page, or its last page when the current screen already is the first. With a range of
            // {5, 8} (end exclusive), screen 3 prepares page 5, while screen 5 prepares page 7.
            int index = slidingView.getGroupRange(widgetGroup)[0];
            if (slidingView.getCurrentScreen() == slidingView.getGroupRange(widgetGroup)[0]) {
                index = slidingView.getGroupRange(widgetGroup)[1] - 1;
            }

            DrawerLayout container = (DrawerLayout) slidingView.getChildAt(index);
            if (container != null) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    View view = container.getChildAt(i);
                    if (view instanceof WidgetPreviewView) {
                        ((WidgetPreviewView) view).setLazyLoad(false);
                        view.postInvalidate();
                    }
                }
            }

            clearTabChecks();

            if (isEditMode()) {
                setEditMode(0, true);
            }
            widgetTab.setChecked(true);
            if (widgetHint.getVisibility() == View.VISIBLE) {
                widgetHint.setVisibility(View.INVISIBLE);
            }

            if (isShown) {
                slidingView.snapToGroup(widgetGroup);
            } else {
                slidingView.setDestScreen(slidingView.getGroupRange(widgetGroup)[0]);
                slidingView.setScrollToCurrentScreen(true);
            }

            // With at most one widget in the list, DrawerRefreshTask runs 300 ms later.
            if (widgetGroup.getList().size() <= 1) {
                handler.postDelayed(new DrawerRefreshTask(this), 300L);
            }
        } else if ("myPhone".equals(tabTag)) {
            clearTabChecks();
            if (isEditMode()) {
                setEditMode(0, true);
            }
            myPhoneTab.setChecked(true);

            if (isShown) {
                slidingView.snapToGroup(myPhoneGroup);
            } else {
                slidingView.setDestScreen(slidingView.getGroupRange(myPhoneGroup)[0]);
                slidingView.setScrollToCurrentScreen(true);
            }
        }
    }

    /**
     * The group list is indexed by pageIndex. After all tabs are cleared, only the tab of that
     * group is checked, and reaching the widget group hides the widget hint.
     */
    @Override
    public void onSwitchData(List group, int which, int pageIndex) {
        clearTabChecks();

        SlidingCallback g = (SlidingCallback) group.get(pageIndex);
        if (g == appGroup) {
            appTab.setChecked(true);
        } else if (g == widgetGroup) {
            widgetTab.setChecked(true);
            if (widgetHint.getVisibility() == View.VISIBLE) {
                widgetHint.setVisibility(View.INVISIBLE);
            }
        } else if (g == myPhoneGroup) {
            myPhoneTab.setChecked(true);
        }
    }

    /**
     * Runs after a snap; which is the absolute screen index. A tab is rechecked only when a
     * different one is checked. On a widget page, the pending refresh is resolved, that page's
     * previews stop lazy loading, and a list with at most one widget schedules DrawerRefreshTask.
     * Finally IN_ALL_APP is recorded for the app group and OUT_ALL_APP for either other group.
     */
    @Override
    public void onPageSnapped(List group, int dir, int which) {
        SlidingCallback g = slidingView.getGroupAt(which);
        if (g == appGroup) {
            if (!appTab.isChecked()) {
                clearTabChecks();
                appTab.setChecked(true);
            }
        } else if (g == widgetGroup) {
            resetWidgetRefresh();
            DrawerLayout container = (DrawerLayout) slidingView.getChildAt(which);
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view instanceof WidgetPreviewView) {
                    ((WidgetPreviewView) view).setLazyLoad(false);
                    view.postInvalidate();
                }
            }

            if (!widgetTab.isChecked()) {
                clearTabChecks();
                widgetTab.setChecked(true);
                if (widgetHint.getVisibility() == View.VISIBLE) {
                    widgetHint.setVisibility(View.INVISIBLE);
                }
            }

            if (widgetGroup.getList().size() <= 1) {
                handler.postDelayed(new DrawerRefreshTask(this), 300L);
            }
        } else if (g == myPhoneGroup) {
            if (!myPhoneTab.isChecked()) {
                clearTabChecks();
                myPhoneTab.setChecked(true);
            }
        }

        if (g == appGroup) {
            launcher.recordScreenEvent("IN_ALL_APP");
        } else if (g == widgetGroup) {
            launcher.recordScreenEvent("OUT_ALL_APP");
        } else if (g == myPhoneGroup) {
            launcher.recordScreenEvent("OUT_ALL_APP");
        }
    }

    /**
     * Starts drags. Nothing happens while already dragging, when editing is not allowed, while the
     * launcher's home menu is open, or while the sliding view's touch state is not 0. The method
     * returns true on every path, so the long press is consumed even when no drag starts. App
     * items drag inside edit mode 1, widgets drag toward the workspace, and myPhone items drag
     * inside edit mode 3.
     */
    @Override
    public boolean onItemLongClick(View v, int index, int which, int displayIndex, SlidingCallback group) {
        if (!isInDragMode() && LauncherImageUtil.allowEdit(getContext()) && !isLauncherMenuShown()
                && slidingView.getTouchState() == 0) {
            if ("app".equals(group.getName())) {
                if (!canEditIcons) {
                    Toast.makeText(context, 2131296549, Toast.LENGTH_SHORT).show();
                } else if (!slidingView.isScrolling() && !slidingView.isSnapping()) {
                    // App drags start only when the sliding view is neither scrolling nor
                    // snapping.
                    SlidingItem itemInfo = (SlidingItem) group.getList().get(index);
                    if (itemInfo instanceof AppInfo) {
                        AppInfo appInfo = (AppInfo) itemInfo;
                        // 是否为新安装应用
                        NewInstallTracker tracker = NewInstallTracker.getInstance();
                        if (tracker.isNewInstall(appInfo.intent.getComponent().getPackageName(),
                                appInfo.intent.getComponent().getClassName())) {
                            tracker.removeNewInstall(appInfo.intent.getComponent().getPackageName(),
                                    appInfo.intent.getComponent().getClassName());
                            if (v instanceof EditableIconView) {
                                ((EditableIconView) v).setIsNewInstall(false);
                            }
                        }

                        // An app that is part of the current multi-selection drags the whole
                        // selection. It is first moved to the front of that list, and the details
                        // zone switches to its FOLDER model. The loop breaks right after moving
                        // the item, so the change to the list ends the iteration.
                        if (slidingView.findSelectedItem(appInfo) != null) {
                            ArrayList folderList = slidingView.getSelectedItems();
                            // 置顶
                            for (DraggedItemHolder item : (ArrayList<DraggedItemHolder>) folderList) {
                                if (item.getItem() == appInfo) {
                                    folderList.remove(item);
                                    folderList.add(0, item);
                                    break;
                                }
                            }
                            slidingView.startDrag(v, index, which, itemInfo, folderList);
                            showAppDetailsZone.setModel(ShowAppDetailsZone.Model.FOLDER);
                        } else {
                            slidingView.startDrag(v, index, which, itemInfo);
                        }
                    } else {
                        slidingView.startDrag(v, index, which, itemInfo);
                    }

                    if (moveToLauncherZone != null) {
                        moveToLauncherZone.setBackgroundDrawable(null);
                    }
                    v.clearAnimation();
                    // Popups are dismissed and edit mode 1 entered after startDrag, only when not
                    // already editing.
                    if (!isEditMode()) {
                        launcher.dismissPopups();
                        setEditMode(1, true);
                    }
                }
            } else if ("widget".equals(group.getName())) {
                DrawerItemInfo itemInfo = (DrawerItemInfo) group.getList().get(index);
                if (itemInfo != null) {
                    // Items of type 4 open the launcher's add panel over a blurred wallpaper
                    // instead of dragging.
                    if (itemInfo.getType() == 4) {
                        if (launcher != null) {
                            LauncherAnimationHelp.AddBlurWallpaper(LauncherImageUtil.getLauncher());
                            launcher.showAddPanel("2.1", 2);
                        }
                    } else {
                        if (itemInfo instanceof WidgetInfo) {
                            WidgetInfo widget = (WidgetInfo) itemInfo;
                            WidgetRecordStore.getInstance().removeWidgetRecord(widget);

                            // A dynamic widget whose package is not installed is not dragged: the
                            // device vibrates for VIBRATE_MS and a toast is shown. A plugin widget
                            // that is already downloaded gets its preview reloaded in the
                            // background, without a download percentage.
                            if (WidgetInfo.isDynamicWidgetInfo(widget)) {
                                // 判断插件是否存在
                                if (!PackageUtils.isInstalled(context, widget.getPackageName2())) {
                                    vibrator.vibrate(VIBRATE_MS);
                                    Toast.makeText(context, 2131296574, Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                            } else if (WidgetInfo.isPluginWidget(widget)
                                    && AppDrawerFilter.isPluginDownloaded(context, widget.getPackageName2())) {
                                updateWidgetPreview(v, widget, false);
                            }
                            // The workspace learns which widget is coming before the drag starts,
                            // and the launcher is notified with 2 after the drag starts.
                            launcher.getWorkspace().setDragInfoByWidgetFromDrawer(widget);
                        }

                        slidingView.startDrag(v, index, which, group.getList().get(index));

                        launcher.onDrawerDragStart(2);
                    }
                }
            } else {
                // Remaining groups are treated as myPhone: the item must be an AppInfo. It drags
                // alone or with the current selection, as in the app branch, inside edit mode 3.
                SlidingItem appData = (SlidingItem) group.getList().get(index);
                AppInfo appInfo = (AppInfo) appData;
                if (slidingView.findSelectedItem(appInfo) != null) {
                    ArrayList folderList = slidingView.getSelectedItems();
                    for (DraggedItemHolder item : (ArrayList<DraggedItemHolder>) folderList) {
                        if (item.getItem() == appInfo) {
                            folderList.remove(item);
                            folderList.add(0, item);
                            break;
                        }
                    }
                    slidingView.startDrag(v, index, which, appData, folderList);
                } else {
                    slidingView.startDrag(v, index, which, group.getList().get(index));
                }
                if (!isEditMode()) {
                    launcher.dismissPopups();
                    setEditMode(3, true);
                }
            }
        }
        return true;
    }

    /**
     * Handles taps; nothing happens while the launcher's home menu is open.
     */
    @Override
    public void onItemClick(View v, int index, int which, int displayIndex, SlidingCallback group) {
        if (isLauncherMenuShown()) {
            return;
        }
        // The tag under this key must be a CommonViewHolder. Its item becomes the click item before any branch
        // runs.
        slidingView.setClickItem(((CommonViewHolder) v.getTag(2131165189)).item);

        if ("app".equals(group.getName())) {
            SlidingItem itemInfo = (SlidingItem) group.getList().get(index);

            EditableIconView func = (EditableIconView) v;
            // Plain apps react only outside a drag, and a new-install mark is cleared first.
            // Outside edit mode, the app is launched and its unread badge cleared. In edit mode, a
            // tap on the inner area offers removal, and any other tap toggles selection, with a
            // toast when the selection refuses it.
            if (!itemInfo.isFolder()) {
                if (!isInDragMode()) {
                    AppInfo appInfo = (AppInfo) itemInfo;
                    // 是否为新安装应用
                    NewInstallTracker tracker = NewInstallTracker.getInstance();

                    if (tracker.isNewInstall(appInfo.intent.getComponent().getPackageName(),
                            appInfo.intent.getComponent().getClassName())) {
                        tracker.removeNewInstall(appInfo.intent.getComponent().getPackageName(),
                                appInfo.intent.getComponent().getClassName());

                        func.setIsNewInstall(false);
                    }
                    if (!isEditMode()) {
                        Intent intent = IntentExtras.getInstance().buildLaunchIntent(appInfo);
                        ActivityLauncher.startActivitySafely(launcher, intent);

                        UnreadBadgeManager.getInstance().clearBadge(appInfo, v);
                    } else if (func.getClickInside()) {
                        Context context = getContext();
                        if (PackageUtils.isInstalled(context, appInfo.componentName.getPackageName())) {
                            slidingView.showRemoveAppDialog(group.getList(), appInfo, group);
                        } else {
                            ViewFactory.createSimpleDialog(context,
                                    context.getText(2131296559),
                                    context.getText(2131296558),
                                    new DrawerUninstallDialogListener(this, context, group, appInfo)).show();
                        }
                    } else if (v instanceof AppDrawerIconMaskTextView
                            && !slidingView.toggleSelection(group, (AppDrawerIconMaskTextView) v, appInfo)) {
                        showToast(context.getString(2131296569));
                    }
                }
            } else if (isVisible()) {
                launcher.dismissPopups();
                if (isEditMode()) {
                    if (func.getClickInside()) {
                        slidingView.toggleFolderSelection((FolderInfo) itemInfo, group);
                    } else if (slidingView.getSelectedItems().size() == 0) {
                        showFolderOpen(v, (FolderInfo) itemInfo);
                    } else if (slidingView.getSelectedItems().size() > 0
                            && !((FolderIconTextView) v).isSelectedFolder()) {
                        slidingView.setFolderDisable(true);
                        showToast(context.getString(2131296568));
                    } else {
                        showToast(context.getString(2131296568));
                    }
                } else {
                    showFolderOpen(v, (FolderInfo) itemInfo);
                }
            }
        } else if ("widget".equals(group.getName())) {
            // Type 4 opens the add panel. A missing dynamic widget package vibrates and shows a
            // toast, and a plugin not yet downloaded starts its download preview at 10%. Any other
            // widget loses its record and shows a toast.
            DrawerItemInfo itemInfo = (DrawerItemInfo) group.getList().get(index);
            if (itemInfo != null && itemInfo instanceof WidgetInfo) {
                WidgetInfo widget = (WidgetInfo) itemInfo;
                if (widget.getType() == 4) {
                    if (LauncherImageUtil.allowEdit(getContext()) && launcher != null) {
                        LauncherAnimationHelp.AddBlurWallpaper(LauncherImageUtil.getLauncher());
                        launcher.showAddPanel("2.1", 2);
                    }
                } else if (itemInfo instanceof WidgetInfo) {
                    if (WidgetInfo.isDynamicWidgetInfo(widget)) {
                        // 判断插件是否存在
                        if (!PackageUtils.isInstalled(context, widget.getPackageName2())) {
                            vibrator.vibrate(VIBRATE_MS);
                            Toast.makeText(context, 2131296574, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (WidgetInfo.isPluginWidget(widget)
                            && !AppDrawerFilter.isPluginDownloaded(context, widget.getPackageName2())) {
                        updateWidgetPreview(v, widget, true);
                        return;
                    }

                    WidgetRecordStore.getInstance().removeWidgetRecord(widget);

                    showToast(context.getString(2131296580));
                }
            }
        } else if ("myPhone".equals(group.getName())) {
            // myPhone entries launch their intent outside edit mode. They submit analytics for the
            // theme shop and H5 game entries and clear a new-function mark by class name. In edit
            // mode the tap toggles selection instead.
            AppInfo appInfo = (AppInfo) group.getList().get(index);
            if (!isEditMode()) {
                ActivityLauncher.startActivitySafely(launcher, appInfo.intent);

                if (MyPhoneDataFactory.isThemeShopEntry(appInfo)) {
                    HiAnalytics.submitEvent(context, 61700601, "2");
                    HiAnalytics.submitEvent(context, 61701101, "6");
                }
                if (MyPhoneDataFactory.isH5GameEntry(appInfo)) {
                    HiAnalytics.submitEvent(context, 63300511, "2");
                    HiAnalytics.submitEvent(context, 61701101, "9");
                }

                String className = appInfo.componentName.getClassName();
                if (LauncherPreferences.getInstance().isNewFunction(className)) {
                    LauncherPreferences.getInstance().clearNewFunction(className);
                    ((EditableIconView) v).setIsNewFunction(false);
                }
            } else if (!slidingView.toggleSelection(group, (AppDrawerIconMaskTextView) v, appInfo)) {
                showToast(context.getString(2131296569));
            }
        }
    }

    /** 展开文件夹 */
    public void showFolderOpen(View v, FolderInfo folderInfo) {
        // While dragging, the folder opens and switches through switchModeFull. Without a
        // password, it opens through switchModeAnimated, which is told whether edit mode is on.
        // With a password, the folder is kept in pendingFolder and startEncryptActivity is
        // launched; postOpenFolder later posts RefreshDrawerTask for it.
        this.selectedView = v;

        if (isInDragMode()) {
            folderPanel.open(v, folderInfo);
            folderPanel.switchModeFull(2, false, false);
        } else if (FolderPasswordManager.getInstance().getPassword(folderInfo, 2) == null) {
            boolean isEditMode = isEditMode();
            folderPanel.open(v, folderInfo);
            folderPanel.switchModeAnimated(2, isEditMode);
        } else {
            this.pendingFolder = folderInfo;
            FolderDialogs.startEncryptActivity(launcher, folderInfo, 2005, 2);
        }
    }

    public void postOpenFolder(int delay) {
        // Posts RefreshDrawerTask after delay milliseconds, only when both a selected view and a
        // pending folder are set.
        if (selectedView != null && pendingFolder != null) {
            getHandler().postDelayed(new RefreshDrawerTask(this), delay);
        }
    }

    @Override
    public void onFlingStart() {
    }

    @Override
    public void onFling(int direction) {
        // Shows the ScreenGuide on every fling.
        ScreenGuide.getInstance().show(launcher);
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only Back is handled, and only while the drawer is visible with no launcher preview or
        // dialog showing. During a drag outside an open folder, Back is swallowed. Otherwise the
        // first of these that applies happens: leave edit mode, close the folder panel, dismiss
        // the popup menu, or close the drawer. The return value tells the caller whether the key
        // was consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && isVisible() && !launcher.isPreviewShowing()
                && !launcher.isDialogShowing()) {
            if (isInDragMode() && (folderPanel == null || !folderPanel.isShowing())) {
                handled = true;
            } else {
                if (isEditMode()) {
                    setEditMode(0, true);
                } else if (folderPanel != null && folderPanel.isShowing()) {
                    folderPanel.closeFolder();
                } else if (popupMenu != null && popupMenu.isShowing()) {
                    popupMenu.dismiss();
                } else {
                    launcher.closeDrawer(true);
                }
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Ignored during a drag. Outside edit mode, it hides a showing menu, or shows it at the bottom
     * right while the drawer is visible and opened. The menu sits 5 dp from the right edge and is
     * raised by two dimension resources plus 5 dp. The fifth item and the arrow appear only for
     * the app group; this step runs even when the menu was not toggled.
     */
    public void togglePopupMenu() {
        if (!isInDragMode()) {
            if (popupMenu == null) {
                ensurePopupMenu(context);
            }
            if (showToastClassify) {
                LauncherPreferences.getInstance().clearClassifyTip();
                rightIcon.setImageDrawable(ThemeDrawables.getBoxMoreSelector(context));
            }
            if (!isEditMode()) {
                if (popupMenu.isShowing()) {
                    popupMenu.dismiss();
                } else if (isVisible() && drawerOpened) {
                    popupMenu.showAtLocation(this, Gravity.RIGHT | Gravity.BOTTOM,
                            ScreenUtil.dpToPx(context, 5.0F),
                            context.getResources().getDimensionPixelSize(2131427609)
                                    + context.getResources().getDimensionPixelSize(2131427701)
                                    + ScreenUtil.dpToPx(context, 5.0F));
                }
            }
            if (isAppGroupShowing()) {
                menuItemFive.setVisibility(View.VISIBLE);
                popupArrow.setVisibility(View.VISIBLE);
            } else {
                menuItemFive.setVisibility(View.GONE);
                popupArrow.setVisibility(View.GONE);
            }
        }
    }

    public boolean isAppGroupShowing() {
        return slidingView.getCurrentGroup() == appGroup;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the popup menu or the launcher's popup view is showing, a touch only closes it and
        // is intercepted, so children never see that touch. Otherwise the normal RelativeLayout
        // decision applies.
        boolean intercepted = true;
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        } else if (launcher.getPopupView() != null && launcher.getPopupView().isShowing()) {
            launcher.getPopupView().hide();
        } else {
            intercepted = super.onInterceptTouchEvent(event);
        }
        return intercepted;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // The drawable is stored even when it is not applied. With the wallpaper locked, the
        // current background stays. Otherwise, null becomes the default translucent dark color.
        backgroundDrawable = drawable;
        if (launcher == null) {
            launcher = LauncherImageUtil.getLauncher();
        }
        if (!SettingsPreferences.getInstance2().isWallpaperLocked()) {
            if (drawable == null) {
                super.setBackgroundColor(getDefaultBackgroundColor());
            } else {
                super.setBackgroundDrawable(drawable);
            }
        }
    }

    public int getDefaultBackgroundColor() {
        return ColorUtil.applyAlpha(Color.parseColor("#191919"), 130);
    }

    @Override
    public void setVisibility(int visibility) {
        // Children follow the new visibility, with two exceptions. The tab bar keeps its state
        // while the edit preview is open or a drag runs, and the tools bar keeps its state during
        // a drag. The workspace state becomes 1 on show and 0 on hide, the bottom edit bar follows
        // during a drag, popups close on hide, and the launcher's drawerStateListener hears about
        // both.
        super.setVisibility(visibility);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((child != tabBarLayout || !editController.isOpen())
                    && (child != tabBarLayout && child != toolsBarLayout || !isInDragMode())) {
                child.setVisibility(visibility);
            }
        }
        if (visibility == View.VISIBLE) {
            if (launcher != null && launcher.getWorkspace() != null) {
                launcher.getWorkspace().setState(1);
            }
            if (isInDragMode() && bottomEditLayout != null) {
                bottomEditLayout.setVisibility(View.VISIBLE);
            }
            if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().drawerStateListener != null) {
                LauncherImageUtil.getLauncher().drawerStateListener.onDrawerShow();
            }
        } else {
            if (launcher != null && launcher.getWorkspace() != null) {
                launcher.getWorkspace().setState(0);
            }
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
            if (classifyPopup != null && classifyPopup.isShowing()) {
                classifyPopup.dismiss();
            }
            if (isInDragMode() && bottomEditLayout != null) {
                bottomEditLayout.setVisibility(View.GONE);
            }
            if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().drawerStateListener != null) {
                LauncherImageUtil.getLauncher().drawerStateListener.onDrawerHide();
            }
        }
    }

    public void setFolderOpenController(FolderPanelController controller) {
        // The folder panel is shared with the edit preview controller.
        folderPanel = controller;
        editController.setFolderDialog(controller);
    }

    public void onDragStart(View dragView) {
        // A drag that starts outside edit mode enters app edit mode 1 at once, without animation.
        if (!isEditMode()) {
            setEditMode(1, false);
        }
    }

    public void onDragEnd(View dragView) {
    }

    @Override
    public void onDropToWorkspace(FolderInfo dragInfo, ArrayList list) {
    }

    @Override
    public boolean canAcceptDrop(FolderInfo dragInfo, ArrayList list) {
        // Moves dragged apps out of the folder to just after it; walking from the end and
        // inserting each at position + 1 keeps their original order. When every item is dragged
        // from a folder of more than one, index 0 stays inside until addFolderItem dissolves the
        // folder. Example: folder A, B, C at position 4, all dragged. C goes to 5, then B goes to
        // 5; with only A left, A replaces the folder at 4, giving A, B, C. Returns true on every
        // call.
        boolean clearFolder = dragInfo.items.size() == list.size() && dragInfo.items.size() > 1;
        for (int i = list.size() - 1; i >= 0 && (!clearFolder || i != 0); i--) {
            Object obj = list.get(i);
            dragInfo.removeItem((AppInfo) obj);
            // needToEnd is true only on the last pass: i == 0 normally, or i == 1 when index 0 is
            // left behind. the relayout therefore runs once per drop.
            addFolderItem(1, dragInfo, obj, i == 0 || clearFolder && i == 1);
        }
        return true;
    }

    @Override
    public void onDragExit(FolderInfo dragInfo, ArrayList list) {
        // For a multi-item drag, the edit preview and the FOLDER model come back, a pending move
        // is cancelled, and each dragged app's selection is toggled before the items are placed.
        if (list != null && list.size() > 1) {
            editController.show();
            showAppDetailsZone.setModel(ShowAppDetailsZone.Model.FOLDER);

            slidingView.cancelPendingMove();
            for (int i = 0; i < list.size(); i++) {
                slidingView.toggleSelection(appGroup, null, (AppInfo) list.get(i));
            }
        }

        boolean clearFolder = dragInfo.items.size() == list.size() && dragInfo.items.size() > 1;
        // Same removal order and last-pass rule as canAcceptDrop, but followed by the relayout
        // with type 2 instead of 1.
        for (int i = list.size() - 1; i >= 0 && (!clearFolder || i != 0); i--) {
            Object obj = list.get(i);
            dragInfo.removeItem((AppInfo) obj);
            addFolderItem(2, dragInfo, obj, i == 0 || clearFolder && i == 1);
        }
    }

    private void addFolderItem(int type, FolderInfo dragInfo, Object object, boolean needToEnd) {
        // dragInfo.position is used as a list index, so the folder's position must equal its index
        // in the app group's list. Objects that are not AppInfo are ignored.
        if (object != null && object instanceof AppInfo) {
            AppInfo app = (AppInfo) object;
            List group = appGroup.getList();
            int index = dragInfo.position + 1;
            app.setPosition(index);
            app.container = 0L;
            group.add(index, app);

            // With one item left, that item takes the folder's place, the folder is removed, and
            // AttachItemsTask runs in the background. A folder that still holds two or more only
            // gets LoadAppTask for the moved app.
            if (dragInfo.getItemCount() <= 1) {
                if (dragInfo.getItemCount() == 1) {
                    AppInfo appInfo = (AppInfo) dragInfo.items.get(0);
                    appInfo.setPosition(dragInfo.position);
                    appInfo.container = 0L;
                    group.add(dragInfo.position, appInfo);
                }
                group.remove(dragInfo);
                ThreadUtil2.runInBackground(new AttachItemsTask(this, app, dragInfo));
            } else {
                ThreadUtil2.runInBackground(new LoadAppTask(this, app));
            }
            if (needToEnd) {
                slidingView.reLayout();
            }
        }
    }

    public SlidingCallback getAppGroup() {
        return appGroup;
    }

    /**
     * Goes through createMyPhoneGroup, so LauncherImageUtil.prepare runs on each call.
     */
    public SlidingCallback getMyPhoneGroup() {
        return createMyPhoneGroup();
    }

    @Override
    public List getEntries() {
        // The same list instance that assembleSections filled and passed to slidingView.setList,
        // not a copy.
        return sections;
    }

    @Override
    public void addEntry(ListEntry listEntry) {
        // Before the first setAlpha, the entry is stored as the sliding view's destination;
        // afterwards it is revealed at once.
        if (isShown) {
            revealEntry(listEntry);
        } else {
            slidingView.setDestPositionInfo(listEntry);
        }
    }

    void revealEntry(ListEntry entry) {
        // Finds an entry in its group and brings it on screen, after hiding the soft keyboard and
        // resetting the sliding view. found starts at 1 and is overwritten only if the search runs
        // past the end.
        int found = 1;
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
        slidingView.resetState();
        Object target = entry.getItem();
        SlidingCallback group = entry.getHolder();
        List items = group.getList();
        FolderInfo foundFolder = null;
        int index = 0;
        int indexInFolder = 0;
        int folderIndex = 0;
        int screen = 0;
        int foundInFolder = 0;
        // AppInfo targets match by equals, at the top level or inside a folder; other targets
        // match by identity at the top level only. A top-level match breaks out with found still 1
        // and index at the match. A folder match records folderIndex, foundFolder and the index
        // inside the folder, and the search goes on. Running past the end copies that inner index
        // into index and foundInFolder into found. A folder without a match leaves the earlier
        // values as they were.
        while (true) {
            if (index >= items.size()) {
                index = indexInFolder;
                found = foundInFolder;
                break;
            }
            ItemInfo item = (ItemInfo) items.get(index);
            if (target instanceof AppInfo) {
                if (item instanceof FolderInfo) {
                    FolderInfo folder = (FolderInfo) item;
                    int i = 0;
                    while (true) {
                        if (i >= folder.items.size()) {
                            i = indexInFolder;
                            folder = foundFolder;
                            break;
                        }
                        if (((ItemInfo) folder.items.get(i)).equals(target)) {
                            // The screen is the group's first screen plus the page of the
                            // top-level index. With the range starting at 0, a 4 × 4 grid and
                            // index 20, that is screen 1, and the view is child 20 % 16 = 4 of
                            // that page.
                            screen = slidingView.getGroupRange(group)[0]
                                    + index / (group.getColumnCount() * group.getRowCount());
                            foundInFolder = 1;
                            folderIndex = index;
                            break;
                        }
                        i++;
                    }
                    foundFolder = folder;
                    indexInFolder = i;
                } else if (item.equals(target)) {
                    screen = slidingView.getGroupRange(group)[0]
                            + index / (group.getColumnCount() * group.getRowCount());
                    break;
                }
            } else if (item == target) {
                screen = slidingView.getGroupRange(group)[0]
                        + index / (group.getColumnCount() * group.getRowCount());
                break;
            }
            index++;
        }

        // A top-level hit jumps straight to the page and focuses the item. A hit inside a folder
        // selects the screen, makes the folder the click item, and opens a plain folder positioned
        // at the found item; an encrypted folder is only focused.
        if (found != 0) {
            DraggerLayout container = (DraggerLayout) slidingView.getChildAt(screen);
            if (foundFolder == null) {
                SlidingCallback currentGroup = slidingView.getCurrentGroup();
                // The drag flag of the group shown before the jump is saved. The sliding view's
                // dragging is switched off for setCurrentScreenImmediately, and the saved flag is
                // then written back to that same group.
                boolean dragEnabled = currentGroup.isDragEnabled();
                slidingView.setDragEnabled(false);
                slidingView.setCurrentScreenImmediately(screen);
                currentGroup.setDragEnabled(dragEnabled);
                View itemView = container.getChildAt(index % (group.getColumnCount() * group.getRowCount()));
                slidingView.setFocusedView(itemView);
            } else {
                selectScreen(screen);
                View itemView = container.getChildAt(folderIndex % (group.getColumnCount() * group.getRowCount()));
                slidingView.setClickItem(((CommonViewHolder) itemView.getTag(2131165189)).item);
                selectedView = itemView;
                if (foundFolder.encrypted) {
                    slidingView.setFocusedView(itemView);
                } else {
                    launcher.dismissPopups();
                    folderPanel.openAndLocate(itemView, foundFolder, index);
                    // Once the folder has opened, its item in the drawer is focused, as an
                    // encrypted folder's is at once.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slidingView.setFocusedView(itemView);
                        }
                    }, 500L);
                }
            }
        } else {
            Toast.makeText(context, 2131296573, Toast.LENGTH_SHORT).show();
        }
    }

    /** 按当前行列数重设应用与我的手机分组 */
    public void hideTabBars() {
        ((CommonSlider) appGroup).setRowCount(drawerRowCols[0]);
        ((CommonSlider) appGroup).setColumnCount(drawerRowCols[1]);
        ((CommonSlider) myPhoneGroup).setRowCount(drawerRowCols[0]);
        ((CommonSlider) myPhoneGroup).setColumnCount(drawerRowCols[1]);

        // The counts come from drawerRowCols, so setDrawerRowCols must run first for a new grid
        // size to take effect. refresh and reLayout then rebuild the pages.
        slidingView.refresh();
        slidingView.reLayout();
    }

    public int[] computeRowCols() {
        final int[] rowCols = new int[2];
        // Setting 0 or any unknown value gives 4 rows by 4 columns; 1 gives 5 rows by 4 columns; 2
        // gives 5 by 5.
        switch (settings.getDrawerCountXY()) {
            case 0:
                rowCols[0] = 4;
                rowCols[1] = 4;
                break;

            case 1:
                rowCols[0] = 5;
                rowCols[1] = 4;
                break;

            case 2:
                rowCols[0] = 5;
                rowCols[1] = 5;
                break;

            default:
                rowCols[0] = 4;
                rowCols[1] = 4;
                break;
        }
        return rowCols;
    }

    public void setDrawerRowCols(int[] rowCols) {
        // The array is kept as passed, not copied. The groups pick up the new size only when
        // hideTabBars runs.
        this.drawerRowCols = rowCols;
    }

    public void updateFolderItems(FolderInfo folder, ArrayList li) {
        // Applies a folder's new contents, given as SerializableAppInfo entries.
        int position = 0;
        List apps = appGroup.getList();
        // Null or empty contents dissolve the folder: its apps are inserted after it, its record
        // and password are deleted, and the folder is removed and emptied.
        if (li == null || li.size() == 0) {
            // 销毁文件夹
            dissolveFolder(apps, folder);
            apps.remove(folder);
            if (folder != null) {
                folder.clearItems();
            }
        } else {
            // A folder no longer in the list ends the call without the reLayout at the end.
            int index = apps.indexOf(folder);
            if (index == -1) {
                return;
            }
            FolderInfo folderInfo = (FolderInfo) apps.get(index);

            List tmp = folderInfo.items;

            // 移出不再属于文件夹的程序
            Iterator iterator = tmp.iterator();
            // Each current member found in li stays and is struck from li, so li ends up holding
            // only the newcomers. Members no longer listed move to the top level right after the
            // folder, in order. Matching uses SerializableAppInfo equality.
            while (iterator.hasNext()) {
                AppInfo appInfo = (AppInfo) iterator.next();
                SerializableAppInfo info = new SerializableAppInfo(appInfo);
                if (li.contains(info)) {
                    li.remove(info);
                    continue;
                }
                appInfo.container = 0L;
                iterator.remove();
                index++;
                apps.add(index, appInfo);
            }

            // 移入新加入文件夹的程序
            for (SerializableAppInfo sappInfo : (ArrayList<SerializableAppInfo>) li) {
                // Each newcomer is taken from the last top-level item equal to it and appended to
                // the folder. A newcomer absent from the top level is skipped.
                int lastIndexOf = apps.lastIndexOf(new AppInfo(sappInfo));
                if (lastIndexOf != -1) {
                    AppInfo appInfo = (AppInfo) apps.get(lastIndexOf);
                    apps.remove(appInfo);
                    tmp.add(appInfo);
                }
            }

            // Positions are rewritten from 0 in both lists, and containers are set to the folder
            // id or 0, before UpdateListTask stores the order in the background. Example: a folder
            // at index 3 holds A, B, C and li is B, C, D. A moves to index 4, D moves in, and the
            // folder holds B, C, D at positions 0, 1, 2.
            int i = 0;
            for (AppInfo appInfo : (List<AppInfo>) tmp) {
                appInfo.position = i;
                appInfo.container = folderInfo.itemId;
                i++;
            }

            for (SlidingItem itemInfo : (List<SlidingItem>) apps) {
                itemInfo.setPosition(position++);
                if (itemInfo instanceof FolderInfo) {
                    ((FolderInfo) itemInfo).container = 0L;
                } else if (itemInfo instanceof AppInfo) {
                    ((AppInfo) itemInfo).container = 0L;
                }
            }

            // 更新列表排序信息
            ThreadUtil2.runInBackground(new UpdateListTask(this, apps));
        }

        // Both the dissolve path and the update path end with a relayout.
        slidingView.reLayout();
    }

    public void dissolveFolder(List apps, FolderInfo folder) {
        // Deletes the folder's record and its type-2 password, then inserts its items right after
        // the folder in apps, keeping their order. The folder itself stays in apps and keeps its
        // items, so callers remove it.
        AppDrawerDataManager.deleteFolder(context, folder);
        folderManager.removePassword(folder.itemId, 2);

        if (apps != null && apps.size() > 0) {
            int index = apps.indexOf(folder);
            for (AppInfo appInfo : (List<AppInfo>) folder.items) {
                index++;
                apps.add(index, appInfo);
            }
        }
    }

    @Override
    public void onDropOnView(View target, FolderInfo dragInfo, ArrayList list) {
    }

    private void resetNewInstallState() {
        // The find-latest and dock new-mark requests are cleared only while the drawer is visible.
        if (isVisible()) {
            NewInstallTracker.getInstance().clearNeedToFindLatestApp();
            NewInstallTracker.getInstance().clearShowNewMarkInDock();
        }
    }

    /** 按所属文件夹重组应用列表 */
    final List groupByFolders(List apps) {
        // Rebuilds the tree from flat database rows. Hidden rows (extraIndex 1) are dropped. Rows
        // with container 0, or none yet (a first run's scan), are top-level. Folder rows become
        // FolderInfo objects keyed by their id.
        List result = new ArrayList<>();
        // A child row is attached only if its folder row came earlier in apps; otherwise the
        // lookup returns null and the row is dropped. Top-level items and each folder's items are
        // then sorted by position, and folders left empty are removed. Example: rows [folder F1, A
        // in F1, B at top level] give F1 holding A, plus B, sorted by position.
        HashMap folderMap = new HashMap<>();
        for (SlidingItem item : (List<SlidingItem>) apps) {
            AppInfo app = (AppInfo) item;
            if (app.extraIndex != 1) {
                if (app.container == 0L || app.container == ItemInfo.NONE) {
                    if (app.isFolder()) {
                        FolderInfo folder = new FolderInfo();
                        folder.itemId = app.itemId;
                        folder.title = app.title;
                        folder.container = app.container;
                        folder.position = app.position;
                        if (folderManager.hasPassword(app.itemId, 2)) {
                            folder.encrypted = true;
                        }
                        result.add(folder);
                        folderMap.put(app.itemId, folder);
                        continue;
                    }
                    result.add(app);
                    continue;
                }
                FolderInfo folderTmp = (FolderInfo) folderMap.get(app.container);
                if (folderTmp != null) {
                    folderTmp.items.add(app);
                }
            }
        }

        AppDrawerDataManager.sortByPosition(getContext(), result);
        for (Long key : (Set<Long>) folderMap.keySet()) {
            FolderInfo folder = (FolderInfo) folderMap.get(key);
            AppDrawerDataManager.sortByPosition(getContext(), folder.items);
            if (folder != null && folder.items.size() == 0) {
                result.remove(folder);
            }
        }
        return result;
    }

    private List filterNewApps(List source) {
        // Returns a new list of the items AppDrawerDataManager has not recorded; the source list
        // is left as it is.
        List result = new ArrayList<>();
        for (AppInfo info : (List<AppInfo>) source) {
            if (!AppDrawerDataManager.isRecorded(context, info)) {
                result.add(info);
            }
        }
        return result;
    }

    public void applyAppSelection(Intent data) {
        // Replaces every stored app row with the "result" extra, then rebuilds the app group from
        // the table through groupByFolders. The page range is read before the rebuild and used for
        // the refresh.
        int[] indices = slidingView.getGroupRange(appGroup);
        List result = (List) data.getSerializableExtra("result");

        List folders = new ArrayList<>();
        for (SerializableAppInfo obj : (List<SerializableAppInfo>) result) {
            folders.add(new AppInfo(obj));
        }

        // 删除以前记录，保存新记录
        AppDrawerDataManager.clearApps(context);
        AppDrawerDataManager.insertApps(context, folders);

        List source = appGroup.getList();
        List destination = groupByFolders(AppDataFactory.getInstance().queryAppTable(context, true));

        source.clear();
        source.addAll(destination);

        slidingView.refreshPage(appGroup, indices);
    }

    public void applyFolderResult(Intent data) {
        // Builds a new folder at position 0 from the "result" extra, titled with the "title" extra
        // or, when that is empty, a default string. Only top-level apps are considered: chosen
        // ones join the folder from position 0, and the rest, folders included, follow from
        // position 1. For [F1, A, B, C] with B chosen, the order becomes [new, F1, A, C] and the
        // new folder holds B. A failed insert shows a toast; otherwise positions are stored, the
        // group is reloaded and the view jumps to screen 0.
        int[] indices = slidingView.getGroupRange(appGroup);
        List source = appGroup.getList();
        String title = data.getStringExtra("title");
        List result = (List) data.getSerializableExtra("result");
        List to = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            to.add(new AppInfo((SerializableAppInfo) result.get(i)));
        }
        FolderInfo fi = new FolderInfo();
        fi.title = StringUtils.isEmpty((CharSequence) title) ? context.getText(2131296627) : title;
        fi.setPosition(0);
        fi.container = 0L;
        List destination = new ArrayList<>();
        destination.add(fi);

        int position = 1;
        // contains relies on AppInfo equality between the converted result entries and the list's
        // items.
        for (SlidingItem item : (List<SlidingItem>) source) {
            if (item instanceof FolderInfo) {
                item.setPosition(position);
                destination.add(item);
                position++;
            } else if (item instanceof AppInfo) {
                if (to.contains(item)) {
                    item.setPosition(fi.items.size());
                    fi.addItem((AppInfo) item);
                } else {
                    item.setPosition(position);
                    destination.add(item);
                    position++;
                }
            }
        }

        if (AppDrawerDataManager.insertFolder(context, fi) == -1L) {
            Toast.makeText(context, 2131296571, Toast.LENGTH_SHORT).show();
        } else {
            AppDrawerDataManager.updatePositions(context, destination);
            List reloaded = groupByFolders(AppDataFactory.getInstance().queryAppTable(context, true));
            source.clear();
            source.addAll(reloaded);

            slidingView.setDestScreen(0);
            slidingView.refreshPage(appGroup, indices);
        }
    }

    /**
     * 应用主题切换时，更换背景、Tab背景及工具栏图标
     */
    @Override
    public void onRefresh() {
        // A transparent drawer setting passes null, which the override turns into the default
        // color unless the wallpaper is locked; otherwise the theme's drawer image is used. The
        // tab bar falls back to its built-in resource when the theme lacks one.
        if (!SettingsPreferences.getInstance2().isDrawerBgTransparent()) {
            setBackgroundDrawable(ThemeManager2.getInstance().getDrawable("drawer"));
        } else {
            setBackgroundDrawable(null);
        }

        Drawable tabBarBackgroundDrawable = ThemeManager2.getInstance().getDrawable("panda_box_tab_bar_background");
        if (tabBarBackgroundDrawable == null) {
            tabBarLayout.setBackgroundResource(2130838040);
        } else {
            tabBarLayout.setBackgroundDrawable(tabBarBackgroundDrawable);
        }

        // When the theme supplies a pressed-tab image, each tab shows it when pressed or checked,
        // and transparency otherwise. Each tab gets its own StateListDrawable, because a Drawable
        // keeps a single current state, and one instance shared by three views would follow
        // whichever view changed it last.
        Drawable tabBackground = ThemeManager2.getInstance().getDrawable("panda_box_tab_pressed_background");
        if (tabBackground == null) {
            appTab.setBackgroundResource(2130838039);
            widgetTab.setBackgroundResource(2130838039);
            myPhoneTab.setBackgroundResource(2130838039);
        } else {
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[] { android.R.attr.state_empty }, colorDrawable);
            bg.addState(new int[] { android.R.attr.state_pressed }, tabBackground);
            bg.addState(new int[] { android.R.attr.state_checked }, tabBackground);
            appTab.setBackgroundDrawable(bg);

            bg = new StateListDrawable();
            bg.addState(new int[] { android.R.attr.state_empty }, colorDrawable);
            bg.addState(new int[] { android.R.attr.state_pressed }, tabBackground);
            bg.addState(new int[] { android.R.attr.state_checked }, tabBackground);
            widgetTab.setBackgroundDrawable(bg);

            bg = new StateListDrawable();
            bg.addState(new int[] { android.R.attr.state_empty }, colorDrawable);
            bg.addState(new int[] { android.R.attr.state_pressed }, tabBackground);
            bg.addState(new int[] { android.R.attr.state_checked }, tabBackground);
            myPhoneTab.setBackgroundDrawable(bg);
        }

        // The tools bar background and the three tool icons are reapplied from the theme as well.
        ThemeManager2.getInstance().applyBackground("panda_box_tools_bar_background", toolsBarLayout, 1);

        centerIcon.setImageDrawable(ThemeDrawables.getBoxQuickSearchSelector(context));
        leftIcon.setImageDrawable(ThemeDrawables.getBoxAllAppsSelector(context));
        rightIcon.setImageDrawable(ThemeDrawables.getBoxMoreSelector(context));
    }

    public ViewGroup getToolsBarLayout() {
        return toolsBarLayout;
    }

    public void removeSelectedFolder() {
        // Deletes the folder behind selectedView asynchronously and drops its password; with no
        // selected view, nothing happens. The view's holder must carry a FolderInfo.
        if (selectedView != null) {
            CommonViewHolder tag = (CommonViewHolder) selectedView.getTag(2131165189);
            slidingView.deleteFolderAsync((FolderInfo) tag.item, appGroup);
            folderManager.removePassword(((FolderInfo) tag.item).itemId, 2);
        }
    }

    public void refreshSelectedFolderFlag() {
        // Re-reads whether the selected folder has a password and redraws its icon with the new
        // flag.
        if (selectedView != null) {
            FolderInfo folderInfo = (FolderInfo) ((CommonViewHolder) selectedView.getTag(2131165189)).item;
            if (folderManager.hasPassword(folderInfo.itemId, 2)) {
                folderInfo.encrypted = true;
            } else {
                folderInfo.encrypted = false;
            }
            selectedView.invalidate();
        }
    }

    public void setPendingPackage(String packageName) {
        // Only the latest package is kept, so a second call before applyPendingPackage replaces
        // the first.
        hasPendingPackage = true;
        pendingPackage = packageName;
    }

    public void applyPendingPackage() {
        // Acts at most once per setPendingPackage, since the flag is cleared on both branches. The
        // package's apps are removed only if it is no longer installed; an empty or null name is
        // just cleared.
        if (hasPendingPackage) {
            if (pendingPackage != null && !"".equals(pendingPackage)) {
                if (!PackageUtils.isInstalled(context, pendingPackage)) {
                    filterApps(pendingPackage);
                }
                hasPendingPackage = false;
            } else {
                hasPendingPackage = false;
            }
        }
    }

    public boolean isFullyOpen() {
        return isShown;
    }

    void showToast(String text) {
        // A single Toast is reused, so a new message replaces the text of the one on screen
        // instead of queueing another.
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public void revealCurrentFolder() {
        // Refreshes only the current page's views, and only when this view is visible on screen.
        if (ViewUtils.isVisibleOnScreen(this)) {
            int screen = slidingView.getCurrentScreen();
            ((DrawerLayout) slidingView.getPageAt(screen)).refreshViews();
        }
    }

    public void updateAppItems(List displayItems) {
        // Arrow updates go to the edit preview controller when it exists.
        if (editController != null) {
            editController.updateArrows(displayItems);
        }
    }

    boolean isDownloadFinished(Intent intent) {
        // True only when the state extra is 3 (a missing extra reads as 6) and the APK named by
        // the identification extra in the download directory parses as a dynamic widget.
        if (intent.getIntExtra("state", 6) == 3) {
            String identification = intent.getStringExtra("identification");
            if (DynamicWidgetLoader.parseDynamicFile(LauncherImageUtil.DOWNLOAD_DIR + identification + ".apk")
                    != null) {
                return true;
            }
        }
        return false;
    }

    private void updateWidgetPreview(View v, WidgetInfo info, boolean foreground) {
        // Only WidgetPreviewView targets are updated. In the foreground, the preview first shows
        // 10% through the handler; either way, the plugin itself loads on a background thread.
        if (v instanceof WidgetPreviewView) {
            WidgetPreviewUpdater widgetPreviewUpdater = new WidgetPreviewUpdater((WidgetPreviewView) v);
            if (foreground) {
                widgetPreviewUpdater.setDownloadPercent("10%");
                handler.post(widgetPreviewUpdater);
            }
            ThreadUtil2.runInBackground(new LoadWidgetPluginTask(this, foreground, widgetPreviewUpdater, info));
        }
    }

    void hideWidgetTabs() {
        // Leaves only the first group. With all three groups present, removing index 1 twice drops
        // widgets and then myPhone, which has moved to index 1.
        hideMyPhoneTabPlaceholder();
        hideMyPhoneTab();
        if (slidingView.getGroups().size() == 3) {
            slidingView.getGroups().remove(1);
            slidingView.getGroups().remove(1);
        }
        slidingView.reLayout();
    }

    void showWidgetTabs() {
        showFastBar();
        showMyPhoneTab();
        // The cached groups are added back only when a single group is left, restoring the apps,
        // widgets, myPhone order.
        if (slidingView.getGroups().size() == 1) {
            slidingView.getGroups().add(createWidgetGroup());
            LogStub.doNothing("assembleWidgetsData OK");
            slidingView.getGroups().add(createMyPhoneGroup());
            LogStub.doNothing("assembleMyPhoneData OK");
        }
        slidingView.reLayout();
    }

    private void hideMyPhoneTabPlaceholder() {
        if (fastBarView != null) {
            fastBarView.setVisibility(View.INVISIBLE);
        }
    }

    private void hideMyPhoneTab() {
        if (myPhoneTab != null) {
            myPhoneTab.setVisibility(View.INVISIBLE);
        }
    }

    private void showFastBar() {
        if (fastBarView != null) {
            fastBarView.setVisibility(View.VISIBLE);
        }
    }

    private void showMyPhoneTab() {
        if (myPhoneTab != null) {
            myPhoneTab.setVisibility(View.VISIBLE);
        }
    }

    public boolean isAppEditMode() {
        // The three mode checks map to the sliding view's normal, sort and move modes; setEditMode
        // picks its apply method from them.
        return slidingView.isEditModeNormal();
    }

    public boolean isWidgetEditMode() {
        return slidingView.isSortMode();
    }

    public boolean isMyPhoneEditMode() {
        return slidingView.isMoveMode();
    }

    public DrawerPreviewController getEditController() {
        return editController;
    }

    public void refreshWidgetPreviews() {
        // Runs only above JELLY_BEAN, with no refresh already pending, while the widget grid is
        // not a single column (it is until reloadWidgets sets two), and while the widget group is
        // not the current group. It invalidates every widget page now, and resetWidgetRefresh
        // invalidates them again when the group is snapped to.
        if (DeviceUtils.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN && !sWidgetRefreshPending && widgetGroup.getColumnCount() != 1
                && (slidingView == null || slidingView.getCurrentGroup() != widgetGroup)) {
            sWidgetRefreshPending = true;
            invalidateWidgetPreviews();
        }
    }

    public void resetWidgetRefresh() {
        if (sWidgetRefreshPending) {
            sWidgetRefreshPending = false;
            invalidateWidgetPreviews();
        }
    }

    private void invalidateWidgetPreviews() {
        // The range is start-inclusive and end-exclusive; a null range, or a page without a view,
        // is skipped.
        int[] range = slidingView.getGroupRange(widgetGroup);
        if (range != null) {
            for (int i = range[0]; i < range[1]; i++) {
                DrawerLayout container = (DrawerLayout) slidingView.getChildAt(i);
                if (container != null) {
                    for (int j = 0; j < container.getChildCount(); j++) {
                        View view = container.getChildAt(j);
                        if (view instanceof WidgetPreviewView) {
                            view.postInvalidate();
                        }
                    }
                }
            }
        }
    }

    /** 对应用分类并建立分类文件夹，返回各类别的应用数 */
    final HashMap classifyApps(List apps) {
        // Returns category name mapped to app count, with 0 for an empty bucket. apps is changed
        // in place: splitFolderItems takes out folder rows and foldered apps and appends rebuilt
        // folders, then addBucketItems files each bucket's apps into a folder. The classifier's
        // lookup tables are cleared once classification is done.
        HashMap classifyAppMap = new HashMap<>();
        if (apps != null && !apps.isEmpty()) {
            HashMap classifyHashMap = ClassifyDatabase.getInstance(context).loadAppCategories(context);
            ArrayList li = ClassifyDatabase.getInstance(context).loadLabelItems(context);
            AppClassifier appClassifier = new AppClassifier();
            appClassifier.classify(context, classifyHashMap, li, apps);

            // 释放缓存信息
            classifyHashMap.clear();
            li.clear();

            HashMap folderPackages = splitFolderItems(apps);
            HashMap buckets = appClassifier.getBuckets();
            if (buckets != null) {
                int position = 0;
                // HashMap key order is unspecified, so the folder positions handed out here follow
                // no fixed category order. The position counter advances only for non-null
                // buckets.
                for (Integer key : (Set<Integer>) buckets.keySet()) {
                    int k = key;
                    // A new folder for bucket key 3 gets id 10003; an existing folder with the
                    // bucket's title keeps its own id instead.
                    int id = 10000 + k;
                    CategoryBucket bucket = (CategoryBucket) buckets.get(k);
                    if (bucket != null) {
                        String categoryName = bucket.getName();
                        int count = bucket.getApps().size();
                        if (count > 0) {
                            classifyAppMap.put(categoryName, count);
                        } else {
                            classifyAppMap.put(categoryName, 0);
                        }
                        addBucketItems(id, bucket, apps, position, folderPackages);
                        position++;
                    }
                }
            }
        }
        return classifyAppMap;
    }

    /** 将分类中的应用放入已有或新建的文件夹 */
    public int addBucketItems(int id, CategoryBucket bucket, List apps, int nextPos, HashMap folderPackages) {
        // Null or empty buckets change nothing. The folder is looked up by the bucket's name in
        // folderPackages. The method returns 0 on every path.
        if (bucket != null && apps != null) {
            List buckets = bucket.getApps();
            if (buckets != null && !buckets.isEmpty()) {
                FolderInfo folderInfo = (FolderInfo) folderPackages.get(bucket.getName());
                int sortId;
                // A folder that already has this title is reused. New apps follow its current
                // contents, so with 4 already inside they get positions 4, 5 and so on. Their
                // container becomes the folder's id.
                if (folderInfo == null) {
                    folderInfo = new FolderInfo();
                    folderInfo.title = bucket.getName();
                    folderInfo.container = 0L;
                    folderInfo.position = nextPos;
                    folderInfo.itemId = id;
                    apps.add(folderInfo);
                    sortId = 0;
                } else {
                    sortId = folderInfo.items.size();
                    id = (int) folderInfo.itemId;
                }

                for (int i = 0; i < buckets.size(); i++) {
                    AppInfo appInfo = ((AppItemInfo) buckets.get(i)).item;
                    appInfo.position = sortId;
                    appInfo.container = id;
                    sortId++;
                    folderInfo.items.add(appInfo);
                }
            }
        }
        return 0;
    }

    /** 为分类新建文件夹 */
    public int addBucket(int id, CategoryBucket bucket, List apps, int nextPos) {
        // Like the new-folder branch of addBucketItems, but a folder is created even if one with
        // the bucket's title already exists. Returns 0 on every path.
        if (bucket != null && apps != null) {
            List buckets = bucket.getApps();
            if (buckets != null && !buckets.isEmpty()) {
                FolderInfo folderInfo = new FolderInfo();
                folderInfo.title = bucket.getName();
                folderInfo.container = 0L;
                folderInfo.position = nextPos;
                folderInfo.itemId = id;
                apps.add(folderInfo);
                int sortId = 0;
                for (int i = 0; i < buckets.size(); i++) {
                    AppInfo appInfo = ((AppItemInfo) buckets.get(i)).item;
                    appInfo.position = sortId;
                    appInfo.container = id;
                    sortId++;
                    folderInfo.items.add(appInfo);
                }
            }
        }
        return 0;
    }

    /** 从列表中取出文件夹记录及其内的应用，按文件夹名返回 */
    public HashMap splitFolderItems(List apps) {
        // Takes folder rows (itemType 1) and apps with a nonzero container out of apps and
        // collects them into FolderInfo objects keyed by folder id. Those folders are appended to
        // apps and returned by title. A folder created for an app before its own row appears is
        // the same object the row later fills, so row order does not matter.
        HashMap folderPackages = new HashMap<>();
        if (apps != null) {
            SparseArray classifyApps = new SparseArray<>();
            Iterator iterator = apps.iterator();
            while (iterator.hasNext()) {
                AppInfo appInfo = (AppInfo) (SlidingItem) iterator.next();
                if (appInfo.itemType == 1) {
                    int folderKey = (int) appInfo.itemId;
                    FolderInfo folderInfo = (FolderInfo) classifyApps.get(folderKey);
                    if (folderInfo == null) {
                        folderInfo = new FolderInfo();
                        classifyApps.put(folderKey, folderInfo);
                    }
                    folderInfo.title = appInfo.title;
                    folderInfo.container = 0L;
                    folderInfo.position = appInfo.position;
                    folderInfo.itemId = folderKey;
                    iterator.remove();
                    continue;
                }

                // 判断程序是否已经放置在文件夹中
                int folderId = (int) appInfo.container;
                // The container id is cast to int to serve as the SparseArray key.
                if (folderId != 0) {
                    FolderInfo folderInfo = (FolderInfo) classifyApps.get(folderId);
                    if (folderInfo == null) {
                        folderInfo = new FolderInfo();
                        classifyApps.put(folderId, folderInfo);
                    }
                    folderInfo.items.add(appInfo);
                    iterator.remove();
                    continue;
                }

                if (folderId == 0 && appInfo.itemType == 1) {
                    iterator.remove();
                }
            }
            // SparseArray iterates keys in ascending order, so folders are appended by id.
            // Example: rows [folder 7, A in 7, B at top level] leave [B, folder 7 holding A], and
            // folder 7's title maps to it.
            for (int i = 0; i < classifyApps.size(); i++) {
                FolderInfo folderInfo = (FolderInfo) classifyApps.get(classifyApps.keyAt(i));
                apps.add(folderInfo);
                folderPackages.put(folderInfo.title.toString(), folderInfo);
            }
        }
        return folderPackages;
    }

    final void showSortProgress() {
        // Sorting goes ahead only when AppDrawerDataManager allows it. One non-cancelable
        // ProgressDialog is created once and reused, and ReloadAppListTask then runs in the
        // background.
        if (AppDrawerDataManager.canSort(context)) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(context.getText(2131296562));
                progressDialog.setCancelable(false);
            } else {
                progressDialog.setMessage(context.getText(2131296562));
            }
            progressDialog.show();

            ThreadUtil2.runInBackground(new ReloadAppListTask(this));
        } else {
            Toast.makeText(context, 2131296710, 2000).show();
        }
    }

    public void scrollWithEffect(int effectType) {
        if (!launcher.isDrawerOpen()) {
            launcher.openDrawer(false);
        }

        // Opens the drawer if it is closed, sets the effect, and snaps one screen over 500 ms: to
        // screen 1 from screen 0, otherwise back one, so from 3 to 2. 800 ms later, a task
        // receives the effect type and the starting screen.
        int current = slidingView.getCurrentScreen();
        EffectManager.setEffect(effectType);

        if (current == 0) {
            slidingView.snapToScreen(current + 1, 500);
            postDelayed(new StartEffectTask(this, effectType, current), 800L);
        } else {
            slidingView.snapToScreen(current - 1, 500);
            postDelayed(new StartEffectAltTask(this, effectType, current), 800L);
        }
    }

    /** 打开和关闭效果 */
    public void toggleLauncherState() {
        // The task posted 800 ms later receives the open state from before the toggle.
        boolean drawerVisible = launcher.isDrawerOpen();
        if (drawerVisible) {
            launcher.closeDrawer(true);
        } else {
            launcher.openDrawer(true);
        }

        postDelayed(new DrawerToggleTask(this, drawerVisible), 800L);
    }

    private boolean isLauncherMenuShown() {
        return launcher.isHomeMenuShown();
    }

    void showBottomEditBar() {
        // Edit mode 4 starts at screen 0, the app group's first page, with dragging on. The tab
        // bar becomes GONE, while the tools bar becomes INVISIBLE and keeps its space.
        slidingView.setEditModeAt(4);
        slidingView.setCurrentScreenImmediately(0);

        slidingView.setDragEnabled(true);

        if (tabBarLayout != null) {
            tabBarLayout.setVisibility(View.GONE);
        }
        if (toolsBarLayout != null) {
            toolsBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    final void showResortBar() {
        showBottomEditBar();

        if (bottomEditLayout == null) {
            // Inflated once and reused. The two buttons get new listeners on every call, replacing
            // the old ones. The bar is added to the launcher's drag layer at the bottom, 70 dp
            // high, only the first time; later calls just show it.
            bottomEditLayout = (ViewGroup) inflate(context, 2130903102, null);
        }

        Button refreshButton = (Button) bottomEditLayout.findViewById(2131165574);
        refreshButton.setOnClickListener(new ReloadClickListener(this));

        Button sortButton = (Button) bottomEditLayout.findViewById(2131165576);
        sortButton.setOnClickListener(new RefreshClickListener(this));

        DragLayer dragLayer = launcher.mDragLayer;
        if (dragLayer.indexOfChild(bottomEditLayout) == -1) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(launcher, 70.0F));
            lp.gravity = Gravity.BOTTOM;
            dragLayer.addView(bottomEditLayout, lp);
        } else {
            bottomEditLayout.setVisibility(View.VISIBLE);
        }

        bottomEditLayout.startAnimation(AnimationUtils.loadAnimation(launcher, 2130968637));
    }

    public void restoreTabBars() {
        // Undoes showBottomEditBar and showResortBar: mode 0, both bars visible, bottom edit bar
        // hidden.
        slidingView.setEditModeAt(0);
        if (tabBarLayout != null) {
            tabBarLayout.setVisibility(View.VISIBLE);
        }

        if (toolsBarLayout != null) {
            toolsBarLayout.setVisibility(View.VISIBLE);
        }

        if (bottomEditLayout != null) {
            bottomEditLayout.setVisibility(View.GONE);
        }
    }

    public void refreshSections() {
        // The sections are reloaded by ReloadContentTask on a background thread.
        ThreadUtil2.runInBackground(new ReloadContentTask(this));
    }

    @Override
    public Handler getHandler() {
        // Returns the DrawerMessageHandler field, which exists from construction, instead of the
        // View's own handler, for callers inside and outside this class.
        return handler;
    }

    public boolean isShowToastClassify() {
        return showToastClassify;
    }

    public void setShowToastClassify(boolean showToastClassify) {
        this.showToastClassify = showToastClassify;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public ImageView getCenterIcon() {
        return centerIcon;
    }

    private void postRefresh() {
        // A DelayedReloadTask is scheduled at low priority, and only before the first setAlpha.
        if (!isShown) {
            ThreadUtil2.runLowPriority(new DelayedReloadTask(this));
        }
    }
}
