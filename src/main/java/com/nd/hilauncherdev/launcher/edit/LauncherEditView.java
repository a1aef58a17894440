/*
 * A bottom edit panel on the launcher home screen that lets the user pick themes, wallpapers,
 * screen effects, finger effects and drawer effects. showEditor slides the panel in, and
 * showEditorType turns an editor type string into one of the show methods. Each show method resets
 * the tabs, refills the single shared CommonSlider mAdapter through a build method, and puts that
 * adapter into the sliding view's list before a delayed refresh. Taps come back through
 * onItemClick, which branches on the item's class and its itemKind or itemType. A tap either saves
 * a setting, starts an activity or service, or appends the next slice of a long list behind a
 * trailing "more" item. The adapter's tag records which list was built last, so reloadCurrentType
 * can rebuild it.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.dalneno.android.launcher91.themeshop.uri.UriIntents;
import com.nd.android.pandahome2.R;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.framework.effect.EffectConfig;
import com.nd.hilauncherdev.framework.effect.finger.FingerEffectManager;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.kitset.crop.CropHelper;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.BroadcastRegistry;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.edit.items.ItemLists;
import com.nd.hilauncherdev.launcher.edit.items.model.BaseItem;
import com.nd.hilauncherdev.launcher.edit.items.model.EditItem;
import com.nd.hilauncherdev.launcher.edit.items.model.FilterItem;
import com.nd.hilauncherdev.launcher.edit.items.model.ThemeItem2;
import com.nd.hilauncherdev.launcher.edit.scene.SceneEditView;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.info.SceneTheme;
import com.nd.hilauncherdev.theme.localtheme.LocalThemeManagerActivity;
import com.nd.hilauncherdev.wallpaper.WallpaperChangeService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 主屏编辑主视图
 */
public class LauncherEditView extends RelativeLayout implements OnCommonSlidingViewClickListener {

    private static final String TAG = "LauncherEditView";
    private static final boolean DEBUG = false;

    public static final String ACTION_APPWIDGET_BIND = "android.appwidget.action.APPWIDGET_BIND";

    /**
     * These type strings are compared with equals in showEditorType and updateTitle, and build
     * methods store some of them as the adapter tag, so the values must stay distinct.
     */
    public static final String TYPE_APP_WIDGET_PROVIDER = "appWidgetProvider";
    public static final String TYPE_ADD = "add";
    public static final String TYPE_INDIVIDUAL = "individal";
    public static final String TYPE_WALLPAPER = "wallpaper";
    public static final String TYPE_THEME = "theme";
    public static final String TYPE_THEME_WALLPAPER = "theme_wallpaper";
    public static final String TYPE_EFFECT = "effect";
    public static final String TYPE_SLIDE_SCREEN_EFFECT = "slide_screen_effect";
    public static final String TYPE_PARTICLE_SCREEN_EFFECT = "particle_screen_effect";
    public static final String TYPE_FINGER_EFFECT = "finger_effect";
    public static final String TYPE_FONT = "font";
    public static final String TYPE_FILTER = "filter";
    public static final String TYPE_WIDGET = "widget";
    public static final String TYPE_WIDGET_CATEGORY = "widget_category";
    public static final String TYPE_WIDGET_SHORTCUT = "widget_shortcut";
    public static final String TYPE_APP = "app";
    public static final String TYPE_FOLDER = "folder";
    public static final String TYPE_SHORTCUT91 = "shortcut91";
    public static final String TYPE_MYPHONE = "myphone";
    public static final String TYPE_WIDGET_SYSTEM = "widget_system";
    public static final String TYPE_WIDGET_SYSTEM_CONTENT = "widget_system_content";
    public static final String TYPE_SCENE_EDIT = "scene_edit";
    /** 抽屉效果 **/
    public static final String TYPE_DRAWER_SLIDE_EFFECT = "drawer_slide_effect";
    public static final String TYPE_DRAWER_INOUT_EFFECT = "drawer_inout_effect";

    public static final int ITEM_PAGE_SIZE = 8;
    /**
     * Wallpaper and theme pages show at most this many cells at first, which is 15 items plus a
     * "more" item when the list is longer; later expansions also add 16 at a time.
     */
    public static final int WALLPAPER_PAGE_SIZE = 16;
    /**
     * The first page of particle effects holds at most 7 items plus a "more" item; each expansion
     * adds up to 8 more.
     */
    public static final int EFFECT_PAGE_SIZE = 8;

    public static final int DEFAULT_COLUMN_COUNT = 4;

    public static List sPendingItems = new ArrayList();
    /**
     * Static, so it is shared by every instance; clearAllLists and showTabContent set it back to
     * false.
     */
    public static boolean sEditing = false;

    public LinearLayout mMainContainer;

    Launcher mLauncher;
    /**
     * Only mAdapter is used in this class: every build method clears and refills it, so building
     * one list discards the previous list's data.
     */
    private CommonSlider mDefaultAdapter, mAdapter, mSceneAdapter;
    private LinearLayout mListContainer, mProgressContainer;
    private ImageView mPreviewImage;
    private FolderIconTextView mFolderIconView;
    private ProgressBar mProgressBar;
    /**
     * Read from integer resources in onFinishInflate; mPageColumns times mPageRows gives the cell
     * count per page that setItemSelected uses to find a page.
     */
    private int mIconSpacing, mDefaultSpacing, mPageColumns, mPageRows, mCellSize;
    private CheckedTextView mTitleText;

    private SceneEditView mSceneEditView;
    private View mEmptyView;

    /**
     * Full source lists for the paged lists; the adapter holds only a prefix of each, and taps on
     * a "more" item copy the next slice from here.
     */
    private List mItems = new ArrayList();
    private List mWallpaperItems = new ArrayList();
    private List mThemeItems = new ArrayList();
    private List mParticleItems = new ArrayList();

    private boolean mInitialized = false;

    /**
     * The tab whose parent currently carries the highlighted background; setSelectedTab uses it to
     * clear the old highlight.
     */
    private View mSelectedTab;
    CheckedTextView mTabTheme, mTabWallpaper;
    CheckedTextView mTabSlideEffect;
    PromptCheckedTextView mTabInOutEffect;
    CommonLightbar mLightbar;
    LauncherEditSlidingView mSlidingView;

    /** save bakground state **/
    private Bitmap mBackgroundBitmap;

    private Rect mDrawRect = new Rect();

    /**
     * Toggled from outside through setAllowClick; when false, onItemClick ignores taps on valid
     * items.
     */
    private boolean mAllowClick = true;

    /** Cached items for EditView. **/
    List mCachedItems = new ArrayList();
    ArrayList mFolderItems = new ArrayList();
    ArrayList mShortcutItems = new ArrayList();

