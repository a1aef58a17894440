/*
 * Builds and runs the launcher's home screen Activity. onCreate runs a fixed chain of init steps,
 * with empty hook methods between them: callbacks and global registration, the model and drag
 * controller, an optional preloader, the widget host, the content view, view wiring, then state
 * and the model loader. initViews links the drag controller, drag layer, workspace, dockbar, light
 * bar, wallpaper helper and preview controller both ways, so later steps and onResume can treat
 * them as one tree. The ready, started and triggered flags are each read and written under their
 * own lock object. Factory and callback methods near the end default to null, false or no-op.
 */
package com.nd.hilauncherdev.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.broadcast.BroadcastHelper;
import com.nd.hilauncherdev.launcher.broadcast.ReceiverManager;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.support.LauncherModelHelper;
import com.nd.hilauncherdev.launcher.model.support.LauncherPreLoader;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.screens.DeleteZone;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.SingleViewGroup;
import com.nd.hilauncherdev.launcher.screens.WorkspaceLayer;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseLineLightBar;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarInitializer;
import com.nd.hilauncherdev.launcher.screens.dockbar.MagicDockbarRelativeLayout;
import com.nd.hilauncherdev.launcher.screens.preview.ScreenPreviewController;
import com.nd.hilauncherdev.launcher.support.DragLayerStuff;
import com.nd.hilauncherdev.launcher.support.IconCache;
import com.nd.hilauncherdev.launcher.support.IconViewFactory;
import com.nd.hilauncherdev.launcher.support.ResizeWidgetController;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;
import com.nd.hilauncherdev.launcher.support.WidgetHost;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.view.BaseDeleteZoneTextView;
import com.nd.hilauncherdev.launcher.view.PandaWidgetViewContainer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the workspace's long-click listener, registered in initViews; the default onClick
 * and onLongClick do nothing and consume nothing.
 */
public class BaseLauncher extends Activity implements View.OnClickListener, View.OnLongClickListener {

    static final boolean DEBUG = false;
    public static final String DUPLICATE = "duplicate";

    /**
     * Private app file holding the last seen locale: a UTF locale string followed by two ints, mcc
     * then mnc, written and read in that same order.
     */
    private static final String PREFS_FILE_NAME = "launcher.preferences";

    /**
     * Host id handed to WidgetHost in initWidgetHost.
     */
    public static final int APPWIDGET_HOST_ID = 1024;

    /**
     * Set by lockWorkspace; while it is true and the workspace is in edit mode, handleBack
     * consumes the back key.
     */
    boolean mBusy;

    public ResizeWidgetController mWidgetLoader;

    public BaseLauncherModel mModel;
    /**
     * The application's IconCache; loadLocaleIfChanged clears it when the locale or mcc/mnc
     * differs from the stored snapshot.
     */
    IconCache mLocaleHelper;

    /**
     * Static, so it is shared by every instance; canAcceptDrop returns it for any folder.
     */
    public static boolean sDragAccepted = true;
    public static boolean sEnabled = true;

    /**
     * The bundle passed to onCreate, stored by initState and exposed through getSavedState.
     */
    private Bundle savedState;

    public DragController mDragController;
    public ScreenViewGroup mWorkspace;
    public WorkspaceLayer mWorkspaceLayer;
    public BaseMagicDockbar mDockbar;
    public BaseLineLightBar mLightBar;

    public DragLayer mDragLayer;

    public DeleteZone mDeleteZone;
    public ViewGroup mZeroScreen;

    public ScreenPreviewController mPreviewController;

    protected MagicDockbarRelativeLayout mDockbarContainer;

    public WidgetHost mWidgetHost;

    private boolean mInteractive = true;

    /**
     * Tracks dockbar visibility as set by showDockbar and hideDockbar; setShowDockbar changes only
     * the flag, not the view, and checkDockbarLayout checks the layout only while this is true.
     */
    private boolean mShowDockbar = true;

    /**
     * Set to true in initState, just before the model loader starts.
     */
    private boolean mReady = false;
    private final Object mReadyLock = new Object();

    /**
     * Not set in this class; tryTrigger grants its one-time trigger only after this becomes true
     * through setStarted.
     */
    private boolean mStarted = false;
    private final Object mStartedLock = new Object();

    /**
     * Becomes true on the first successful tryTrigger and is never reset in this class, so each
     * instance triggers at most once.
     */
    private boolean mTriggered = false;
    private final Object mTriggeredLock = new Object();


    /**
     * Null until initState creates it, so getInputText and clearInputText rely on onCreate having
     * finished.
     */
    private SpannableStringBuilder mInputBuffer = null;
    /**
     * If true when initState runs, the model loader is not started there; onResume re-reads the
     * cell grid and clears it.
     */
    private boolean mNeedsRelayout;

    /**
     * Holds one action for the next onResume; a second setPendingAction before that resume
     * replaces the first.
     */
    private String mPendingAction = null;

    /**
     * Raw list of PandaWidgetViewContainer views whose widget package differs from this app's
     * package.
     */
    public List mPandaWidgets = new ArrayList();

    public boolean mLoaded;

