/*
 * Drives the folder panel: it builds the panel view through a style delegate chosen from the
 * show/hide setting, binds a folder's items into the FolderView, and switches between compact
 * desktop/dock mode and list drawer mode. Each mode switch picks the matching animation controller
 * from FolderControllerManager in applyMode, and later calls such as dismiss, setTitle and the
 * applyMode variants use that controller, so a mode must have been applied first. The dismissal
 * paths share lastActionTime, so repeated close requests within throttleMs are ignored.
 */
package com.nd.hilauncherdev.folder.anim;

import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.dockshortcut.DockShortcuts;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.folder.listener.IndexListener;
import com.nd.hilauncherdev.folder.listener.ListenerRegistry;
import com.nd.hilauncherdev.folder.ui.base.BaseFolderPanel;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.DragDropCallback;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.framework.hint.HintBadgeHelper;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.lang.ref.WeakReference;

public class FolderPanelController extends FolderTransition implements IndexListener, KeyDownHandler {

    /**
     * Same value as STYLE_LIST.
     */
    public static final int DEFAULT_STYLE_MODE = 2;

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_COMPACT = 1;
    public static final int STYLE_LIST = 2;
    public static final int STYLE_STACK = 3;

    public static final long ANIMATION_DURATION = 700;

    /**
     * Current style mode; onKeyDownProcess and setEditMode act only for particular values, so it
     * must be set before either is relied on.
     */
    public int mode;
    /**
     * Last result of computeHeight when it did a full computation.
     */
    int folderHeight;
    View anchorView;

    private Launcher launcher;

    private FolderControllerManager controllerManager;
    private FolderAnimCallback controller;

    private CommonLightbar lightbar;
    private FolderView folderView;
    private TextView topLabel, bottomLabel;

    private BaseFolderPanel styleDelegate;

    private SlidingDragController dragController;

    // Options
    public static int defaultMaxCols = 3;
    /**
     * Column cap for styles other than list in refreshLayout and computeHeight. Both caps are
     * static, so the constructor lowering defaultMaxCols to 2 on narrow screens affects every
     * instance.
     */
    public static int wideMaxCols = 4;


    private boolean fullscreen = false;
    private boolean editMode = false;

    /**
     * Dismiss calls within throttleMs of lastActionTime are ignored; a close at 1000 ms and
     * another at 1300 ms drop the second, since 300 < 400. The stamp is taken before the
     * visibility check, so even a call that finds the panel hidden restarts the window.
     */
    private int throttleMs = 400;
    private long lastActionTime = 0;

    /**
     * Passed to the controller's onItemStateChanged by dismiss; closeFolder forces it false.
     */
    boolean animated = false;

    /**
     * Holds the show/hide setting read in initViews, which picks the style delegate, yet it is
     * also compared with STYLE_LIST in refreshLayout, computeHeight and updateAnimation.
     */
    private int styleMode = STYLE_LIST;

    /**
     * Set by switchModeFull from isNormalFolder; false hides both labels in refreshLayout.
     */
    private boolean dragEnabled = true;


