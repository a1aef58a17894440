/*
 * Hosts the launcher's home screens as a row of cell layouts and routes drag, drop, gesture, key
 * and scroll events from the base screen group to the launcher and its helpers. The constructor
 * builds one cell layout per stored screen, or scene cell layouts when a scene is applied. The
 * same scene check picks the drop handler, where the default screen is saved, and how a vacant
 * cell is searched. Drops into folders go through FolderItemMover and LauncherModel persistence.
 * snapToScreen shares the handled and scroll flags with the gesture callbacks, so the top menu
 * pendulum and forced switches follow each snap. Touch start coordinates are kept in static fields
 * that other classes can read.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.view.WidgetPreviewView;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.folder.anim.FolderItemMover;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.folder.view.FolderBoxedViewGroup;
import com.nd.hilauncherdev.framework.DragDropCallback;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.launcher.broadcast.ViewStateBroadcast;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.launcher.navigation.DynamicNavigationView;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.touch.DragObserver;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.touch.GestureListener;
import com.nd.hilauncherdev.launcher.touch.outline.OutlineDrawer;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.scene.SceneCellLayout;
import com.nd.hilauncherdev.scene.ScreenDropHandler;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.widget.cleaner.CleanerWidget1x1;
import com.nd.hilauncherdev.widget.variety.VarietyWidget;

import java.util.ArrayList;

public class Workspace extends ScreenViewGroup implements DragDropCallback, DragObserver, GestureListener {

    /** 触发计数器 **/
    private int tapCount = 0;

    /** 桌面是否正在滑动 **/
    private boolean scrolling = false;

    /**
     * Created in setLauncher and null before it; the scroll callbacks forward to it, so
     * setLauncher must run before any scroll starts.
     */
    private WorkspaceTouchHelper touchHelper;

    /**
     * Set true by onSlideDown once popups are dismissed. While true, snapToScreen does not show
     * the pendulum. It is cleared at the end of every updateLauncherState, so it affects only the
     * next snap.
     */
    private boolean handled = false;
    /**
     * Set in snapToScreen when the target index is lower than the previous screen;
     * scrolledBackward is set when it is higher.
     */
    private boolean scrolledForward = false;
    private boolean scrolledBackward = false;
    /**
     * Reset on every snap. It becomes true only when a snap lands on the previous screen after a
     * direction flag is already set; while it is false, updateLauncherState clears both forced
     * switches.
     */
    private boolean screenSettled = false;

    /**
     * Static, so the values are shared by every instance and overwritten on each ACTION_DOWN seen
     * by onInterceptTouchEvent.
     */
    private static int touchStartX = 0;
    private static int touchStartY = 0;

    /**
     * Made once by initLightbar and reused after that.
     */
    private CommonLightbar lightbar;

    @Override
    public BaseLauncher getBaseLauncher() {
        return getLauncher();
    }

    /**
     * The screen controller and the effect from settings are set before the cell layouts are
     * built; building needs getContext and the launcher preferences.
     */
    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getScreenController().setEnabled(true);
        EffectManager.setCurrentEffect(SettingsPreferences.getInstance2().getScreenEffects());
        initCellLayouts();
    }

    public Workspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Initializes various states for this workspace.
     */
    private void initCellLayouts() {
        // Outside a scene, the default screen and screen count come from preferences. Inside a
        // scene, they come from the applied SceneData, and the layouts are SceneCellLayout.
        if (!LauncherImageUtil.isOnScene()) {
            defaultScreen = LauncherPreferences.getInstance().getDefaultScreen();
            int activeScreenCount = LauncherTasks.getScreenCount(getContext());

            // A stored count of -1 means none was saved, so the base class's defaultScreenCount is
            // used instead.
            if (activeScreenCount == -1) {
                activeScreenCount = defaultScreenCount;
            }

            for (int i = 0; i < activeScreenCount; i++) {
                CellLayout cellLayout = new CellLayout(getContext());
                addView(cellLayout);
                cellLayout.setCellLayoutLocation(i);
                cellLayout.setWorkspace(this);
            }

        } else {
            SceneData scene = SceneManager.getInstance(this.getContext()).getAppliedScene();
            defaultScreen = scene.defaultScreen;
            int activeScreenCount = scene.screenCount;

            if (activeScreenCount == -1) {
                activeScreenCount = defaultScreenCount;
            }

            for (int i = 0; i < activeScreenCount; i++) {
                SceneCellLayout cellLayout = new SceneCellLayout(getContext());
                addView(cellLayout);
                cellLayout.setCellLayoutLocation(i);
                cellLayout.setWorkspace(this);
            }

            // Runs after every scene layout is added, so it sees all of them and can renumber each
            // by its child index.
            resetSceneCells();
        }

        // The workspace opens on the default screen just read.
        currentScreen = defaultScreen;
    }

    /**
     * @param defaultScreen
     *            New default screen.
     */
    @Override
    public void setDefaultScreen(int defaultScreen) {
        // In a scene, the default is written into the applied scene and saved with it, not through
        // the base class.
        if (LauncherImageUtil.isOnScene()) {
            this.defaultScreen = defaultScreen;
            SceneManager sceneManager = SceneManager.getInstance(launcher);
            SceneData scene = sceneManager.getAppliedScene();
            scene.defaultScreen = defaultScreen;
            scene.saveScene();
        } else {
            super.setDefaultScreen(defaultScreen);
        }
    }

    @Override
    public void applyScreenInfo(ScreenInfo sdi) {
        // Screen info for a cell that CellPlacementHelper reports as scene-locked is ignored.
        if (!CellPlacementHelper.isSceneLocked(sdi.cell)) {
            super.applyScreenInfo(sdi);
        }
    }

    public void addItems(Object obj, ArrayList list) {
        addItems(this.currentScreen, obj, list);
    }

    /**
     * Drops the dragged items (the list, or obj alone when there is none) on the given screen, as the
     * drop handler places them there.
     */
    public void addItems(int screen, Object obj, ArrayList list) {
        ensureDropHandler().addItemsToScreen(screen, obj, list);
    }

    /**
     * The current screen's area on the screen, in which a drop back is centred.
     */
    public Rect getCenterDropRect() {
        // Returns null when there is no current layout, so callers must check the result.
        CellLayout layout = getCurrentCellLayout();
        if (layout == null) {
            return null;
        }
        // The rect is the layout's top-left on screen plus its size; for example, a layout at
        // (0,120) that is 720 by 1000 gives Rect(0,120,720,1120).
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + layout.getWidth(), location[1] + layout.getHeight());
    }

    public boolean isScaled() {
        // An exact float compare, so any scale other than exactly 1 counts as scaled.
        return getScaleRatio() != 1f;
    }

    /**
     * The vacant cell for spanX x spanY nearest the pixel position (x, y) in layout, written into
     * cell (made when null); null when the layout has no room.
     */
    public int[] findNearestVacantCell(int x, int y, int spanX, int spanY, View ignore, CellLayout layout, int[] cell) {
        // The pixel position is first turned into a target cell. The vacant cells are then sorted
        // by distance to it, and the first one after sorting is returned.
        int[] target = resolveCell(x, y, spanX, spanY, layout, null);
        ArrayList<int[]> cells = layout.findVacantCells(spanX, spanY, ignore);
        if (cells == null || cells.isEmpty()) {
            return null;
        }
        CellPlacementHelper.sortByDistance(cells, target[0], target[1]);
        // A caller-supplied array is filled in place; a new one is made only when none is given.
        if (cell == null) {
            cell = new int[2];
        }
        cell[0] = cells.get(0)[0];
        cell[1] = cells.get(0)[1];
        return cell;
    }

    // The callers of the four hooks below say nothing of what they ready or reset, so they do
    // nothing.
    public void prepareAddItem() {
    }

    public void prepareForDrop() {
    }

    public void prepareIconAnimation() {
    }

    public void resetDragState() {
    }

    public void addInCurrentScreen(View child, CellLayout layout, ItemInfo info) {
        addItemToLayout(child, layout, info, currentScreen);
    }

    /**
     * Adds the view, turns off haptic feedback, hooks the long-click listener and registers the
     * view as a drop target when it is one, then places it at info.cellX and info.cellY. Only
     * folders that are not in the dock go on to the password merge and child persistence.
     */
    private void addItemToLayout(View child, CellLayout layout, ItemInfo info, int currentScreen) {
        layout.addView(child);
        child.setHapticFeedbackEnabled(false);
        child.setOnLongClickListener(longClickListener);
        if (child instanceof DropTarget) {
            dragController.addDropTarget((DropTarget) child);
        }

        final boolean isOnDesktop = info.container == -1;
        final boolean isOnDockBar = info.container == -101;
        // Read before saveItemContainer runs. The password lookup therefore uses the id the item
        // had on entry, while updatePassword uses info.itemId as it stands after saving.
        long folederId = info.itemId;

        layout.addViewToCell(child, new int[] { info.cellX, info.cellY }, null, info);

        if (!(info instanceof FolderInfo)) {
            return;
        }

        // A dock folder stops here, so its children are neither repointed nor saved.
        if (isOnDockBar) {
            return;
        }

        // Stays null unless the desktop branch finds a password, and only a non-null password is
        // merged.
        String password = null;
        // 如果从桌面拖进了文件夹，则合并密码
        if (isOnDesktop) {
            // 寻找之前是否有密码
            password = FolderPasswordManager.getInstance().findPassword(folederId, 2);
            // 抽屉文件夹的副本在此得到自己的行，密码与程序存到它的新id下
            LauncherModel.saveItemContainer(this.launcher, info, -100L);
        }
        // 有密码，合并
        if (password != null) {
            FolderPasswordManager.getInstance().updatePassword(info.itemId, 1, password);
        }

        FolderInfo folderInfo = (FolderInfo) info;

        // Filled only when isOnDesktop is false. In the desktop case each child is inserted
        // directly and the list reaches updateItems empty.
        ArrayList<AppInfo> infos = new ArrayList<AppInfo>();
        // Each child is repointed at this folder, and its screen becomes its index in the folder.
        // For example, the third item gets screen 2. A drawer folder's copies are stored as new
        // rows; otherwise the whole list is persisted in one update.
        for (int j = 0; j < folderInfo.items.size(); j++) {
            AppInfo shortcutInfo = (AppInfo) folderInfo.items.get(j);
            shortcutInfo.container = info.itemId;
            shortcutInfo.screen = j;
            if (isOnDesktop) {
                LauncherModel.insertItem(this.launcher, shortcutInfo, false);
            } else {
                infos.add(shortcutInfo);
            }
        }
        // 需要更新屏幕的信息
        LauncherModel.updateItems(this.launcher, infos);
    }

    @Override
    public void setLauncher(BaseLauncher launcher) {
        super.setLauncher(launcher);
        // The helper needs a Launcher, so this cast throws if the base launcher is of another
        // type.
        this.touchHelper = new WorkspaceTouchHelper((Launcher) this.launcher);
    }

    // 转化为Launcher
    public Launcher getLauncher() {
        return (Launcher) this.launcher;
    }

    /**
     * The zero screen's navigation view, null until the launcher has loaded it.
     */
    public DynamicNavigationView getNavigationView() {
        return getLauncher().getNavigationViewIfLoaded();
    }

    public WorkspaceTouchHelper getTouchHelper() {
        return this.touchHelper;
    }

    public void openWidgetCategory() {
        // Each open-menu method passes the edit menu a source tag naming where it was opened from.
        openEditMenu(true, "widget_category");
    }

    public void openEditTab(String from) {
        openEditMenu(true, from);
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onDropToWorkspace(FolderInfo folderInfo, ArrayList list) {
        // Does nothing unless there is a list and the folder is open.
        if (list == null || !folderInfo.opened) {
            return;
        }
        // Only the first element of the list is removed, and only while the folder is open.
        AppInfo lastShortcut = (AppInfo) list.get(0);
        folderInfo.removeItem(lastShortcut);

        folderInfo.invalidateFolderIcon();
    }

    @Override
    public boolean canAcceptDrop(FolderInfo folderInfo, ArrayList list) {
        // Refuses when the folder is closed or there is no list. Otherwise it tries to add the
        // first dragged item, using the pending screen while a scroll is still running.
        if (!folderInfo.opened) {
            return false;
        } else if (list == null) {
            return false;
        }

        Object dragged = list.get(0);

        // 移动前所在的页
        int fromScreen = scroller.isFinished() ? currentScreen : pendingScreen;
        // addToFolder is called first; the anchor check below can still turn the result to false,
        // and then the item is not moved and the icon is left alone.
        boolean ret = addToFolder(fromScreen, folderInfo, dragged);
        // 如果文件夹已经出来了，不允许再拖进去
        if (folderInfo.getAnchorView() != null && folderInfo.getAnchorView().getTag() instanceof ItemInfo) {
            ret = false;
        }

        if (ret) {
            FolderItemMover.moveIntoFolder(folderInfo, (AppInfo) dragged);
            // The icon is rebuilt only once the folder holds more than one item, but it is redrawn
            // every time.
            if (folderInfo.items.size() > 1) {
                folderInfo.refreshFolderIcon();
            }
            folderInfo.invalidateFolderIcon();
        }

        return ret;
    }

    @Override
    public void onDropOnView(View v, FolderInfo folderInfo, ArrayList list) {
        // 把closefolder写到前面，解决AppInfo的screen找不到
        closeFolder((ScreenInfo) null);
        // Uses the dropHandler field directly, so createDropHandler must have run first.
        dropHandler.onDragDrop(v, folderInfo, list);
    }

    @Override
    public void onDragExit(FolderInfo folderInfo, ArrayList list) {
        launcher.cancelFolderDrop();
    }

    // 从小插件手势移动
    public void setDragInfoByWidgetFromDrawer(WidgetInfo sp) {
        // A fresh ScreenInfo that carries only the widget's spans, replacing any earlier drag
        // info.
        this.dragInfo = new ScreenInfo();
        this.dragInfo.spanX = sp.spanX;
        this.dragInfo.spanY = sp.spanY;
    }

    public void prepareCollapse() {
    }

    public void openAddMenu() {
        openEditMenu(true, "add");
    }

    public void startDragFromClickView() {
        View v = ((Launcher) this.launcher).getClickView();
        ItemInfo item = (ItemInfo) v.getTag();
        // A folder is refused when drops are not globally accepted and the launcher also refuses
        // that folder. Lock mode blocks every drag.
        if ((!Launcher.sDragAccepted) && (item instanceof FolderInfo) && (!launcher.canAcceptDrop((FolderInfo) item)))
            return;
        if (isLockMode())
            return;
        
        if ((item instanceof AppInfo) || (item instanceof LauncherAppWidgetInfo) || (item instanceof FolderInfo) || (isWorkspaceItem(item))) {
            // The drag starts only when the item belongs to the screen being dragged on.
            if (getDragScreen() != item.screen)
                return;
            dragController.startDrag(dragInfo, v, this);
        }
    }

    @Override
    public void onGestureDown(MotionEvent ev) {
        if (isEditMode()) {
            return;
        }
    }

    @Override
    public boolean onSlideDown() {
        // Cleared first, so an edit-mode return leaves it false.
        handled = false;
        if (isEditMode()) {
            return false;
        }
        Launcher lv = (Launcher) this.launcher;
        // 单手势
        lv.dismissPopups();
        // Set before the top-menu check, so even when the menu is showing and false is returned,
        // the next snap skips showing the pendulum.
        handled = true;
        if (lv.isTopMenuShowing()) {
            return false;
        }
        ActivityStyleUtils.expandNotificationBar(lv);
        HiAnalytics.submitEvent(lv, 61701001, "1");
        return true;
    }

    @Override
    public void onSlideUp() {
        if (isEditMode()) {
            return;
        }
        GestureActionHelper.getInstance().onSlideUp((Launcher) this.launcher);
    }

    @Override
    public void onEdgeReached(int direction) {
        if (isEditMode()) {
            return;
        }
        GestureActionHelper.getInstance().onEdgeReached((Launcher) this.launcher);
    }

    // 双手势
    @Override
    public void onDoubleSlideDown(MotionEvent ev) {
        if (isEditMode()) {
            return;
        }
        // 双击手势不应该显示顶部菜单
        ((Launcher) this.launcher).dismissPopups();
        // Settings values 1 and 3 launch the stored app's intent, 2 sends the app found by that
        // intent's action through the intent switcher, and 4 shows the top menu; any other value
        // does nothing.
        switch (SettingsPreferences.getInstance2().getDoubleGestureDown()) {
            case 1:
            case 3: {
                SerializableAppInfo sai = SettingsPreferences.getInstance2().getDoubleGestureDownApp();
                if (sai != null) {
                    sai.intent.setSourceBounds(new Rect(10, 10, 10, 10));
                    ActivityLauncher.startActivitySafely(this.launcher, sai.intent);
                }
                break;
            }
            case 2: {
                SerializableAppInfo sai = SettingsPreferences.getInstance2().getDoubleGestureDownApp();
                if (sai != null) {
                    AppInfo info = LauncherAppFacade.getItemFromContext(this.launcher, sai.intent.getAction());
                    CustomIntentSwitcherController.getInstance().register(new ShortcutActionHandler(info));
                    CustomIntentSwitcherController.getInstance().handleIntent(this.launcher, info, 0);
                }
                break;
            }
            case 4: {
                ((Launcher) this.launcher).showTopMenu();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        // Returns true whether or not the setting is on, so the tap is consumed either way.
        if (SettingsPreferences.getInstance2().isGestureDoubleClick()) {
            SystemToggler.openOneKeyOffScreen(getContext());
        }
        return true;
    }

    @Override
    public void collapseEditView() {
        // The hook runs first, then the launcher is told, then the collapse broadcast goes out.
        prepareCollapse();
        ((Launcher) this.launcher).onEditViewHidden();
        ViewStateBroadcast.sendEditViewCollapsed(getContext());
    }

    @Override
    public void collapseLockView() {
        ((Launcher) this.launcher).onLockModeExited();
        ViewStateBroadcast.sendLockViewCollapsed(getContext());
    }

    @Override
    public void collapseMenu() {
        // The menu is left open in lock mode.
        if (isLockMode()) {
            return;
        }

        super.collapseMenu();
    }

    @Override
    public void hideEditView() {
        // When no edit view exists, the edit layout is left directly. The background refresh and
        // pendulum restore run in both cases.
        if (((Launcher) this.launcher).editView != null) {
            ((Launcher) this.launcher).editView.hideEditor();
        } else {
            leaveEditLayout();
        }
        refreshBackground();

        if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null) {
            LauncherImageUtil.getLauncher().topMenuView.showPendulum();
        }
    }

    @Override
    public void showEditView(float editTopMenuHeight, String arear) {
        Launcher lv = (Launcher) this.launcher;
        if (lv.editView == null) {
            // setupEditView may still leave editView null; then nothing is shown and the edit
            // layout is not entered.
            lv.setupEditView();
        }
        if (lv.editView != null) {
            // The float height is truncated to whole pixels.
            lv.editView.getLayoutParams().height = (int) (editTopMenuHeight);
            lv.editView.bringToFront();
            lv.editView.showEditor(arear);
            // The edit layout is entered and the pendulum hidden only when an editor was actually
            // shown.
            enterEditLayout();
            if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null) {
                LauncherImageUtil.getLauncher().topMenuView.hidePendulum();
            }
        }
    }

    @Override
    public void prepareTopView() {
    }

    @Override
    public void createDropHandler(ScreenInfo si) {
        // The handler type follows scene mode at the time of the call.
        if (!LauncherImageUtil.isOnScene()) {
                dropHandler = new FolderDropHandler(this, si);
        } else {
            dropHandler = new ScreenDropHandler(this, si);
        }
    }

    @Override
    public void snapToScreen(int screen, int duration, boolean immediate, boolean overview, boolean stopAnimation) {
        // The direction flags are compared with getPreviousScreen after super has run. Lock mode
        // skips all flag updates.
        super.snapToScreen(screen, duration, immediate, overview, stopAnimation);
        screenSettled = false;

        Launcher lv = (Launcher) this.launcher;
        if (!isLockMode()) {
            // Example: previous screen 3, snapping to 1, sets scrolledForward and hides the
            // pendulum.
            if (getPreviousScreen() > screen) {
                scrolledForward = true;
            }
            if (getPreviousScreen() < screen) {
                scrolledBackward = true;
            }

            if (scrolledForward || scrolledBackward) {
                if (lv.topMenuView != null) {
                    lv.topMenuView.hidePendulum();
                }
            }
            if (scrolledForward || scrolledBackward) {
                // Counts as settled only when the target equals the previous screen while a
                // direction flag is set; such a snap is recorded with "1".
                if (getPreviousScreen() == screen) {
                    screenSettled = true;
                    ScreenSwitchRecorder.record("1");
                }
            }
        }
        // The pendulum returns on the default screen outside edit mode, unless a slide-down marked
        // this snap as handled.
        if (isAtDefaultScreen() && !isEditMode() && !handled) {
            if (lv.topMenuView != null) {
                lv.topMenuView.showPendulum();
            }
        }
        updateLauncherState();
    }

    /**
     * Clears both forced switches unless the last snap settled, then refreshes the indicator and
     * dock title. Clearing handled at the end limits a slide-down's effect to one snap.
     */
    private void updateLauncherState() {
        // 对于手势功能屏蔽了强制切屏时的处理
        if (!screenSettled) {
            ((Launcher) this.launcher).setForceSwitchLeft(false);
            ((Launcher) this.launcher).setForceSwitchRight(false);
        }
        ((Launcher) this.launcher).updateScreenIndicator();
        ((Launcher) this.launcher).updateDockbarTitle();
        handled = false;
    }

    /**
     * 结束提示
     */
    private void promptAfterUse() {
        // Counts qualifying calls up to six. The sixth clears the tip preference and shows the
        // dialog. Later calls stop at this check, and any call made while the tip setting is not
        // "1", in a scene, or in lock mode is not counted.
        if (tapCount >= 6) {
            return;
        }
        if (!"1".equals(LauncherPreferences.getInstance().getSettingsLauncherShowTip())) {
            return;
        }
        if (LauncherImageUtil.isOnScene()) {
            return;
        }
        if (isLockMode()) {
            return;
        }
        tapCount++;
        if (tapCount == 6) {
            // The preference is cleared before the dialog is built, so the prompt is not offered
            // again even if the dialog is dismissed.
            LauncherPreferences.getInstance().setSettingsLauncherShowTip("");
            ViewFactory.createTitledDialogWithButtons(getContext(), -1, getContext()
                    .getString(2131296495), String.format(getContext().getString(2131297591),
                            getContext().getString(2131297903)), getContext().getText(2131297593),
                    getContext().getText(2131297592), new WorkspaceEffectClickListener(this), new WorkspaceEffectResetClickListener(this))
                    .show();
        }
    }

    // 长按的item, 取得个菜单top的位置
    @Override
    public int getIconBottom(View v) {
        // Returns the bottom of the icon area for known view types and 0 for any other view or
        // when no content is measured.
        int height = 0;
        if (v instanceof LauncherIconView) {
            LauncherIconView li = (LauncherIconView) v;
            height = li.getIconRect().bottom;
        } else if (v instanceof AppDrawerIconMaskTextView) {
            AppDrawerIconMaskTextView li = (AppDrawerIconMaskTextView) v;
            height = li.getIconRect().bottom;
        } else if (v instanceof FolderIconTextView) {
            FolderIconTextView li = (FolderIconTextView) v;
            height = li.getFolderIconRect().bottom;
        } else if (v instanceof CleanerWidget1x1) {
            CleanerWidget1x1 li = (CleanerWidget1x1) v;
            // Only a positive content bottom is used; otherwise the result stays 0.
            if (li.getContentBottom() > 0) {
                height = (int) li.getContentBottom();
            }
        } else if (v instanceof FolderBoxedViewGroup) {
            FolderBoxedViewGroup li = (FolderBoxedViewGroup) v;
            if (li.getChildCount() > 0) {
                ViewGroup sv = (ViewGroup) li.getChildAt(0);
                int top = sv.getTop();
                if (sv instanceof RelativeLayout && sv.getChildCount() > 0) {
                    View contentView = sv.getChildAt(0);
                    if (contentView instanceof LauncherIconView) {
                        LauncherIconView lv = (LauncherIconView) contentView;
                        int firstIconChildTop = contentView.getTop();
                        int iconBottom = lv.getIconRect().bottom;
                        // Adds the offsets through the nested views: for example, a group top of
                        // 10, a content top of 4 and an icon bottom of 60 give 74.
                        height = firstIconChildTop + iconBottom + top;
                    }
                }
            }
        }
        return height;
    }

    @Override
    public Bitmap createDragOutline(DragView dragView, Canvas offscreenCanvas, int minShadowSize) {
        // Only widget previews get an outline; every other drag source yields null.
        Bitmap b = null;
        if (dragView != null) {
            final View iv = dragView.getDragSourceView();
            if (iv != null) {
                if (iv instanceof WidgetPreviewView) {
                    Point point = new Point();
                    // The drag view is cast to DragViewWrapper, which fills point with the preview
                    // size.
                    Drawable drawable = ((DragViewWrapper) dragView).getPreviewDrawable(point);

                    float ratio = getScaleRatio();
                    // Example: a 300 by 150 preview at ratio 0.75 gives 400 by 200. With
                    // minShadowSize 8 the bitmap is 408 by 208 and the drawable is drawn at
                    // (4,4,404,204).
                    int dragWidgetWidth = (int) (point.x / ratio);
                    int dragWidgetHeight = (int) (point.y / ratio);

                    // Draw the drawable into a bitmap of the scaled view size.
                    b = Bitmap.createBitmap(dragWidgetWidth + minShadowSize, dragWidgetHeight + minShadowSize, Bitmap.Config.ARGB_8888);
                    Rect tmpRect = drawable.getBounds();
                    offscreenCanvas.setBitmap(b);
                    // 重置拖动的大小
                    drawable.setBounds(minShadowSize / 2, minShadowSize / 2, dragWidgetWidth + minShadowSize / 2, dragWidgetHeight + minShadowSize
                            / 2);
                    drawable.draw(offscreenCanvas);
                    // The drawable's earlier bounds are put back after drawing.
                    drawable.setBounds(tmpRect);

                    OutlineDrawer.getInstance().drawOutline(b, offscreenCanvas, this.getContext());
                }
            }
        }
        return b;
    }

    /**
     * 指定视图是否为悬浮框视图
     */
    @Override
    public boolean isFloatingView(View view) {
        // An item tagged with a container other than -100 is never floating. Otherwise every view
        // except the three listed types is.
        Object infoObj = view.getTag();
        if (infoObj instanceof ItemInfo && ((ItemInfo) infoObj).container != -100) {
            return false;
        }
        return !((view instanceof AppDrawerIconMaskTextView) || (view instanceof WidgetPreviewView) || (view instanceof FolderBoxedViewGroup));
    }

    @Override
    public void onScrollStarted(int duration) {
        super.onScrollStarted(duration);
        // The helper is told after the base class, for each of the three scroll stages.
        getTouchHelper().onScrollStarted(duration);
    }

    @Override
    public void onScrollFinished() {
        super.onScrollFinished();
        getTouchHelper().onScrollFinished();
    }

    @Override
    public void onScrollProgress(int duration, int delta) {
        super.onScrollProgress(duration, delta);
        getTouchHelper().onScrollProgress(duration, delta);
    }

    /**
     * 场景模式下重置各屏的临时位置并重新加载。
     */
    @Override
    public void resetSceneCells() {
        // The first pass clears and renumbers every layout, and loading starts only after all are
        // reset. An exception, including a cast failure on a child that is not a SceneCellLayout,
        // ends both passes at that point.
        if (LauncherConstants.isOnScene()) {
            try {
                int size = this.getChildCount();
                for (int index = 0; index < size; ++index) {
                    SceneCellLayout layout = (SceneCellLayout) getScreenAt(index);
                    if (layout.getCushionList() != null) {
                        layout.clearHolesAndCushions();
                    }
                    layout.setCellLayoutLocation(index);
                }

                for (int index = 0; index < size; ++index) {
                    SceneCellLayout layout = (SceneCellLayout) getScreenAt(index);
                    layout.loadCushions();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int[] findVacantCell(Context context) {
        // The result is {screen, cellX, cellY} or null.
        int[] result = null;
        int screenIndex = 0;
        if (!LauncherImageUtil.isOnScene()) {
            // 弹出层情况
            if (((Launcher) this.launcher).isAddMainShowing()) {
                // 获取弹出层,位置
                int[] pos = ((Launcher) this.launcher).getAddMainView().getContentView().findVacantCell(new AppInfo());
                if (pos == null) {
                    return null;
                }
                return new int[] { ((Launcher) this.launcher).getAddMainView().getCurrentCellIndex(), pos[0], pos[1] };
            }
            // 普通情况
            DeskDbHelper helper = new DeskDbHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            final int[] pos = LauncherConstants2.findVacantPosition(db, 1, 1, false);
            db.close();
            screenIndex = pos[0];
            result = new int[] { pos[1], pos[2] };
        } else {
            // Scans screens in order, skipping the anchor screen, and returns the first with a 1x1
            // spot. For example, anchor 1, screen 0 full and screen 2 free at (0,3) give {2,0,3}.
            int[] span = CellLayoutConfig.createSpan(1, 1, null);
            int anchorPointScreen = LauncherPreferences.getInstance().getAnchorScreen(1);
            int screenCount = getChildCount();
            for (int screen = 0; screen < screenCount; ++screen) {
                if (screen == anchorPointScreen) {
                    continue; // Excluding anchor point screen
                }

                int[] pos = CellPlacementHelper.findPositionAt(getScreenAt(screen), span);
                if (pos != null) {
                    return new int[] { screen, pos[0], pos[1] };
                }
            }

            // No screen had room, so null is returned below.
            screenIndex = 0;
            result = null;
        }

        if (result == null) {
            return null;
        }
        return new int[] { screenIndex, result[0], result[1] };
    }

    @Override
    public void initLightbar() {
        // Inflated into the drag layer only on the first call; later calls keep the existing bar.
        if (lightbar == null) {
            inflate(getContext(), R.layout.commom_lighter, launcher.getDragLayer());
            lightbar = (CommonLightbar) launcher.getDragLayer().findViewById(R.id.lighter_bar);
            lightbar.setNormalLighter(getResources().getDrawable(R.drawable.common_white_point));
            lightbar.setSelectedLighter(getResources().getDrawable(R.drawable.common_red_point));

            setSpringLightbar(lightbar);
        }
    }

    @Override
    public boolean isWorkspaceItem(Object info) {
        // Any ItemInfo counts, so the explicit type checks in the drag methods add nothing beyond
        // this one.
        return info instanceof ItemInfo;
    }

    @Override
    public View createViewForItem(ItemInfo info) {
        View view = null;
        // Types 0, 1, 2012, 2015, 2026 and 2034 become app views, 2, 2029 and 2030 become group
        // views on the current screen, and 10000 becomes a resource item view; any other type
        // throws.
        switch (info.itemType) {
            case 0:
            case 1:
            case 2012:
            case 2015:
            case 2026:
            case 2034:
                view = this.launcher.createView((AppInfo) info);
                break;
            case 2:
            case 2029:
            case 2030:
                view = this.launcher.createGroupView((ViewGroup) this.getChildAt(this.currentScreen), info);
                break;
            case 10000:
                // Creating this particular resource item also stores its layout name and shows the
                // search widget.
                if ("baidu_widget_view".equals(((ResourceShortcutInfo) info).iconResource)) {
                    LauncherPreferences.getInstance().setSearchWidgetLayoutName("baidu_widget_view");
                    ((Launcher) this.launcher).showSearchWidget(((ResourceShortcutInfo) info).iconResource);
                }
                view = this.launcher.createItemView((ResourceShortcutInfo) info);
                break;
            default:
                throw new IllegalStateException("Unknown item type: " + info.itemType);
        }
        return view;
    }

    @Override
    public boolean isInstalledAppsFolder(ItemInfo info) {
        // True only for an AppInfo whose itemType is 2026.
        if (info instanceof AppInfo) {
            if (info.itemType == 2026) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void prepareDragFromView(View view) {
        // Outside lock mode, the drag controller is told to remove the source and to treat this
        // workspace as the source. The click view is recorded in every case for
        // startDragFromClickView.
        ItemInfo item = (ItemInfo) view.getTag();
        if (!isLockMode())
            if ((item instanceof AppInfo) || (item instanceof LauncherAppWidgetInfo) || (item instanceof FolderInfo) || (isWorkspaceItem(item))) {

                ((SlidingDragController) dragController).setPendingRemove(true);
                ((SlidingDragController) dragController).setSourceObject(this);
            }
        ((Launcher) this.launcher).setClickView(view);
    }

    @Override
    protected void onMenuKey(int keyCode) {
        // The base handling runs first; popups are then closed and the key passed to the variety
        // widget.
        super.onMenuKey(keyCode);
        ((Launcher) this.launcher).dismissPopups();
        VarietyWidget.onKeyEvent(keyCode);
    }

    @Override
    protected boolean onBackKey(int keyCode) {
        // The base result is ignored. In edit mode the key is consumed, leaving lock mode when
        // locked and otherwise hiding the edit view; outside edit mode it is not consumed.
        super.onBackKey(keyCode);
        Launcher lv = (Launcher) this.launcher;
        if (isEditMode()) {
            if (isLockMode()) {
                exitLockMode();
                lv.onLockModeExited();
            } else {
                hideEditView();
                lv.onEditViewHidden();
            }
            return true;
        }
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void hideBubble(View v) {
        BubbleManager.getInstance().dismissBubble(v);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Only observes the gesture and never intercepts by itself; the decision is left to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) event.getX();
                touchStartY = (int) event.getY();
                scrolling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // 如果滑动过事件，直接不处理返回结果
                int xDiff = scrolling ? 0 : (int) Math.abs(event.getX() - touchStartX);

                if (xDiff > ViewConfiguration.get(launcher).getScaledTouchSlop()) {
                    scrolling = true;
                    if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null) {
                        LauncherImageUtil.getLauncher().topMenuView.hidePendulum();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    public static int getTouchStartX() {
        return touchStartX;
    }

    public static int getTouchStartY() {
        return touchStartY;
    }

    @Override
    public boolean hasScreenEffect() {
        // A filter setting other than "no_filter" counts as a screen effect even when the base
        // class has none.
        return super.hasScreenEffect() || !"no_filter".equals(SettingsPreferences.getInstance2().getFilterEffect());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The top menu's window height is restored after every size change.
        if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null) {
            LauncherImageUtil.getLauncher().topMenuView.restoreWindowHeight();
        }

    }

}