    /** 载入的桌面项，等待绑定到桌面；预加载线程与加载线程共用 */
    private final List mLoadedItems = new ArrayList();

    /**
     * KeyDownHandler list in call order; addListenerAtFront inserts at index 0, and there is no
     * duplicate check.
     */
    private List mListeners = new ArrayList();

    LauncherModelHelper mModelHelper;

    /**
     * Non-null only when shouldUseStartupLoader was true during onCreate.
     */
    public LauncherPreLoader mWorkspaceLoader;

    /**
     * Read by initEnvironment and shouldUseStartupLoader; initEnvironment runs before
     * onBeforeInit, so a change made in that hook does not reach setupWorkspace.
     */
    protected boolean mLiteMode = false;
    protected boolean mSafeMode = false;
    protected boolean mNeedsDockbarUpdate = false;

    /**
     * Result of ActivityStyleUtils.applyTranslucentStatus, tried only when the translucent status
     * bar setting is on.
     */
    protected boolean mHasTranslucentStatus = false;
    /**
     * When true, initViews adds a top bar view and sets fitsSystemWindows on the drag layer, and
     * addViewToRoot actually adds views; nothing in this class sets it.
     */
    protected boolean mFitsSystemWindows = false;
    /**
     * Created lazily by getMaskView and then reused.
     */
    private View mMaskView;

    private AppWidgetManager mAppWidgetManager;

    /**
     * The order is required: initModel creates the drag controller that initViews wires up,
     * initViews needs the content view, and initState starts the model loader only after the views
     * exist. The hooks onBeforeInit, onPreWidgetInit, onPostWorkspaceInit, onPostInit and
     * onAfterInit mark the points where subclasses can extend the chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initEnvironment();
        onBeforeInit();

        initModel();

        onPreWidgetInit();

        // Runs before the content view is inflated, so any preload starts ahead of view setup.
        initStartupLoader();

        initWidgetHost();

        initContentView();

        initViews();

        onPostWorkspaceInit();

        initState(savedInstanceState);

        onPostInit();

        ViewUtils.init(this);
        DeviceUtils.init();
        recordLaunchTime();

        onAfterInit();

    }

    /**
     * Publishes this activity through LauncherConstants.setBaseLauncher, which checkDockbarLayout
     * later reads back.
     */
    protected void initEnvironment() {

        initCallbacks();

        LauncherConstants.setBaseLauncher(this);

        LauncherConfig.setupWorkspace(this, mLiteMode);
    }

    protected void initCallbacks() {

        LauncherTasks.setCallbacks(this, new LauncherStateCallback2(this), new LauncherErrorCallback(this));

    }

    /**
     * Sets up the LauncherModel.
     */
    protected void initModel() {

        // The application must be a BaseLauncherApplication, or this cast throws
        // ClassCastException.
        BaseLauncherApplication app = (BaseLauncherApplication)getApplication();
        mModelHelper = new LauncherModelHelper(this);

        mModel = app.createModel(mModelHelper);
        mModel.initialize(this);

        mLocaleHelper = app.getIconCache();

        // The default createDragController returns null, while initViews dereferences the result,
        // so an override must return a real controller.
        mDragController = createDragController();

        LauncherConstants.resetDefaultFontMeasureSize();

        ReceiverManager.getInstance().registerReceivers(this);

        // Pan mode shifts the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WallpaperHelper.getInstance().init(this);
    }

    /**
     * Sets up the preloader which loads the workspace when asynchronous loading is enabled.
     */
    private void initStartupLoader() {

        if (shouldUseStartupLoader()) {

            mWorkspaceLoader = new LauncherPreLoader(mModelHelper, mModel, this);
            mWorkspaceLoader.startPreload();
        }
    }

    /**
     * Also evaluated in initState and passed to startLoader, so the model is told whether this
     * preloader was started.
     */
    private boolean shouldUseStartupLoader() {
        return SettingsPreference.getInstance().isAsyncLoadLauncher() && !mLiteMode && !mSafeMode;
    }

    void onPreWidgetInit() {

    }

    /**
     * The widget host starts listening here, before any views exist.
     */
    void initWidgetHost() {

        mAppWidgetManager = AppWidgetManager.getInstance(this);

        mWidgetHost = new WidgetHost(this, APPWIDGET_HOST_ID);
        mWidgetHost.startListening();

        mWidgetLoader = new ResizeWidgetController(this);

    }

    void initContentView() {

        setContentView(R.layout.launcher);

    }