    public FolderPanelController(Launcher launcher) {
        if (ScreenUtil.isSmallWidthScreen()) {
            defaultMaxCols = 2;
        }
        // Created before initViews runs, because initViews calls controllerManager.setMode.
        this.controllerManager = new FolderControllerManager(launcher);

        this.launcher = launcher;
        // Fullscreen is read once here and later passed to each controller in applyMode.
        if ((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            fullscreen = true;
        }
        initViews();
    }

    public FolderControllerManager getControllerManager() {
        return controllerManager;
    }

    public void open(View anchorView, FolderInfo itemInfo) {
        // A screen of -1 is passed to bindFolder for a plain open.
        openAt(anchorView, itemInfo, -1);
    }

    /**
     * Opens a drawer folder in list mode and marks the item at index. The folder view shows all
     * of its items on one page.
     */
    public void openAndLocate(View anchorView, FolderInfo itemInfo, int index) {
        open(anchorView, itemInfo);
        switchMode(STYLE_LIST);
        View cell = folderView.getSlidingView().getPage(0).getChildAt(index);
        if (cell != null) {
            cell.setSelected(true);
        }
    }

    public void openAt(View anchorView, FolderInfo itemInfo, int screen) {

        // anchorView is kept for applyMode, refreshCustomStyle and computeHeight, which read it
        // after opening.
        this.anchorView = anchorView;
        this.itemInfo = itemInfo;

        folderView.bindFolder(itemInfo, screen);
    }

    /**
     * Without drag both labels are hidden and columns are left as they were; list mode uses 3
     * columns with only the bottom label; other styles use wideMaxCols with both labels. The
     * lightbar is shown in a wide layout without a title bar, hidden in a narrow one, and left as
     * it was in a wide layout with a title bar.
     */
    private void refreshLayout() {

        if (!isDragEnabled()) {

            topLabel.setVisibility(View.GONE);
            bottomLabel.setVisibility(View.GONE);
        } else {
            if (styleMode == STYLE_LIST) {
                folderView.setMaxCols(3);
                topLabel.setVisibility(View.GONE);
                bottomLabel.setVisibility(View.VISIBLE);
            } else {
                folderView.setMaxCols(wideMaxCols);

                topLabel.setVisibility(View.VISIBLE);
                bottomLabel.setVisibility(View.VISIBLE);
            }
        }

        if (folderView.isWideLayout()) {

            if (!FolderView.hasTitleBar(this.itemInfo)) {

                lightbar.setVisibility(View.VISIBLE);
            }
        } else {

            lightbar.setVisibility(View.GONE);
        }
    }

    public void setDragController(SlidingDragController dragController) {
        this.dragController = dragController;
        folderView.setDragController(dragController);
    }


    /**
     * 展开文件夹
     */
    public void switchMode(int mode) {
        // Keeps the current edit state and derives drag permission from the folder type.
        switchModeFull(mode, isEditMode(), isNormalFolder());
    }

    public void resetMode() {
        // Compact mode also clears edit mode inside applyMode.
        switchMode(STYLE_COMPACT);
    }

    public void switchModeWithEdit(boolean editMode) {
        switchModeAnimated(STYLE_LIST, editMode);
    }

    public void switchModeAnimated(int mode, boolean editMode) {
        switchModeFull(mode, editMode, isNormalFolder());
    }


    /**
     * Order matters: mode is stored first because setEditMode, called last, acts only when mode is
     * STYLE_LIST; applyMode selects the controller and drag-out target before layout, header style
     * and delegate are refreshed. The analytics value is the show/hide setting plus one, so
     * setting 2 is sent as "3".
     */
    public void switchModeFull(int mode, boolean editMode, boolean dragEnabled) {

        this.mode = mode;
        this.dragEnabled = dragEnabled;

        this.folderView.setupDragController();
        this.applyMode(mode);
        this.refreshLayout();
        this.refreshCustomStyle();
        if (styleDelegate != null) {
            styleDelegate.attach();
        }
        this.setEditMode(editMode);

        String userAnalysisNum = String.valueOf(SettingsPreferences.getInstance2().getShowHideMode() + 1);
        HiAnalytics.submitEvent(LauncherImageUtil.getApplicationContext(),
                62000506, userAnalysisNum);
    }

    /**
     * For anchors whose tag DockShortcuts treats as the drawer tag, the header gets its custom
     * drawable style, the title comes from a string resource, and this panel registers as an index
     * listener so onSelectionChanged can retitle it; any other anchor restores the plain header
     * and unregisters.
     */
    private void refreshCustomStyle() {

        if (anchorView != null && DockShortcuts.getInstance().isDrawerTag(anchorView.getTag())) {

            if (this.getFolderView() != null && this.getFolderView().getHeader() != null) {
                this.getFolderView().getHeader().setCustomDrawableStyle(true);
                this.getFolderView().getHeader().refresh();
                this.getFolderView().getTitleView().setText(LauncherImageUtil.getApplicationContext().getResources().getString(2131296630));
            }

            ListenerRegistry.getInstance().addListener(this);
        } else {

            if (this.getFolderView() != null && this.getFolderView().getHeader() != null) {
                this.getFolderView().getHeader().setCustomDrawableStyle(false);
                this.getFolderView().getHeader().refresh();
            }

            ListenerRegistry.getInstance().removeListener(this);
        }

    }

    private boolean isNormalFolder() {
        // A missing folder counts as normal; special folders and item types 2029 and 2030 do not,
        // which turns off drag and hides the labels.
        return itemInfo == null
                || (!FolderView.isSpecialFolder(itemInfo)
                && itemInfo.itemType != 2029
                && itemInfo.itemType != 2030
        );
    }

    private void applyMode(int mode) {

        // The lines below call this controller, so the mode must be one the manager maps, and list
        // mode needs a drawer view already set.
        this.controller = this.controllerManager.getController(mode);
        // The open-from-drawer flag is cleared for every mode and set again only for list mode.
        LauncherPreferences.getInstance().setOpenFolderFromDrawer(false);
        switch (mode) {
            case STYLE_COMPACT:
                editMode = false;
                // In compact mode items dragged out go to the workspace; in list mode the drawer
                // is both drawer view and drag-out target, which needs it to be a DrawerMainView.
                folderView.setDragOutCallback(launcher.getWorkspace2());
                break;
            case STYLE_LIST:
                LauncherPreferences.getInstance().setOpenFolderFromDrawer(true);
                folderView.setDrawerView((DrawerMainView) launcher.getDrawer());
                folderView.setDragOutCallback((DragDropCallback) launcher.getDrawer());
                break;
        }

        this.mode = mode;
        this.controller.setContentView(anchorView);
        this.controller.setFullScreen(fullscreen);
    }


    /**
     * Closes without animation after marking the hint badge displayed; the result is false when
     * the throttle or the visibility check stops the close, and onKeyDownProcess passes that on.
     */
    public boolean closeFolder() {

        this.animated = false;
        HintBadgeHelper.markHintDisplayed(new WeakReference<>(launcher));

        return dismissInternal();
    }

    /**
     * Unlike dismissInternal, this path tells the controller about the item state and rebinds the
     * style delegate's data instead of detaching it, and does not itself call initZeroScreen.
     */
    public void dismiss(boolean animated) {

        this.animated = animated;

        if (Math.abs(System.currentTimeMillis() - lastActionTime) < throttleMs) {

            return;
        } else {

            lastActionTime = System.currentTimeMillis();
        }

        // The panel counts as open only when its view exists, has a parent and is VISIBLE.
        if (view == null || view.getParent() == null || view.getVisibility() != View.VISIBLE) {
            return;
        }

        hideKeyboard();

        folderView.resetPosition();
        controller.onItemStateChanged(itemInfo, this.animated);
        LauncherPreferences.getInstance().setOpenFolderFromDrawer(false);
        if (styleDelegate != null) {
            styleDelegate.bindData();
        }
        folderView.getFolderFooter().hide();
    }

    public void dismissQuick(boolean animated) {

        this.animated = animated;

        dismissInternal();
    }

    /**
     * Shared by closeFolder and dismissQuick: same throttle and visibility guard as dismiss, then
     * it reinitialises the zero screen when the drawer is not visible and detaches the style
     * delegate.
     */
    private boolean dismissInternal() {

        if (Math.abs(System.currentTimeMillis() - lastActionTime) < throttleMs) {

            return false;
        } else {

            lastActionTime = System.currentTimeMillis();
        }

        if (view == null || view.getParent() == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }

        hideKeyboard();

        if (!LauncherImageUtil.getLauncher().drawer.isVisible()) {
            launcher.initZeroScreen();
        }
        folderView.resetPosition();
        if (styleDelegate != null) {
            styleDelegate.detach();
        }
        folderView.getFolderFooter().hide();
        return true;
    }

    private void hideKeyboard() {

        // Needs the view's window token, which is why callers first check that view is attached.
        IBinder ibinder = view.getWindowToken();
        InputMethodManager inputmethod = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmethod.hideSoftInputFromWindow(ibinder, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        // Back is consumed only in compact mode and only when closeFolder actually closed, so
        // other handlers still see it otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode == STYLE_COMPACT) {
                return closeFolder();
            }
        }
        return false;
    }