    private final String mRecommendUpdateTimeKey = "recommoned_update_time";

    /**
     * Set only by non-forced showEditorType calls, so a forced reload can tell that the panel was
     * opened as the combined theme and wallpaper tabs.
     */
    String mCurrentType;
    private int mLastPosition = -1;

    /**
     * Created lazily for a rolling-wallpaper change; while it is non-null, further taps on "set as
     * wallpaper" do not start another change.
     */
    ProgressDialog mProgressDialog;

    /**
     * @return the mListContainer
     */
    public LinearLayout getListContainer() {
        return mListContainer;
    }

    public LauncherEditView(Context context) {
        super(context);
    }

    public LauncherEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Every view lookup must come before resetView and initItemAdapter, because both
        // dereference these fields without null checks.
        mTabTheme = (CheckedTextView) findViewById(R.id.tab_theme);
        mTabWallpaper = (CheckedTextView) findViewById(R.id.tab_wallpaper);
        mTabSlideEffect = (CheckedTextView) findViewById(R.id.tab_slide_effect);
        mTabInOutEffect = (PromptCheckedTextView) findViewById(R.id.tab_inout_effect);
        mTabInOutEffect.setTag("editor_tab_effect");
        // The lightbar must exist before the sliding view is handed it through
        // setSplitCommonLightbar; otherwise a null would be passed.
        initLightbar(getContext());
        mSlidingView = (LauncherEditSlidingView) findViewById(R.id.editor_view_slider);
        mSlidingView.setEndlessScrolling(false);
        mSlidingView.setSplitCommonLightbar(mLightbar);
        mSlidingView.setOnItemClickListener(this);
        mSlidingView.setLauncherEditView(this);

        // mMainContainer holds the tab row and mListContainer holds the titled list;
        // showTabContent and showListTitle toggle between them.
        mMainContainer = (LinearLayout) this.findViewById(R.id.tab_nav_content);
        mListContainer = (LinearLayout) this.findViewById(R.id.list_nav_content);
        mProgressContainer = (LinearLayout) this.findViewById(R.id.layout_progress);
        mProgressBar = (ProgressBar) this.findViewById(R.id.GBSpinner);
        mTitleText = (CheckedTextView) this.findViewById(R.id.txtview_title);
        mTitleText.setText(String.format(getContext().getResources().getString(R.string.type_in_folder),
                getContext().getString(R.string.launcher_name_homekey)));
        // Hidden at inflation; nothing else in this class shows it again.
        mPreviewImage = (ImageView) this.findViewById(R.id.preview_image_edit);
        mPreviewImage.setVisibility(View.GONE);
        mSceneEditView = (SceneEditView) findViewById(R.id.scene_edit_content);
        mEmptyView = findViewById(R.id.base_empty_view);

        ((View) mTabTheme.getParent()).setOnClickListener(mTabClickListener);
        ((View) mTabWallpaper.getParent()).setOnClickListener(mTabClickListener);
        ((View) mTabSlideEffect.getParent()).setOnClickListener(mTabClickListener);
        ((View) mTabInOutEffect.getParent()).setOnClickListener(mTabClickListener);

        // Read before initItemAdapter, which passes the column and row counts into the
        // CommonSlider constructor.
        mPageColumns = getContext().getResources().getInteger(R.integer.config_groupSliding_pageColumns);
        mPageRows = getContext().getResources().getInteger(R.integer.config_groupSliding_pageRows);
        mIconSpacing = getContext().getResources().getInteger(R.integer.config_groupSliding_iconSpacing);
        mDefaultSpacing = getContext().getResources().getInteger(R.integer.config_groupSliding_defaultPadding);

        // mLauncher is still null here, so resetView skips its setBusy call.
        resetView();
        initItemAdapter();