    /**
     * Connects the drag controller and drag layer to each other, then makes the workspace the drag
     * observer, scroll view and a drop target, and adds the dockbar as a second drop target.
     */
    void initViews() {

        final DragController dragController = mDragController;

        mDragLayer = (DragLayer)findViewById(R.id.drag_layer);
        final DragLayer dragLayer = mDragLayer;

        dragController.setDragLayer(dragLayer);

        dragLayer.setDragController(dragController);
        DragLayerStuff dragLayerStuff = new DragLayerStuff();
        dragLayerStuff.setDragLayer(dragLayer);
        dragLayer.setDragLayerStuff(dragLayerStuff);

        mWorkspaceLayer = (WorkspaceLayer)(dragLayer.findViewById(R.id.workspace_layer));
        mWorkspaceLayer.setLauncher(this);

        mWorkspace = (ScreenViewGroup)(dragLayer.findViewById(R.id.workspace));
        mWorkspace.setHapticFeedbackEnabled(false);

        // The shared WallpaperHelper singleton receives the workspace layer, workspace and drag
        // layer, and is handed back to those same views and to the DragLayerStuff.
        mWallpaperHelper = WallpaperHelper.getInstance();
        mWallpaperHelper.setWorkspaceLayer(mWorkspaceLayer);
        mWallpaperHelper.setWorkspace(mWorkspace);
        mWallpaperHelper.setDragLayer(mDragLayer);

        mWorkspace.setWallpaperHelper(mWallpaperHelper);
        mWorkspaceLayer.setWallpaperHelper(mWallpaperHelper);

        dragLayerStuff.setWallpaperHelper(mWallpaperHelper);

        mDockbar = (BaseMagicDockbar)(dragLayer.findViewById(R.id.quick_start_bar));
        mDockbarContainer = (MagicDockbarRelativeLayout)(dragLayer.findViewById(R.id.lightbar_container));

        mWorkspace.setOnLongClickListener(this);
        mWorkspace.setDragController(dragController);
        mWorkspace.setLauncher(this);

        dragController.setDragObserver(mWorkspace);
        dragController.setWorkspace(mWorkspace);
        dragController.setScrollView((View)mWorkspace);
        dragController.addDropTarget(mWorkspace);

        mLightBar = (BaseLineLightBar)(dragLayer.findViewById(R.id.lightbar));
        mLightBar.setLinkedView(mWorkspace);
        mLightBar.setLauncher(this);

        mWorkspace.setLightBar(mLightBar);

        mDockbarContainer.setLauncher(this);

        mDockbar.setDragController(mDragController);
        mDockbar.setLauncher(this);
        dragController.addDropTarget(mDockbar);

        mPreviewController = new ScreenPreviewController(this);
        mPreviewController.setDragController(mDragController);

        // Runs only after mWorkspaceLayer is found, because the zero screen is inserted into that
        // layer.
        initZeroScreen();

        if (SettingsPreference.getInstance().isTranslucentStatusBar()) {

            mHasTranslucentStatus = ActivityStyleUtils.applyTranslucentStatus(this);
        }

        // Must come after the dockbar, light bar and container are found, because layoutDockbar
        // edits their layout params.
        layoutDockbar();

        if (mFitsSystemWindows) {

            // The top bar goes at index 0 of the drag layer's parent, so it sits behind the drag
            // layer; it starts hidden.
            mTopBarView = new View(this);
            addViewToRoot(mTopBarView, 0);
            hideTopBar();

            // setFitsSystemWindows is looked up by reflection; any failure is printed and ignored,
            // leaving the drag layer as it was.
            try {
                Method method;
                method = View.class.getMethod("setFitsSystemWindows", boolean.class);
                method.invoke(mDragLayer, true);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Callback for allowing subclass to extend the workspace initialization.
     */
    void onPostWorkspaceInit() {

    }

    /**
     * Initialize activity state.
     * @param savedInstanceState
     */
    private void initState(Bundle savedInstanceState) {

        setSavedState(savedInstanceState);

        // Readiness is published before the loader starts, so a loader that checks isReady sees
        // true.
        setReady(true);

        if (!mNeedsRelayout) {

            mModel.startLoader(this, true, false, shouldUseStartupLoader());

        }

        try {

            // An empty buffer with the cursor at 0; any exception is only printed, which leaves
            // the buffer created but possibly without a selection.
            mInputBuffer = new SpannableStringBuilder();
            Selection.setSelection(mInputBuffer, 0);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Callback for allowing subclass to extend the post initialization.
     */
    void onPostInit() {

    }

    /**
     * Does work only on the first call. The zero screen goes in at index 0 only when the layer has
     * at most one child, but onZeroScreenCreated runs whether or not it was added.
     */
    private void initZeroScreen() {

        if (mZeroScreen == null) {

            mZeroScreen = new SingleViewGroup(this);
            if (mWorkspaceLayer.getChildCount() <= 1) {

                mWorkspaceLayer.addView(mZeroScreen, 0);
                mWorkspaceLayer.setZeroView();

                mWorkspaceLayer.setLoadZeroView(true);

            }

            onZeroScreenCreated();
        }
    }



    /**
     * The first call builds the zone through createDeleteZone; with the default null factory
     * mDeleteZone stays null and each later call retries. Once it exists, calls reset it and bring
     * it to the front.
     */
    public void showDeleteZone() {

        if (mDeleteZone == null) {

            mDeleteZone = createDeleteZone();

            if (mDeleteZone != null) {

                mDeleteZone.setLauncher(this);
                mDeleteZone.setDragController(mDragController);
            }

        } else {

            mDeleteZone.reset();
            mDeleteZone.bringToFront();
        }
    }

    public DeleteZone getDeleteZone() {

        return mDeleteZone;
    }

    public ViewGroup getZeroScreenView() {

        return mZeroScreen;
    }

    private void recordLaunchTime() {
        AppConfigAccessor.getInstance().setLaunchTime(System.currentTimeMillis());
    }

    /**
     * Re-syncs the tree on every resume: wallpaper offset, screens, dockbar, the edit-mode
     * refresh, then the one-shot jobs (grid relayout, pending action, preview hide, last empty
     * screen, dockbar title) and finally the dockbar gap check.
     */
    @Override
    protected void onResume() {

        super.onResume();

        mWorkspace.refreshWallpaperOffset();

        mWorkspace.refreshScreens();

        if (mDockbar != null) {

            mDockbar.refresh();
        }

        updateWorkspaceView();

        if (needsRelayout()) {

            // Holds [countX, countY]. For example, settings of 5x4 against a current 4x4 grid call
            // setCellCount(5, 4) and relayoutScreens; when the sizes match, nothing relayouts, and
            // the flag is cleared in both cases.
            int[] screenCounts = SettingsPreference.getInstance().getScreenCounts();

            if (screenCounts[0] != CellLayoutConfig.getCountX() || screenCounts[1] != CellLayoutConfig.getCountY()) {

                CellLayoutConfig.setCellCount(screenCounts[0], screenCounts[1]);

                mWorkspace.relayoutScreens();
            }

            setNeedsRelayout(false);
        }

        if (mPendingAction != null) {

            // Cleared after processing, so each pending action runs once.
            mModelHelper.processAction(mPendingAction);
            mPendingAction = null;
        }

        if (mPreviewController != null && mPreviewController.isShowing()) {

            mPreviewController.hidePreview();
        }

        // remove the last screen if it is empty
        if (!isWorkspaceOpen() && AppConfigAccessor.getInstance().shouldRemoveLastEmptyScreen()) {

            // Checked only outside edit mode. The flag is turned off before the removal, so at
            // most one trailing empty screen is removed for each time the flag is set.
            int lastPageIndex = mWorkspace.getChildCount() - 1;

            if (mWorkspace.getCellLayoutAt(lastPageIndex).getChildCount() == 0) {

                AppConfigAccessor.getInstance().setRemoveLastEmptyScreen(false);
                mWorkspace.removeScreen(lastPageIndex);
            }
        }

        int[] screenWH = ScreenUtil.getScreenSize();

        // Only on a 320x480 screen is isDrawWallPaper set here, and it is switched back off when
        // getWallpaperInfo is non-null, which means a live wallpaper is active.
        if (screenWH[0] == 320 && screenWH[1] == 480) {

            LauncherConstants.isDrawWallPaper = true;

            if (mWallpaperHelper.getWallpaperManager().getWallpaperInfo() != null) {

                // live wallpaper is not drawn
                LauncherConstants.isDrawWallPaper = false;
            }
        }

        if (mNeedsDockbarUpdate) {

            updateDockbarTitle();
            mNeedsDockbarUpdate = false;
        }

        // checkDockbarLayout returns true only when it found a gap and scheduled its own fix;
        // otherwise the window is forced full screen.
        if (!checkDockbarLayout()) {

            ActivityStyleUtils.setFullScreen(this, true);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        LauncherConfig.getLauncher().getScreenSize(this);

        BroadcastHelper.notifyStart(this);
    }

    /**
     * Whether the launcher is started.
     */
    public boolean isStarted() {

        synchronized (mStartedLock) {

            return mStarted;
        }
    }

    /**
     * Set if the launcher is started.
     */
    public void setStarted(boolean started) {

        synchronized (mStartedLock) {

            mStarted = started;
        }
    }

    public boolean isReady() {

        synchronized (mReadyLock) {

            return mReady;
        }
    }

    public void setReady(boolean ready) {

        synchronized (mReadyLock) {

            mReady = ready;
        }
    }

    public void setShowDockbar(boolean flag) {

        mShowDockbar = flag;
    }

    public boolean isShowDockbar() {

        return mShowDockbar;
    }

    public boolean isInteractive() {

        return mInteractive;
    }

    public void setInteractive(boolean interactive) {

        mInteractive = interactive;
    }

    /**
     * Holds mTriggeredLock while isStarted takes mStartedLock; no code in this class takes them in
     * the reverse order. Returns true exactly once, and only after setStarted(true).
     */
    public boolean tryTrigger() {

        synchronized (mTriggeredLock) {

            if (isStarted() && !mTriggered) {

                mTriggered = true;
                return true;
            }

            return false;
        }
    }

    public Bundle getSavedState() {

        return savedState;
    }

    public void setSavedState(Bundle savedState) {

        this.savedState = savedState;
    }

    /**
     * Left empty without calling super, so the framework's default restore of the view hierarchy
     * state is skipped; the bundle is kept through onCreate instead.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public DragController getDragController() {

        return mDragController;
    }

    public DragLayer getDragLayer() {

        return mDragLayer;
    }


    public BaseLauncherModel getModel() {

        return mModel;
    }

    public void setBusy(boolean busy) {

        mBusy = busy;
    }

    public boolean isBusy() {

        return mBusy;
    }

    /**
     * Locks both the workspace and the layer for 500 ms.
     */
    public void lockWorkspaceBriefly() {

        final int LOCK_MILLSECS = 500;
        lockWorkspace(LOCK_MILLSECS);
    }

    /**
     * The workspace and the layer each get their own delayed unlock task; when mWorkspace is null,
     * mBusy is left unchanged.
     */
    public void lockWorkspace(final int lockTimeInMillis) {

        if (mWorkspace != null) {

            mBusy = true;
            mWorkspace.postDelayed(new WorkspaceUnlockTask(this), lockTimeInMillis);
        }

        if (mWorkspaceLayer != null) {

            mWorkspaceLayer.setLockSnapToScreen(true);
            mWorkspaceLayer.postDelayed(new LayerUnlockTask(this), lockTimeInMillis);
        }
    }

    /**
     * Ignored unless the workspace is in edit mode.
     */
    public void snapToScreen(int screen) {

        if (mWorkspace.isEditMode()) {

            mWorkspace.snapToScreen(screen);
        }
    }


    public WorkspaceLayer getWorkspaceLayer() {

        return mWorkspaceLayer;
    }

    public BaseMagicDockbar getDockbar() {

        return mDockbar;
    }

    public BaseLineLightBar getLightBar() {

        return mLightBar;
    }


    public WidgetHost getWidgetHost() {

        return mWidgetHost;
    }

    public LauncherModelHelper getModelHelper() {

        return mModelHelper;
    }

    /**
     * Returns the live shared list, not a copy, so callers see and make changes in place.
     */
    public List getLoadParams() {

        return mLoadedItems;
    }

    public boolean isWorkspaceLoaded() {

        return mLoaded;
    }

    public void setModelFlag(boolean flag) {

        mModelHelper.setFlag(flag);
    }

    public AppWidgetManager getAppWidgetManager() {

        return mAppWidgetManager;
    }

    public String getInputText() {

        return mInputBuffer.toString();
    }

    /**
     * Clears the input buffer.
     */
    public void clearInputText() {

        try {

            mInputBuffer.clear();
            mInputBuffer.clearSpans();
            Selection.setSelection(mInputBuffer, 0);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public SpannableStringBuilder getInputBuffer() {

        return mInputBuffer;
    }

    public boolean needsRelayout() {

        return mNeedsRelayout;
    }

    public void setNeedsRelayout(boolean needed) {

        mNeedsRelayout = needed;
    }

    /**
     * Compares the stored snapshot with the current configuration. For example, stored "en_US"
     * with mcc 310 against a current "zh_CN" rewrites the file and clears the icon cache; an
     * unchanged locale with a changed mnc does the same. When the file is missing or unreadable,
     * the snapshot keeps its initial fields and the comparison decides.
     */
    void loadLocaleIfChanged() {

        LocaleSnapshot las = new LocaleSnapshot();
        readLocaleConfig(this, las);

        // locale
        final Configuration config = getResources().getConfiguration();
        String curLocale = config.locale.toString();
        String preLocale = las.locale;
        boolean localeChanged = false;

        if (!curLocale.equals(preLocale)) {

            localeChanged = true;
        }

        // mcc/mnc
        int curMcc = config.mcc;
        int preMcc = las.mcc;
        int curMnc = config.mnc;
        int preMnc = las.mnc;
        boolean mccMncChanged = false;

        if (curMcc != preMcc || curMnc != preMnc) {

            mccMncChanged = true;
        }

        if (localeChanged || mccMncChanged) {

            // update LocaleSnapshot and persist
            las.locale = curLocale;
            las.mcc = curMcc;
            las.mnc = curMnc;
            writeLocaleConfig(this, las);

            mLocaleHelper.clearCache();
        }

    }

    /**
     * Reads in the writer's order; on an IOException partway through, earlier fields keep what was
     * read and later ones keep their prior values, because all exceptions are swallowed.
     */
    private static void readLocaleConfig(Context ctx, LocaleSnapshot output) {

        DataInputStream in = null;
        try {

            in = new DataInputStream(ctx.openFileInput(PREFS_FILE_NAME));
            output.locale = in.readUTF();

            output.mcc = in.readInt();
            output.mnc = in.readInt();

        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {

            try {

                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {

            }
        }
    }

    /**
     * On an IOException the file is deleted, so a partly written snapshot is never read back; the
     * stream is closed in every case.
     */
    private static void writeLocaleConfig(Context ctx, LocaleSnapshot ls) {

        DataOutputStream out = null;
        try {

            out = new DataOutputStream(ctx.openFileOutput(PREFS_FILE_NAME, Context.MODE_PRIVATE));
            out.writeUTF(ls.locale);

            out.writeInt(ls.mcc);
            out.writeInt(ls.mnc);

            out.flush();

        } catch (FileNotFoundException e) {

        } catch (IOException e) {

            // if fails to write, clean up
            ctx.getFileStreamPath(PREFS_FILE_NAME).delete();
        } finally {

            try {

                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {

            }
        }
    }

    public void setPendingAction(String pendingAction) {

        mPendingAction = pendingAction;
    }



    public void updateWorkspaceView() {

        if (mWorkspace.isEditMode()) {

            mWorkspace.refresh();
        }
    }

    public boolean isWorkspaceOpen() {

        return mWorkspace.isEditMode();
    }

    /**
     * Adds one item titled "menu" so the options menu is never empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // The loader is stopped here, so it binds nothing more into this dying activity; the new
        // one starts its own load. TRUE is returned only as a non-null marker.
        mModel.stopLoader();
        return Boolean.TRUE;
    }

    void onRestoreState(Bundle savedState) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected WallpaperHelper mWallpaperHelper;

    public com.nd.hilauncherdev.launcher.support.WallpaperHelper getWallpaperHelper() {

        return mWallpaperHelper;
    }

    public void pauseWorkspaceLayer() {
        getWorkspaceLayer().pause();
    }

    public void resumeWorkspaceLayer() {
        getWorkspaceLayer().resume();
    }

    /**
     * INVISIBLE rather than GONE keeps the container's space in the layout.
     */
    public void showDockbar() {

        mShowDockbar = true;
        mDockbarContainer.setVisibility(View.VISIBLE);
    }

    public void hideDockbar() {

        mShowDockbar = false;
        mDockbarContainer.setVisibility(View.INVISIBLE);
    }

    private final ViewRemovedListener viewRemovedListener = new ViewRemovedListener();

    public ViewRemovedListener getViewRemovedListener() {
        return viewRemovedListener;
    }

    public ScreenViewGroup getWorkspace() {

        return mWorkspace;
    }

    public boolean isWorkspaceVisible() {

        return mWorkspace.getVisibility() == View.VISIBLE;
    }


    public ViewGroup getDockbarContainer() {

        return mDockbarContainer;
    }


    /**
     * Keeps track of panda widgets from other packages.
     * @param appInfo
     * @param hostView
     */
    public void addPandaWidget(LauncherAppWidgetInfo appInfo, View hostView) {

        if (appInfo.itemType == 10000
                && hostView instanceof PandaWidgetViewContainer) {

            PandaWidgetViewContainer pandaView = (PandaWidgetViewContainer)hostView;

            if (!getPackageName().equals(pandaView.getWidgetPackageName())) {

                mPandaWidgets.add(pandaView);
                pandaView.setHiViewGroup(mWorkspace);
            }
        }
    }

    /**
     * Stops tracking a panda widget.
     * @param hostView
     */
    public void ifNeedClearCache(View hostView) {
        // List.remove drops only the first matching entry.
        if (hostView != null && hostView instanceof PandaWidgetViewContainer) {

            mPandaWidgets.remove(hostView);
        }
    }


    /**
     * Also hides the delete zone, which showLauncher does not make visible again.
     */
    public void hideLauncher() {

        mWorkspaceLayer.setVisibility(View.INVISIBLE);
        mWorkspace.setVisibility(View.INVISIBLE);
        hideDockbar();

        if (mDeleteZone != null) {

            mDeleteZone.setVisibility(View.INVISIBLE);
        }

        mWorkspace.setFocusable(false);
        mDockbarContainer.setFocusable(false);
        mWorkspace.onHide();
    }

    /**
     * The dockbar is re-shown only outside edit mode.
     */
    public void showLauncher() {

        mWorkspaceLayer.setVisibility(View.VISIBLE);

        mWorkspace.setVisibility(View.VISIBLE);
        if (!mWorkspace.isEditMode()) {

            showDockbar();
        }

        mWorkspace.setFocusable(true);
        mDockbarContainer.setFocusable(true);

        mWorkspace.onShow();
    }

    public ScreenPreviewController getPreviewController() {

        return mPreviewController;
    }

    public boolean isDeleteZoneVisible() {

        return mDeleteZone != null && mDeleteZone.getVisibility() == View.VISIBLE;
    }

    /**
     * Items dragged out of a folder left without being dropped: their drag is cancelled.
     */
    public void cancelFolderDrop() {
        mDragController.cancelDrag();
    }

    public void cancelWidgetLoading() {

        if (mWidgetLoader != null) {

            mWidgetLoader.dismiss();
        }

    }

    public boolean isWidgetLoaderActive(){
        if (mWidgetLoader == null) {
            return false;
        }

        return mWidgetLoader.resizing;
    }

  /**
   * Check if preview is displaying.
   *
   * @return true or false.
   */
    public boolean isPreviewShowing() {

        // Relies on initViews having created the preview controller.
        return getPreviewController().isShowing();
    }

    /**
     * Handle back related events.
     *
     * @return if the back key event has been already handled.
     */
    public boolean handleBack() {

        if (shouldInterceptBack()) {

            onBackIntercepted();
            return true;

        } else if (isWorkspaceOpen() && isBusy()) {

            return true;
        }

        return false;
    }

    /**
     * {@link KeyDownHandler} registration.
     */
    public void addListener(KeyDownHandler listener) {

        mListeners.add(listener);
    }

    public void addListenerAtFront(KeyDownHandler listener) {

        mListeners.add(0, listener);
    }

    public void removeListener(KeyDownHandler listener) {

        mListeners.remove(listener);
    }

    public List getListeners() {

        return mListeners;
    }

    /**
     * Check IME not full screen mode.
     */
    public boolean isImeNotFullscreen() {

        final InputMethodManager imm
            = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        return !imm.isFullscreenMode();
    }

    /**
     * Created on first use as a full-size dim translucent black view, added to the drag layer as
     * GONE; callers toggle its visibility. mDragLayer must already exist.
     */
    public View getMaskView() {

        if (mMaskView != null) {

            return mMaskView;
        }

        mMaskView = new View(this);

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        mMaskView.setLayoutParams(params);
        mMaskView.setBackgroundColor(Color.parseColor("#AA000000"));
        mMaskView.setVisibility(View.GONE);

        mDragLayer.addView(mMaskView);

        return mMaskView;
    }

    /**
     * Casts to AppInfo, so any other ItemInfo type throws ClassCastException.
     */
    public View createView(ItemInfo itemInfo) {

        return IconViewFactory.createIconView(this, (AppInfo)itemInfo);
    }

    /**
     * Casts to FolderInfo, with the same ClassCastException risk.
     */
    public View createGroupView(ViewGroup cellLayout, ItemInfo itemInfo) {

        return IconViewFactory.inflateFolderIcon(this, cellLayout, (FolderInfo)itemInfo);
    }

    /**
     * Empty, so the back key never reaches the default handling that would finish this activity.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Skipped while LauncherConstants.isOnScene is true. The two blocks add up: for example,
     * dockbar height 100 and a line light height of 0 fall back to the dimen, say 12, giving a
     * container of 112. Then with resources not loaded, a button bar height of 20 and a gap of 8,
     * the dockbar becomes 80 with bottomMargin 8 and the container 112 - 20 + 8 = 100.
     */
    protected void layoutDockbar() {

        if (!LauncherConstants.isOnScene()) {

            int dockOffsetY = DockbarInitializer.getVerticalGap();

            ViewGroup.MarginLayoutParams dockParams = (ViewGroup.MarginLayoutParams)mDockbar.getLayoutParams();
            ViewGroup.MarginLayoutParams lightbarParams = (ViewGroup.MarginLayoutParams)mLightBar.getLayoutParams();
            FrameLayout.LayoutParams containerParams
                = (FrameLayout.LayoutParams)mDockbarContainer.getLayoutParams();

            if (LauncherConfig.getLauncher().getDockbarHeight(this) > 0) {

                dockParams.height = LauncherConfig.getLauncher().getDockbarHeight(this);

                // lightbar height
                if (LauncherConfig.getLauncher().getLineLightHeight(this) > 0) {

                    lightbarParams.height = LauncherConfig.getLauncher().getLineLightHeight(this);

                } else {

                    lightbarParams.height = getResources()
                        .getDimensionPixelSize(R.dimen.launcher_linelight_light_height);
                }

                // calculate container height
                containerParams.height = dockParams.height + lightbarParams.height;
                mDockbar.requestLayout();
                mLightBar.requestLayout();
                mDockbarContainer.requestLayout();

            }

            if (!LauncherConfig.getLauncher().isResourcesLoaded() ||
                dockOffsetY != 0) {

                int dockbarHeightOffset = 0;

                if (!LauncherConfig.getLauncher().isResourcesLoaded()) {

                    dockbarHeightOffset = -DockbarInitializer.getButtonBarHeight(this);
                }

                // lparams is the same object as dockParams, so this changes the height already set
                // above.
                ViewGroup.MarginLayoutParams lparams
                    = (ViewGroup.MarginLayoutParams)mDockbar.getLayoutParams();
                    lparams.height += dockbarHeightOffset;
                    lparams.bottomMargin = dockOffsetY;
                    mDockbar.requestLayout();

                FrameLayout.LayoutParams flparams
                    = (FrameLayout.LayoutParams)mDockbarContainer.getLayoutParams();
                flparams.height += (dockbarHeightOffset + dockOffsetY);
                mDockbarContainer.requestLayout();
            }
        }
    }

    /**
     * Update dock bar title if it differs from the current setting.
     */
    public void updateDockbarTitle() {

        // Acts only when the title state flips, so repeated calls do not stack heights. For
        // example, turning titles on with a button bar height of 20 adds 20 to the dockbar and the
        // container, sets the cell height to getCellHeight() - 20, and sets the workspace bottom
        // offset to getBottomPadding() + 20, an absolute value rather than an increment.
        if (mDockbar != null && mDockbarContainer != null &&
            mWorkspace != null && !LauncherConstants.isOnScene()) {

            boolean showTitle = LauncherConfig.getLauncher().isResourcesLoaded();
            ViewGroup.LayoutParams lparams = mDockbar.getLayoutParams();

            if (showTitle != mDockbar.isShowAppTitle()) {

                mDockbar.setShowAppTitle(showTitle);
                int dockbarHeightOffset = 0;

                if (showTitle) {

                    dockbarHeightOffset = DockbarInitializer.getButtonBarHeight(this);

                } else {

                    dockbarHeightOffset = -DockbarInitializer.getButtonBarHeight(this);
                }

                lparams.height += dockbarHeightOffset;

                mDockbar.setCellHeight(DockbarInitializer.getCellHeight() -
                    dockbarHeightOffset);
                mDockbar.requestLayout();

                lparams = mDockbarContainer.getLayoutParams();
                lparams.height += dockbarHeightOffset;
                mDockbarContainer.requestLayout();

                mWorkspace.setBottomOffset(CellLayoutConfig.getBottomPadding() +
                    dockbarHeightOffset);
                mWorkspace.requestLayout();

                if (isWorkspaceOpen()) {

                    mWorkspace.adjustForDockbarOffset(dockbarHeightOffset);
                }
            }
        }
    }

    /**
     * For example, a container whose top is at y 1700 with height 150 inside a 1920-high drag
     * layer ends at 1850 < 1920. That gap sets full screen to the opposite of the status bar
     * setting, posts a relayout after 700 ms and returns true. Without a gap, or when the dockbar
     * is hidden, it returns false.
     */
    public boolean checkDockbarLayout() {

        if (mDockbarContainer != null && mShowDockbar && mDragLayer != null) {

            int[] location = new int[2];
            mDockbarContainer.getLocationOnScreen(location);

            if (location[1] + mDockbarContainer.getHeight() < mDragLayer.getHeight()) {

                Log.e("fix dockbar", "relayout");
                boolean b = !SettingsPreference.getInstance().isShowStatusBar();

                ActivityStyleUtils.setFullScreen(LauncherConstants.getBaseLauncher(), b);
                mDockbarContainer.postDelayed(new DockbarRelayoutTask(this, b), 700L);

                return true;
            }
        }

        return false;
    }

    public boolean hasTranslucentStatus() {

        return mHasTranslucentStatus;
    }

    public boolean usesFitsSystemWindows() {

        return mFitsSystemWindows;
    }

    /**
     * When mFitsSystemWindows is false the view is not added anywhere; callers get no signal of
     * this.
     */
    public void addViewToRoot(View view, int index) {

        if (mFitsSystemWindows) {

            final FrameLayout.LayoutParams params
                = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup)mDragLayer.getParent()).addView(view, index, params);
        }
    }

    private View mTopBarView;

    public void showTopBar() {

        if (mTopBarView != null) {

            mTopBarView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTopBar() {

        if (mTopBarView != null) {

            mTopBarView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the bar visible and replaces any drawable with a flat color.
     */
    public void setTopBarColor(int color) {

        if (mTopBarView != null) {

            mTopBarView.setVisibility(View.VISIBLE);

            mTopBarView.setBackgroundDrawable(null);
            mTopBarView.setBackgroundColor(color);
        }
    }

    /**
     * Clears the color under the drawable but leaves visibility unchanged, unlike setTopBarColor.
     */
    public void setTopBarDrawable(Drawable drawable) {

        if (mTopBarView != null) {

            mTopBarView.setBackgroundColor(Color.TRANSPARENT);
            mTopBarView.setBackgroundDrawable(drawable);
        }
    }

    public void onBeforeInit() {};

    public void onAfterInit() {};

    public void onWorkspaceReady() {};

    public void onDockbarReady() {};

    /**
     * The null default leaves showDeleteZone with no zone and isDeleteZoneVisible false.
     */
    public DeleteZone createDeleteZone() {

        return null;
    }

    public BaseDeleteZoneTextView createUninstallZone() {

        return null;
    }

    public BaseDeleteZoneTextView createRemoveZone() {

        return null;
    }

    public BaseDeleteZoneTextView createDeleteText() {

        return null;
    }



    public DragController createDragController() {

        return null;
    }

    public void onGroupAttached(ViewGroup cellLayout) {
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Returns false, so a long click on the workspace is not consumed.
     */
    @Override
    public boolean onLongClick(View view) {

        return false;
    }

    public void onLayoutChanged() {
    }

    public View createItemView(ItemInfo itemInfo) {

        return null;
    }

    /**
     * The shortcut menu offers remove for a folder only where its remove path knows the container:
     * the workspace (-100) or the dock (-101).
     */
    public boolean canRemoveFolder(FolderInfo folderInfo) {
        return folderInfo.container == -100 || folderInfo.container == -101;
    }

    /**
     * Ignores the folder and answers with the shared static flag.
     */
    public boolean canAcceptDrop(FolderInfo dragInfo) {

        return sDragAccepted;
    }

    public void onQueryChanged(String query) {

    }

    public void onQuerySubmitted(String query) {

    }

    public void onQueryCleared(String query) {

    }

    public void onItemsLoaded(List items) {}
    public void onItemsRemoved(List items, String category) {}
    public void onItemsLoadedFor(List items, String category) {}

    public void onZeroScreenCreated() {}

    public View createExtraView() {

        return null;
    }

    public boolean hasExtraView() {

        return false;
    }

    public void onLauncherShown() {

    }

    public void onLauncherHidden() {

    }

    public void onWorkspaceResized() {

    };

    public boolean isDraggingEnabled() {

        return false;
    }

    /**
     * Whether the back key should be intercepted.
     * @return true if interception occurs.
     */
    public boolean shouldInterceptBack() {

        return false;
    }

    /**
     * Callback when back intercepted.
     */
    public void onBackIntercepted() {}

}