    public void setEditMode(boolean editMode) {
        // Ignored outside list mode, leaving editMode as applyMode set it.
        if (mode != STYLE_LIST) return;

        this.editMode = editMode;



        folderView.setEditMode(editMode);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Back is consumed only by an open folder in compact mode, as onKeyDownProcess does.
     */
    public boolean isHandlingBack() {
        return mode == STYLE_COMPACT && isShowing();
    }

    /**
     * True within the throttle window of the last dismiss or close, while the panel is still
     * closing.
     */
    public boolean isLoading() {
        return Math.abs(System.currentTimeMillis() - lastActionTime) < throttleMs;
    }

    /**
     * A password was set, changed or cleared. The type is the password type, 1 for desktop and
     * dock folders and 2 for drawer folders, which matches STYLE_COMPACT and STYLE_LIST.
     */
    public void updateType(int type) {
        // The manager returns null for other types, or for drawer folders before a drawer view
        // exists, and the refresh is then skipped.
        FolderAnimCallback callback = controllerManager.getController(type);
        if (callback != null) {
            callback.refreshPasswordState();
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Changes only the field; controller and layout stay as the last applyMode left them.
        this.mode = mode;
    }

    private void applyTitle(String title) {
        folderView.setTitle(title);
    }

    public FolderView getFolderView() {
        return folderView;
    }

    public void setTitle(String title) {
        applyTitle(title);
        // Needs a controller from an earlier mode switch.
        this.controller.onTitleChanged(this.itemInfo, title);
    }

    public void applyModeDelayed(int mode) {
        applyMode(mode);

        // Same mode application, then a refresh posted with 500 as argument; the NoDelay variant
        // removes the clicked folder instead.
        controller.postRefresh(500);
    }

    public void applyModeNoDelay(int mode) {
        applyMode(mode);

        controller.removeClickedFolder();
    }

    public void applyModeCommit(int mode) {
        applyMode(mode);

        controller.refreshPasswordState();

        // styleDelegate is set in every initViews branch, so it is non-null here after
        // construction.
        styleDelegate.onDestroy();
    }

    public int getStyleMode() {
        return styleMode;
    }

    public void refreshItems() {
        folderView.refreshItems();
    }

    void refreshDrawer() {
        // Only a visible drawer is asked to reveal the current folder.
        if (launcher.getDrawer() != null && launcher.getDrawer().isVisible()) {
            ((DrawerMainView) launcher.getDrawer()).revealCurrentFolder();
        }
    }

    int computeHeight() {

        // Without an anchor or folder the fixed 300 is returned and folderHeight is not updated.
        if (anchorView == null || itemInfo == null) return 300;

        Resources res = launcher.getResources();
        // Each cell is twice this dimension. Setting columns and items below also changes the
        // FolderView's state.
        int defaultHeight = res.getDimensionPixelSize(2131427340) * 2;

        if (styleMode == STYLE_LIST) {

            folderView.setMaxCols(3);
        } else {

            folderView.setMaxCols(wideMaxCols);
        }

        folderView.setItems(itemInfo.items);

        folderView.setChildViewHeight(defaultHeight);
        int technicalHeight = 32;
        if (folderView.isWideLayout()) {
            technicalHeight = 57;
        }
        // Rows times cell height plus 32 dp of padding, 57 dp in a wide layout: 2 rows of 100 px
        // at density 2, narrow, give 200 + 64 = 264 px; a title bar adds another cell and 20 dp,
        // giving 404.
        folderHeight = folderView.getRowCount() * defaultHeight + (int) (technicalHeight * ScreenUtil.getDensity());
        if (FolderView.hasTitleBar(this.itemInfo)) {
            folderHeight += defaultHeight + ((int) (20 * ScreenUtil.getDensity()));
        }
        return folderHeight;
    }

    private void initViews() {
        // Runs from the constructor and from play, so each call re-reads the setting and rebuilds
        // delegate and views: 0 selects clip, 1 zoom, anything else overlay.
        styleMode = SettingsPreferences.getInstance2().getShowHideMode();

        if (styleMode == 0) {
            styleDelegate = new ClipFolderAnim(launcher, this);
        } else if (styleMode == 1) {
            styleDelegate = new FolderZoomAnimator(launcher, this);
        } else {
            styleDelegate = new FolderOverlay(launcher, this);
        }

        view = styleDelegate.createView();

        topLabel = ((TextView) view.findViewById(2131166097));
        bottomLabel = ((TextView) view.findViewById(2131166098));
        lightbar = ((CommonLightbar) view.findViewById(2131166099));
        folderView = (FolderView) view.findViewById(2131166096);
        folderView.setVisibility(View.GONE);
        folderView.setLauncher(launcher);

        // During construction dragController is still null, so it is only re-applied when play
        // rebuilds the views.
        if (dragController != null) {

            this.setDragController(dragController);
        }
        // The manager receives the show/hide setting as its mode.
        controllerManager.setMode(launcher, styleMode);
    }

    /**
     * Toggles the view returned by createView; INVISIBLE keeps its layout space, unlike GONE.
     */
    public void showContent() {
        if (this.styleDelegate != null) {
            View view = this.styleDelegate.createView();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideContent() {
        if (this.styleDelegate != null) {
            View view = this.styleDelegate.createView();
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected BaseFolderPanel getTargetHolder() {
        return styleDelegate;
    }

    @Override
    protected FolderAnimCallback getFolderController() {
        return controller;
    }


    @Override
    public void play() {
        initViews();
    }


    public void onDragEnd() {

        // Only the overlay style has an item count to reset.
        if (this.styleDelegate != null && this.styleDelegate instanceof FolderOverlay) {
            ((FolderOverlay) this.styleDelegate).resetItemCount();
        }
    }

    public void updateAnimation(int visibility) {

        // Applies only when the show/hide setting equals STYLE_LIST and the delegate is an
        // overlay.
        if (getStyleMode() == STYLE_LIST) {

            if (this.styleDelegate != null && this.styleDelegate instanceof FolderOverlay) {
                ((FolderOverlay) this.styleDelegate).setBottomViewVisibility(visibility);
            }
        }
    }

    @Override
    public void onSelectionChanged(int index) {

        // Only drawer-tag anchors, the ones registered in refreshCustomStyle, retitle; indexes 0
        // to 2 pick a string and others leave the title unchanged.
        if (anchorView != null && DockShortcuts.getInstance().isDrawerTag(anchorView.getTag())) {
            switch (index) {
                case 0:
                    setTitleFromRes(2131296630);
                    break;
                case 1:
                    setTitleFromRes(2131296631);
                    break;
                case 2:
                    setTitleFromRes(2131297165);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Changes only the shown title; unlike setTitle, the controller is not told.
     */
    private void setTitleFromRes(int id) {

        if (this.folderView != null) {
            TextView title = this.folderView.getTitleView();
            if (title != null) {

                title.setText(this.launcher.getResources().getText(id));
            }
        }
    }
}