        // When the launcher flag is not set, both drawer-effect tabs are hidden; showEditorType
        // also hides their divider lines on every call.
        if (!LauncherImageUtil.isLauncherFlagSet()) {
            ((View) mTabSlideEffect.getParent()).setVisibility(View.GONE);
            ((View) mTabInOutEffect.getParent()).setVisibility(View.GONE);
        }
    }

    private void setSelectedTab(View v) {
        // A null view, or the tab already selected, leaves the highlight unchanged, so repeated
        // calls for the same tab do no work.
        if (v == null || v == mSelectedTab) {
            return;
        }
        ((View) v.getParent()).setBackgroundResource(R.drawable.edit_panel_tab_on);
        if (mSelectedTab != null) {
            ((View) mSelectedTab.getParent()).setBackgroundResource(0);
        }
        mSelectedTab = v;
    }

    /**
     * The tab containers use a separate instance of the same listener class, mTabClickListener,
     * which is the one onFinishInflate installs.
     */
    OnClickListener mOnClickListener = new ModeCheckClickListener(this);

    private OnClickListener mTabClickListener = new ModeCheckClickListener(this);

    private void resetView() {
        // Every show method begins here, so the empty view reappears, the scene editor hides and
        // all four tab checks clear before one tab is checked again.
        mEmptyView.setVisibility(View.VISIBLE);
        mSceneEditView.setVisibility(View.GONE);
        // Null until setLauncher is called, which happens after inflation.
        if (mLauncher != null) {
            mLauncher.setBusy(false);
        }
        mSlidingView.resetState();
        mTabTheme.setChecked(false);
        mTabWallpaper.setChecked(false);
        mTabSlideEffect.setChecked(false);
        mTabInOutEffect.setChecked(false);
    }

    private void initItemAdapter() {
        // The sliding view starts with an empty list of callbacks; each show method later clears
        // it and adds the one adapter.
        ArrayList list = new ArrayList();
        mSlidingView.setList(list);
        mCellSize = getContext().getResources().getDimensionPixelSize(R.dimen.config_groupSliding_default_cellSize);
        // mCellSize is both the child width and height of the adapter; buildFilterPage later
        // doubles it.
        mAdapter = new CommonSlider(mCellSize, mCellSize, mPageColumns, mPageRows, mItems);
    }

    final void showWallpaperList() {
        resetView();
        mTabWallpaper.setChecked(true);
        setSelectedTab(mTabWallpaper);
        // The sliding view holds exactly one callback after each show method: the list is cleared,
        // then the rebuilt mAdapter is added.
        mSlidingView.getList().clear();

        SlidingCallback slidingCallback = buildWallpaperPage();
        mSlidingView.getList().add(slidingCallback);

        // The refresh is delayed by 400 ms when an open or close animation is attached, so the
        // cells are laid out after the slide finishes.
        refreshAfterAnimation();
    }

    final void showThemeList() {
        resetView();
        mTabTheme.setChecked(true);
        setSelectedTab(mTabTheme);
        mSlidingView.getList().clear();

        SlidingCallback slidingCallback = buildThemePage();
        mSlidingView.getList().add(slidingCallback);
        refreshAfterAnimation();
    }

    public void showThemeWallpaperTabs() {
        // The theme and wallpaper tabs are shared with the effect tabs, so their labels are reset
        // here before the theme list is built.
        showTabContent();
        mTabTheme.setText(R.string.lightbar_theme);
        mTabWallpaper.setText(R.string.lightbar_wallpaper);
        findViewById(R.id.effect_dividing_line).setVisibility(View.GONE);
        findViewById(R.id.inout_effects_dividing_line).setVisibility(View.GONE);
        showThemeList();
    }

    private void showEffectTabs() {
        showTabContent();
        // The same two tab views now stand for particle and slide effects; showParticleEffectList
        // checks the first one.
        mTabTheme.setText(R.string.lightbar_screen_particle_effect);
        mTabWallpaper.setText(R.string.lightbar_screen_slide_effect);
        findViewById(R.id.effect_dividing_line).setVisibility(View.VISIBLE);
        findViewById(R.id.inout_effects_dividing_line).setVisibility(View.VISIBLE);
        mTabSlideEffect.setText(R.string.lightbar_drawer_slide_effect);
        mTabInOutEffect.setText(R.string.lightbar_inout_effect);
        showParticleEffectList();
    }

    final void showSlideEffectList() {
        resetView();
        mTabWallpaper.setChecked(true);
        setSelectedTab(mTabWallpaper);
        mSlidingView.getList().clear();

        SlidingCallback slidingCallback = buildSlideEffectPage();
        mSlidingView.getList().add(slidingCallback);

        refreshAfterAnimation();
    }

    final void showParticleEffectList() {
        resetView();
        mTabTheme.setChecked(true);
        setSelectedTab(mTabTheme);
        mSlidingView.getList().clear();

        SlidingCallback slidingCallback = buildParticleEffectPage();
        mSlidingView.getList().add(slidingCallback);
        refreshAfterAnimation();
    }

    private void showFilterList() {
        showListTitle(TYPE_FILTER);
        resetView();
        mSlidingView.getList().clear();

        SlidingCallback slidingCallback = buildFilterPage();
        mSlidingView.getList().add(slidingCallback);

        refreshAfterAnimation();
    }

    private SlidingCallback buildWallpaperPage() {
        // Every build method sets the adapter's size, columns and rows again, because an earlier
        // build may have changed them.
        mAdapter.setChildViewWidth(800);
        mAdapter.setChildViewHeight(800);
        mAdapter.setColumnNum(mPageColumns);
        mAdapter.setRowNum(mPageRows);
        // The adapter's list and the backing list are both cleared before refilling, so stale
        // items never remain from a previous type.
        mAdapter.getDataList().clear();
        mWallpaperItems.clear();
        mWallpaperItems.addAll(ItemLists.getWallpaperItems(getContext()));
        List list = mAdapter.getDataList();
        // With more than 16 wallpapers only the first 15 are copied; for example, 40 wallpapers
        // give items 0 to 14 here and a "more" item below, 16 cells in all, while 10 wallpapers
        // are copied whole.
        list.addAll(mWallpaperItems.subList(0, mWallpaperItems.size() > WALLPAPER_PAGE_SIZE ? WALLPAPER_PAGE_SIZE - 1
                : mWallpaperItems.size()));
        // The "more" item is added only when items remain unshown, and it always sits last, which
        // the expansion code in onItemClick relies on.
        if (mWallpaperItems.size() > list.size()) {
            list.add(FilterItem.createMoreItem(getContext()));
        }
        mAdapter.setTag(TYPE_WALLPAPER);
        return mAdapter;
    }

    private SlidingCallback buildThemePage() {
        // Same paging rule as the wallpaper page, with ThemeItem2's "more" item as the last cell.
        mAdapter.setChildViewWidth(800);
        mAdapter.setChildViewHeight(800);
        mAdapter.setColumnNum(mPageColumns);
        mAdapter.setRowNum(mPageRows);
        mAdapter.getDataList().clear();
        mThemeItems.clear();
        mThemeItems.addAll(ItemLists.getThemeItems(getContext()));
        List list = mAdapter.getDataList();
        list.addAll(mThemeItems.subList(0, mThemeItems.size() > WALLPAPER_PAGE_SIZE ? WALLPAPER_PAGE_SIZE - 1
                : mThemeItems.size()));
        if (mThemeItems.size() > list.size()) {
            list.add(ThemeItem2.createMoreItem(getContext()));
        }
        mAdapter.setTag(TYPE_THEME);
        return mAdapter;
    }

    private SlidingCallback buildSlideEffectPage() {
        mAdapter.setChildViewWidth(800);
        mAdapter.setChildViewHeight(800);
        mAdapter.setColumnNum(mPageColumns);
        mAdapter.setRowNum(mPageRows);
        mAdapter.getDataList().clear();
        List list = mAdapter.getDataList();
        // Slide effects are copied in full, with no paging and no "more" item.
        list.addAll(ItemLists.getSlideEffectItems(getContext()));

        mAdapter.setTag(TYPE_SLIDE_SCREEN_EFFECT);
        return mAdapter;
    }

    private SlidingCallback buildParticleEffectPage() {
        mAdapter.setChildViewWidth(800);
        mAdapter.setChildViewHeight(800);
        mAdapter.setColumnNum(mPageColumns);
        mAdapter.setRowNum(mPageRows);
        mAdapter.getDataList().clear();
        mParticleItems.clear();
        mParticleItems.addAll(ItemLists.getParticleEffectItems(getContext()));
        List list = mAdapter.getDataList();
        // For example, 20 particle effects give items 0 to 6 and a "more" item; 8 or fewer are
        // copied whole.
        list.addAll(mParticleItems.subList(0, mParticleItems.size() > EFFECT_PAGE_SIZE ? EFFECT_PAGE_SIZE - 1 : mParticleItems
                .size()));
        if (mParticleItems.size() > list.size()) {
            list.add(EditItem.createMoreItem(getContext()));
        }
        mAdapter.setTag(TYPE_PARTICLE_SCREEN_EFFECT);
        return mAdapter;
    }

    private SlidingCallback buildFilterPage() {
        // Filter cells are built at twice the default cell size.
        mAdapter.setChildViewWidth(mCellSize * 2);
        mAdapter.setChildViewHeight(mCellSize * 2);
        mAdapter.setColumnNum(mPageColumns);
        mAdapter.setRowNum(mPageRows);
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(ItemLists.getFilterItems(getContext()));

        mAdapter.setTag(TYPE_FILTER);
        return mAdapter;
    }

    private void initLightbar(final Context context) {
        mLightbar = (CommonLightbar) findViewById(R.id.editor_lightbar_layout);
        // The listener is given to the lightbar itself; the sliding view drives the lightbar
        // through setSplitCommonLightbar.
        mLightbar.setOnClickListener(new NoOpClickListener(this));
        mLightbar.setNormalLighter(context.getResources().getDrawable(R.drawable.lightbar_unchecked_lighter));
        mLightbar.setSelectedLighter(context.getResources().getDrawable(R.drawable.lightbar_checked_lighter));
        mLightbar.setGap(ScreenUtil.dpToPx(context, 3.0F));
    }

    public void showEditor(String editorType) {
        // Only a hidden panel animates in; the listener receives editorType, and the sliding view
        // is scrolled back to its start first.
        if (this.getVisibility() != View.VISIBLE) {
            mSlidingView.scrollTo(0, 0);
            Animation slideUp = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_up);
            // The listener is given the type to show, so the list is chosen from the animation
            // callback and not here.
            slideUp.setAnimationListener(new AnimationStartListener(this, editorType));
            this.startAnimation(slideUp);
        }
    }

    public void hideEditor() {
        // When visible, the slide-down listener takes over; when already hidden, the launcher is
        // told at once, so onEditViewHidden is reached on both paths.
        if (this.getVisibility() == View.VISIBLE) {
            Animation slideDown = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_down);
            slideDown.setAnimationListener(new HideAnimationListener(this));
            this.startAnimation(slideDown);
        } else {
            mLauncher.onEditViewHidden();
        }
    }

    public void switchEditor(String editorType) {
        showEditorType(editorType, false);
    }

    /**
     * 有事件触发时显示的类型(position)
     */
    public void showEditorType(String type, boolean force) {
        // Each call starts on the first screen and makes the panel visible before any list is
        // built.
        mSlidingView.setCurrentScreen(0);
        this.setVisibility(View.VISIBLE);
        // While a scene is active, the wallpaper tab container is hidden.
        if (LauncherImageUtil.isOnScene()) {
            ((View) mTabWallpaper.getParent()).setVisibility(View.GONE);
        } else {
            ((View) mTabWallpaper.getParent()).setVisibility(View.VISIBLE);
        }
        // A normal call records the requested type; a forced call from reloadCurrentType leaves
        // mCurrentType as it was.
        if (!force) {
            mCurrentType = type;
        } else {
            // For a forced reload while the panel was opened as combined tabs: a theme reload
            // shows the tabs again and a wallpaper reload shows only the wallpaper list, then
            // returns so the switch below is skipped.
            if (TYPE_THEME_WALLPAPER.equals(mCurrentType)) {
                if (TYPE_THEME.equals(type)) {
                    showThemeWallpaperTabs();
                } else if (TYPE_WALLPAPER.equals(type)) {
                    showWallpaperList();
                }
                return;
            }
        }
        // Types with no branch here, such as TYPE_INDIVIDUAL or TYPE_ADD from updateActionButton,
        // only change visibility and the recorded type.
        if (TYPE_WALLPAPER.equals(type)) {
            showWallpaperList();
        } else if (TYPE_THEME.equals(type)) {
            showThemeList();
        } else if (TYPE_THEME_WALLPAPER.equals(type)) {
            showThemeWallpaperTabs();
        } else if (TYPE_EFFECT.equals(type)) {
            showEffectTabs();
        } else if (TYPE_PARTICLE_SCREEN_EFFECT.equals(type)) {
            showParticleEffectList();
        } else if (TYPE_DRAWER_SLIDE_EFFECT.equals(type)) {
            showDrawerSlideTab();
        } else if (TYPE_DRAWER_INOUT_EFFECT.equals(type)) {
            showDrawerInOutTab();
        }
        // Runs after the tab methods, so it overrides showEffectTabs, which made these dividers
        // visible.
        if (!LauncherImageUtil.isLauncherFlagSet()) {
            findViewById(R.id.effect_dividing_line).setVisibility(View.GONE);
            findViewById(R.id.inout_effects_dividing_line).setVisibility(View.GONE);
        }
    }

    public void updateActionButton() {
        // Back-style navigation is chosen by comparing the title's text with resource strings, so
        // it depends on updateTitle having set one of those exact strings.
        String text = mTitleText.getText().toString();
        // Nothing happens while the title is not on screen, for example while the tab row is
        // showing.
        if (mTitleText.isShown()) {
            // For a theme, wallpaper or scene title, the scene editor is switched to mode 2 if it
            // is showing, and otherwise the editor is switched to TYPE_INDIVIDUAL.
            if (mLauncher.getResources().getString(R.string.lightbar_theme).equals(text)
                    || mLauncher.getResources().getString(R.string.lightbar_wallpaper).equals(text)
                    || mLauncher.getResources().getString(R.string.type_desktop_scene).equals(text)) { // isTab
                if (this.isSceneEditVisible()) {
                    this.setSceneEditMode(2);
                } else {
                    this.switchEditor(TYPE_INDIVIDUAL);
                }
            } else if (mLauncher.getResources().getString(R.string.lightbar_slide_effect).equals(text)
                    || mLauncher.getResources().getString(R.string.lightbar_particle_effect).equals(text)) {
                this.showEffectTabs();
            } else {
                // For other titles, a checked theme tab stops the navigation; otherwise the filter
                // title leads back to the wallpaper list and any remaining title switches to
                // TYPE_ADD.
                if (mTabTheme.isChecked()) {
                    return;
                }
                if (mLauncher.getResources().getString(R.string.lightbar_effect_filter).equals(text)) {
                    this.showWallpaperList();
                } else {
                    this.switchEditor(TYPE_ADD);
                }
            }
        }
    }

    final void clearAllLists() {
        // Hiding first means onVisibilityChanged runs with GONE before the lists are cleared.
        this.setVisibility(View.GONE);
        clearClearAll();
        sEditing = false;
    }

    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
    }

    @Override
    public void onItemClick(View view, int position, int v1, int v2, SlidingCallback callback) {
        // Taps are dropped while an animation is running, and also for a missing callback or list,
        // an empty list, or a position past the last item.
        if (!isClickAllowed() || callback == null || callback.getDataList() == null
                || position > callback.getDataList().size() - 1 || callback.getDataList().size() == 0) {
            return;
        }
        SlidingItem item = (SlidingItem) callback.getDataList().get(position);
        // Only BaseItem or WidgetInfo items go on; the item is then handled as a BaseItem.
        if (!(item instanceof BaseItem || item instanceof WidgetInfo)) {
            return;
        }
        if (!isAllowClickState()) {
            return;
        }
        BaseItem ib = (BaseItem) item;
        if (ib instanceof FilterItem) {
            // When the wallpaper is locked, every filter item, including the "more" and effect
            // items, shows a toast and does nothing else.
            if (SettingsPreferences.getInstance2().isWallpaperLocked()) {
                Toast.makeText(this.getContext(), R.string.can_not_modify_wallpaper_for_myphone, Toast.LENGTH_SHORT).show();
                return;
            }
            // Kind 0 opens the theme shop's wallpaper tab; it is checked separately from the chain
            // below, which has no branch for kind 0.
            if (ib.itemKind == 0) {
                Intent i = UriIntents.getThemeTabIntent(this.getContext(), "wallpaper", 0);
                ActivityUtils.startActivitySafely(this.getContext(), i);
                HiAnalytics.submitEvent(getContext(), 61700601, "4");
            }
            // Kind 5 opens the same wallpaper tab, but only when the SD card is mounted; otherwise
            // a toast is shown.
            if (ib.itemKind == 5) {
                if (!DeviceUtils.isSdCardMounted()) {
                    ToastUtil.show(getContext(), R.string.panda_sdcard_unmount_tips);
                } else {
                    Intent i = UriIntents.getThemeTabIntent(this.getContext(), "wallpaper", 0);
                    ActivityUtils.startActivitySafely(this.getContext(), i);
                }
            } else if (ib.itemKind == 8) { // 特效
                this.showFilterList();
            } else if (ib.itemKind == 1) { // 设为壁纸
                // With a rolling wallpaper, the image goes to WallpaperChangeService instead of
                // the crop screen.
                if (LauncherTasks.isRollingWallpaper(getContext())) { // 当前的墙纸是卷轴墙纸
                    // The dialog is not cancelable; it is meant to close through the dismiss task
                    // posted below or through mWallpaperChangeReceiver, which listens for the
                    // service's finish action.
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(getContext());
                        mProgressDialog.setOnDismissListener(new DialogDismissListener(this));
                        mProgressDialog.setMessage(getResources().getString(R.string.remind_setting_wallpaper_tips));
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();

                        // The changing flag is set before the service starts, so other readers of
                        // LauncherTasks see a change in progress.
                        LauncherTasks.setRollingWallpaperChanging(getContext(), true);
                        Intent intent = new Intent(getContext(), WallpaperChangeService.class);
                        intent.putExtra("command", 2);
                        intent.putExtra("path", ((FilterItem) ib).imagePath);
                        getContext().startService(intent);
                        // A fallback after 7000 ms, in case the finish broadcast does not arrive.
                        postDelayed(new DismissDialogTask(this), 7000);
                    }
                } else {
                    // A static wallpaper opens the crop screen with the chosen image, with rolling
                    // mode off.
                    Intent intent = new Intent();
                    intent.setClass(this.getContext(), CropImageActivity.class);
                    intent.putExtra("image_path", ((FilterItem) ib).imagePath);
                    intent.putExtra("isWallpaperRolling", false);
                    mLauncher.startActivity(intent);
                }
            } else if (ib.itemKind == 2) { // 更多壁纸
                // Expansion: the trailing "more" item is removed, up to 16 more items are appended
                // from mWallpaperItems, and the "more" item is put back if items remain. With 40
                // wallpapers and 16 cells, lastIdx is 15 and lastCount 31, so items 15 to 30 are
                // added and the list grows to 32 with "more"; the next tap adds 31 to 39 and drops
                // "more".
                List list = callback.getDataList();
                int size = list.size();
                int lastIdx = size - 1;
                int lastCount = lastIdx + 16;
                SlidingItem data = (SlidingItem) list.get(list.size() - 1);
                list.remove(data);
                // lastIdx is both the index of the "more" item and the count of real items before
                // it, which holds because those items are a prefix of mWallpaperItems.
                list.addAll(mWallpaperItems.subList(lastIdx, mWallpaperItems.size() <= lastCount ? mWallpaperItems.size()
                        : lastCount));
                if (mWallpaperItems.size() > list.size()) {
                    list.add(data);
                }
                mSlidingView.refreshScreen(mSlidingView.getCurrentScreen());
            } else if (ib.itemKind == 3) { // 本地壁纸
                // Starts a gallery pick with request code 13; the result is handled by the
                // launcher activity, not here.
                CropHelper.pickFromGallery(mLauncher, 13);
            } else if (ib.itemKind == 4) { // 卷轴壁纸
                // A non-null wallpaper info means a live wallpaper is set, which this path refuses
                // with a toast.
                if (WallpaperHelper.getInstance().getWallpaperManager().getWallpaperInfo() != null) { // 动态壁纸
                    Toast.makeText(this.getContext(), R.string.wallpaper_select_is_live_wallpaper, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this.getContext(), CropImageActivity.class);
                    intent.putExtra("image_path", "current_wallpaper_path");
                    intent.putExtra("isWallpaperRolling", LauncherTasks.isRollingWallpaper(getContext()));
                    mLauncher.startActivity(intent);

                }
            }
        } else if (ib instanceof EditItem) {
            // Every type except the "more" item moves the selection mark: the previously used
            // position is unmarked and the tapped one is marked.
            if (((EditItem) ib).getItemType() != 3) {
                int currentPos = mSlidingView.getLastUsedEffectPosition();
                mSlidingView.setLastUsedEffectPosition(position);
                setItemSelected(mSlidingView, callback, currentPos, false);
                setItemSelected(mSlidingView, callback, position, true);
            }

            // The workspace snaps one screen away over 500 ms, to screen 1 from screen 0 and to
            // the previous screen otherwise; a task posted after 800 ms receives the original
            // screen index.
            if (((EditItem) ib).getItemType() == 0) { // 特效动画
                SettingsPreference.getInstance().setScreenEffects(EffectConfig.SCREEN_EFFECTS[ib.itemKind]);
                HiAnalytics.submitEvent(mLauncher, 61700702, "" + EffectConfig.SCREEN_EFFECTS[ib.itemKind]);
                Workspace workspace = mLauncher.getWorkspace2();
                int current = workspace.getCurrentScreen();
                if (current == 0) {
                    workspace.snapToScreen(current + 1, 500, false, false, false);
                    postDelayed(new EffectAnimTask(this, ib, workspace, current), 800);
                } else {
                    workspace.snapToScreen(current - 1, 500, false, false, false);
                    postDelayed(new EffectAnimDelayedTask(this, ib, workspace, current), 800);
                }
            } else if (((EditItem) ib).getItemType() == 1) { // 点击手势特效
                String uid = ((EditItem) ib).getItemId();
                // An id of "0" marks a built-in finger effect, stored by its itemKind with the
                // theme id reset to "0"; any other id is a downloaded theme, stored by id with the
                // effect index set to -1.
                if ("0".equals(uid)) {
                    SettingsPreferences.getInstance2().setParticleEffect(Integer.valueOf(String.valueOf(ib.itemKind)).intValue());
                    HiAnalytics.submitEvent(mLauncher, 61700701, String.valueOf(ib.itemKind));
                    SettingsPreferences.getInstance2().setParticleEffectThemeId("0");
                    applyFingerEffect(Integer.valueOf(String.valueOf(ib.itemKind)).intValue());
                } else { // 下载的手势特效
                    SettingsPreferences.getInstance2().setParticleEffectThemeId(uid);
                    SettingsPreferences.getInstance2().setParticleEffect(-1);
                    applyFingerTheme(new SceneTheme(getContext(), uid));
                }
            } else if (((EditItem) ib).getItemType() == 3) { // 更多粒子效果
                // Same expansion as the wallpaper list, 8 items at a time from mParticleItems;
                // with 20 effects and 8 cells, items 7 to 14 are added, giving 16 cells with
                // "more", then 15 to 19 are added without it.
                List list = callback.getDataList();
                int size = list.size();
                int lastIdx = size - 1;
                int lastCount = lastIdx + 8;
                SlidingItem data = (SlidingItem) list.get(list.size() - 1);
                list.remove(data);
                list.addAll(mParticleItems.subList(lastIdx, mParticleItems.size() <= lastCount ? mParticleItems.size()
                        : lastCount));
                if (mParticleItems.size() > list.size()) {
                    list.add(data);
                }
                mSlidingView.refreshScreen(mSlidingView.getCurrentScreen());
            } else if (((EditItem) ib).getItemType() == 4) { // 抽屉左右滑效果
                // itemKind indexes EffectConfig.DRAWER_EFFECTS, so it must be within that array's
                // bounds.
                int effect = EffectConfig.DRAWER_EFFECTS[ib.itemKind];
                SettingsPreferences.getInstance2().setDrawerSlideEffect(effect);
                HiAnalytics.submitEvent(mLauncher, 61700703, "" + effect);
                // The drawer preview runs only if the drawer exists, and the startup loader is
                // initialized before the drawer is asked to scroll.
                if (mLauncher.drawer != null) {
                    mLauncher.initStartupLoader();
                    ((DrawerMainView) mLauncher.drawer).scrollWithEffect(effect);
                }
            } else if (((EditItem) ib).getItemType() == 5) { // 抽屉出入场动画
                // The entry at itemKind is parsed as an integer, so every entry of this string
                // array must be numeric.
                String effects[] = getResources().getStringArray(R.array.launcher_group_inout_effect_names);
                SettingsPreferences.getInstance2().setShowHideMode(Integer.valueOf(String.valueOf(effects[ib.itemKind])).intValue());
                HiAnalytics.submitEvent(mLauncher, 61700704, String.valueOf(effects[ib.itemKind]));

                if (mLauncher.drawer != null) {
                    mLauncher.initStartupLoader();
                    ((DrawerMainView) mLauncher.drawer).toggleLauncherState();
                }
            }

        } else if (ib instanceof ThemeItem2) {
            if (ib.itemKind == 0) {
                // The selection mark and workspace update happen only when applyTheme reports
                // success.
                if (ThemeManager.applyTheme(getContext(), getHandler(), ((ThemeItem2) ib).themeId)) {
                    mLauncher.getWorkspace2().onThemeApplied();
                    int prev = mSlidingView.getLastUsedThemePosition();
                    mSlidingView.setLastUsedThemePosition(position);
                    setItemSelected(mSlidingView, callback, prev, false);
                    setItemSelected(mSlidingView, callback, position, true);

                    // A ConfirmDialog is built with ItemClickListener carrying the applied item
                    // and a NoOpClickListener.
                    new ConfirmDialog(getContext(), getContext().getResources()
                            .getString(R.string.theme_settings_title), getContext().getResources().getString(
                            R.string.theme_settings_message), new ItemClickListener(this, ib), new NoOpClickListener(
                            this));
                }
            } else if (ib.itemKind == 5) {
                // Kind 5 opens the detail screen for the item's server theme id; NEW_TASK is added
                // because the context may not be an activity.
                Intent intent = new Intent();
                intent.setClass(getContext(), ThemeDetailActivity.class);
                intent.putExtra("themeid", ((ThemeItem2) ib).serverThemeId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else if (ib.itemKind == 1) {
                // If starting the local theme manager throws, a download guide for the shop
                // package is shown instead; kind 3 below does the same for the theme shop.
                try {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LocalThemeManagerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    ApkUtils.showDownloadGuide(getContext(), "com.nd.hilauncherdev.shop3", null, getContext().getResources().getString(
                            R.string.manage_market_tips_downmarket));
                }
            } else if (ib.itemKind == 3) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ThemeShopMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HiAnalytics.submitEvent(getContext(), 61700601, "3");
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    ApkUtils.showDownloadGuide(getContext(), "com.nd.hilauncherdev.shop3", null, getContext().getResources().getString(
                            R.string.manage_market_tips_downmarket));
                }
            } else if (ib.itemKind == 2) { // 展开更多主题
                // Same expansion as the wallpaper list, 16 items at a time from mThemeItems.
                List list = callback.getDataList();
                int size = list.size();
                int lastIdx = size - 1;
                int lastCount = lastIdx + 16;
                SlidingItem data = (SlidingItem) list.get(list.size() - 1);
                list.remove(data);
                list.addAll(mThemeItems.subList(lastIdx, mThemeItems.size() <= lastCount ? mThemeItems.size() : lastCount));
                if (mThemeItems.size() > list.size()) {
                    list.add(data);
                }
                mSlidingView.refreshScreen(mSlidingView.getCurrentScreen());
            }
        }
    }

    public void setAllowClick(boolean allowClick) {
        mAllowClick = allowClick;
    }

    public void setAllowClick(boolean allowClick, long delay) {
        // Uses getHandler, which is null while the view is detached, so this must be called only
        // when the view is attached.
        getHandler().postDelayed(new AllowClickTask(this, allowClick), delay);
    }

    private boolean isAllowClickState() {
        return mAllowClick;
    }

    private void setItemSelected(LauncherEditSlidingView slider, SlidingCallback sCallback, int position, boolean selected) {

        // The flat position is split into a page and a cell; with 4 columns and 2 rows, position
        // 11 is page 1, cell 3.
        int currentHolder = position / (sCallback.getColumnNum() * sCallback.getRowNum());
        int currentPosition = position % (sCallback.getColumnNum() * sCallback.getRowNum());

        CommonLayout commonLayout = (CommonLayout) slider.getChildAt(currentHolder);
        // A page or cell that is out of range comes back as null from getChildAt, for example
        // position -1 gives cell -1, so the method returns quietly.
        if (commonLayout == null) {
            return; // view已经从sliding移除
        }
        ViewGroup itemView = (ViewGroup) commonLayout.getChildAt(currentPosition);
        if (itemView == null) {
            return; // view已经从sliding移除
        }

        ImageView imgView = (ImageView) itemView.findViewById(R.id.icon_selected);
        if (imgView != null) {
            if (selected) {
                imgView.setVisibility(View.VISIBLE);
            } else {
                imgView.setVisibility(View.INVISIBLE);
            }
            LauncherEditSlidingView.setItemSelectededState(itemView, selected);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The receiver is registered on attach and unregistered on detach, so each attach must be
        // followed by exactly one detach.
        super.onAttachedToWindow();
        bindRecommendFilter();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nd.hilauncherdev.wallpaper.WallpaperChangeService.FINISH_CHANGE");
        getContext().registerReceiver(mWallpaperChangeReceiver, filter);
    }

    private BroadcastReceiver mWallpaperChangeReceiver = new DismissReceiver(this);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which is why this pairs only with onAttachedToWindow.
        getContext().unregisterReceiver(mWallpaperChangeReceiver);
    }

    private void bindRecommendFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastRegistry.refreshWidgetsAction);
    }

    private void updateTitle(String title) {
        // Known types map to localized titles, and updateActionButton later compares the title
        // against those same strings; the scene type leaves the title unchanged.
        if (TYPE_APP.equals(title)) {
            mTitleText.setText(mLauncher.getResources().getString(R.string.layout_application));
        } else if (TYPE_WIDGET.equals(title)) {
            mTitleText.setText(String.format(mLauncher.getResources().getString(R.string.type_in_folder), mLauncher.getString(R.string.launcher_name_homekey)));
        } else if (TYPE_FOLDER.equals(title)) {
            mTitleText.setText(mLauncher.getResources().getString(R.string.layout_folder));
        } else if (TYPE_SHORTCUT91.equals(title)) {
            mTitleText.setText(String.format(mLauncher.getResources().getString(R.string.type_launcher_shortcut), mLauncher.getString(R.string.launcher_name_homekey)));
        } else if (TYPE_THEME.equals(title)) {
            mTitleText.setText(mLauncher.getResources().getString(R.string.lightbar_theme));
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_normal_icon, 0, 0, 0);
        } else if (TYPE_WALLPAPER.equals(title)) {
            mTitleText.setText(mLauncher.getResources().getString(R.string.lightbar_wallpaper));
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wallpaper_normal_icon, 0, 0, 0);
        } else if (TYPE_WIDGET_SHORTCUT.equals(title)) {
            mTitleText.setText(mLauncher.getResources().getString(R.string.layout_shortcut));
        } else if (TYPE_WIDGET_SYSTEM.equals(title)) {
            mTitleText.setText(mLauncher.getResources().getString(R.string.layout_widget));
        } else if (TYPE_SCENE_EDIT.equals(title)) {

        } else if (TYPE_SLIDE_SCREEN_EFFECT.equals(title)) {
            mTitleText.setText(mLauncher.getResources().getString(R.string.lightbar_slide_effect));
        } else if (TYPE_PARTICLE_SCREEN_EFFECT.equals(title)) {
            mTitleText.setText(mLauncher.getResources().getString(R.string.lightbar_particle_effect));
        } else if (TYPE_FILTER.equals(title)) {
            mTitleText.setText(mLauncher.getResources().getString(R.string.lightbar_effect_filter));
        } else {
            // Any unknown type is shown as its raw string.
            mTitleText.setText(title);
        }
    }

    private void clearClearAll() {
        // Resets every cached list, the adapter data and the sliding view's callbacks and layout,
        // so the next show method rebuilds everything from ItemLists.
        mThemeItems.clear();
        mWallpaperItems.clear();
        mFolderItems.clear();
        mShortcutItems.clear();
        mItems.clear();

        mAdapter.getDataList().clear();
        mSlidingView.getList().clear();
        mSlidingView.clearLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The saved bitmap is drawn over the normal content, stretched into mDrawRect.
        if (mBackgroundBitmap != null) {
            canvas.drawBitmap(mBackgroundBitmap, null, mDrawRect, null);
        }
    }

    public void setmPressedOrFocusedBackground(Bitmap bitmap) {
        this.mBackgroundBitmap = bitmap;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Only this view becoming GONE clears the theme list; INVISIBLE, or a change on an
        // ancestor, keeps it.
        if (changedView == this && visibility == View.GONE) {
            //清理主推主题
            this.clearThemeItems();
        }
    }

    private void clearThemeItems() {
        this.mThemeItems.clear();
    }

    public boolean isAppOrFolderTitle() {
        String title = mTitleText.getText().toString();
        // True only while the titled list is showing in place of the tab row and the title is the
        // application or folder string.
        return !mMainContainer.isShown()
                && mListContainer.isShown()
                && (mLauncher.getResources().getString(R.string.layout_application).equals(title) || mLauncher
                        .getResources().getString(R.string.layout_folder).equals(title));
    }

    public void refreshAfterAnimation() {
        Animation ani = this.getAnimation();
        // 400 ms lets an attached slide animation finish before the list is refreshed; with no
        // animation the refresh is posted at once.
        postDelayed(new RefreshAppListTask(this), ani != null ? 400 : 0);
    }

    public void selectItem(int index) {
        // The current list is passed back to setList before the page is chosen.
        mSlidingView.setList(mSlidingView.getList());
        // A missing screen, an index of -1, or an index at or past the page count falls back to
        // the first screen, and the lightbar is kept in step either way.
        if (mSlidingView.getDataAtScreen(index) == null || index == -1
                || (index != -1 && index >= mSlidingView.getDataAtScreen(index).getPageCount())) {
            mSlidingView.snapToFirstScreen();
            mLightbar.update(0);
        } else {
            mSlidingView.snapToScreen(index);
            mLightbar.update(index);
        }
    }

    public void postDelayedRefresh(long delayMillis) {
        // A task is posted to refresh the list after the given delay; refreshDelayed uses 300 ms.
        postDelayed(new RefreshAppListDelayedTask(this), delayMillis);
    }

    public void postDelayedSelect(long delayMillis, int index) {
        postDelayed(new SwitchPageTask(this, index), delayMillis);
    }

    public void refreshDelayed() {
        postDelayedRefresh(300);
    }

    private boolean isClickAllowed() {
        // Clicks are allowed only when no animation is attached or the attached one has ended, so
        // taps during the slide in or out are ignored.
        return (this.getAnimation() == null || this.getAnimation().hasEnded()) ? true : false;
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: only the bounds are decoded, filling outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Second pass decodes the pixels at the computed sample size.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // For example, a 1600x1200 image with a 400x400 request gives a height ratio of 3 and a
        // width ratio of 4, so the result is 3.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 0;

        // An image no larger than the request in both sides gives 0, which BitmapFactory treats
        // the same as 1, meaning no subsampling.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio is kept, so the longer side is not scaled below its request by
            // more than the rounding allows.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static String removeSizeSuffix(String str) {
        String result = str;
        // Empty input, as judged by StringUtils.isEmpty, is returned unchanged.
        if (StringUtils.isEmpty(result)) {
            return result;
        }
        int i = 0;
        // Only leading whitespace is stripped; trailing whitespace stays.
        while (i < result.length() && Character.isWhitespace(result.charAt(i))) {
            i++;
        }
        result = result.substring(i);
        // Removes every single-digit size such as "(4x2)", with any number of parentheses around
        // it; for example "  Clock (4x2)" becomes "Clock ".
        result = result.replaceAll("\\(*[0-9]x[0-9]\\)*", "");
        return result;
    }

    public static int[] parseGridSize(String str) {
        try {
            // Same pattern as removeSizeSuffix, so only single-digit sizes are found.
            String regEx = "\\(*[0-9]x[0-9]\\)*";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            if (m.find()) {
                Log.v(TAG, m.group());
                // The offsets assume the match starts with exactly one "("; for "Clock (4x2)" the
                // match is "(4x2)", giving 4 and 2.
                String sizeX = m.group().substring(1, 2);
                String sizeY = m.group().substring(3, 4);

                return new int[] { Integer.parseInt(sizeX), Integer.parseInt(sizeY) };
            }
        } catch (Exception e) {
            // Any failure while parsing is caught here, and the method falls through to return
            // null, as it also does when nothing matches.
            e.printStackTrace();
        }

        return null;
    }

    private boolean isSceneEditVisible() {
        return mSceneEditView.getVisibility() == View.VISIBLE;
    }

    private void setSceneEditMode(int mode) {
        mSceneEditView.setMode(mode);
    }

    public void refreshSceneEdit() {
        // The scene editor is set to mode 3 only while it is visible; otherwise nothing happens.
        if (isSceneEditVisible()) {
            this.setSceneEditMode(3);
        }
    }

    private void showTabContent() {
        // INVISIBLE rather than GONE keeps the list container's layout space while the tab row
        // shows; leaving the list also resets the shared editing flag.
        mMainContainer.setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.INVISIBLE);
        sEditing = false;
    }

    /**
     * 显示列表标题
     */
    private void showListTitle(String title) {
        // The title is updated after the containers switch, so the text shown matches the type
        // passed in.
        mMainContainer.setVisibility(View.INVISIBLE);
        mListContainer.setVisibility(View.VISIBLE);
        updateTitle(title);
    }

    private void applyFingerEffect(final int effect) {
        FingerEffectManager fingerEffectManager = FingerEffectManager.getInstance();
        // getInstance may return null, in which case the effect is already saved in preferences
        // but nothing is applied now; applyFingerTheme follows the same rule.
        if (fingerEffectManager != null) {
            fingerEffectManager.setEffect(effect);
        }
    }

    private void applyFingerTheme(final SceneTheme theme) {
        FingerEffectManager fingerEffectManager = FingerEffectManager.getInstance();
        if (fingerEffectManager != null) {
            fingerEffectManager.applyThemeEffect(theme, true);
        }
    }

    public void postRefresh() {
        // Uses post, not postDelayed, so the task runs on the next pass of the UI thread.
        post(new WorkspaceToggleTask(this));
    }

    /**
     * 重新加载当前内容
     */
    public void reloadCurrentType() {
        if (this.getVisibility() == View.VISIBLE) {
            // The tag is whatever the last build method set, so a reload rebuilds the list shown
            // last, in forced mode.
            String type = mAdapter.getTag();
            if (type != null) {
                // Forced, so mCurrentType is kept and the combined theme and wallpaper panel can
                // be restored as a whole.
                this.showEditorType(type, true);
            }
        }
    }

    // 生成抽屉样式
    private SlidingCallback buildDrawerSlidePage() {
        // Copied in full with no paging, tagged so reloadCurrentType can rebuild it.
        mAdapter.setChildViewWidth(800);
        mAdapter.setChildViewHeight(800);
        mAdapter.setColumnNum(mPageColumns);
        mAdapter.setRowNum(mPageRows);
        mAdapter.getDataList().clear();
        List list = mAdapter.getDataList();
        list.addAll(ItemLists.getDrawerSlideEffectItems(getContext()));

        mAdapter.setTag(TYPE_DRAWER_SLIDE_EFFECT);
        return mAdapter;
    }

    // 生成抽屉进入退出样式
    private SlidingCallback buildDrawerInOutPage() {
        mAdapter.setChildViewWidth(800);
        mAdapter.setChildViewHeight(800);
        mAdapter.setColumnNum(mPageColumns);
        mAdapter.setRowNum(mPageRows);
        mAdapter.getDataList().clear();
        List list = mAdapter.getDataList();
        list.addAll(ItemLists.getDrawerInOutEffectItems(getContext()));
        mAdapter.setTag(TYPE_DRAWER_INOUT_EFFECT);
        return mAdapter;
    }

    final void showDrawerSlideTab() {
        // Same order as the other show methods: reset, check and highlight the tab, swap in the
        // rebuilt adapter, then refresh after any animation.
        resetView();
        mTabSlideEffect.setChecked(true);
        setSelectedTab(mTabSlideEffect);
        mSlidingView.getList().clear();
        SlidingCallback slidingCallback = buildDrawerSlidePage();
        mSlidingView.getList().add(slidingCallback);
        refreshAfterAnimation();

    }

    final void showDrawerInOutTab() {
        resetView();
        mTabInOutEffect.setChecked(true);
        setSelectedTab(mTabInOutEffect);
        mSlidingView.getList().clear();
        SlidingCallback slidingCallback = buildDrawerInOutPage();
        mSlidingView.getList().add(slidingCallback);
        refreshAfterAnimation();
    }

}
