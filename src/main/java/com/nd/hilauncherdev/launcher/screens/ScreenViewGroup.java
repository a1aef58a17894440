package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.CellPlacementHelper;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.ResourceShortcutFactory;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseLineLightBar;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;
import com.nd.hilauncherdev.launcher.support.WorkspaceScreenListener;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.touch.GestureListener;
import com.nd.hilauncherdev.launcher.touch.DragObserver;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.touch.DropTargetListener;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;

/**
 * 桌面的多屏容器<br>
 * 每个子视图是一屏（CellLayout），横向排开，手指左右滑动或 snapToScreen 时用 Scroller 滚到目标屏。
 * 拖放交给 createDropHandler 创建的处理器，进入编辑、锁定等状态由子类决定界面
 */
public abstract class ScreenViewGroup extends ViewGroup implements DropTarget, DragSource, DragObserver {

	/** 默认屏 */
	public static final int DEFAULT_SCREEN = 2;
	/** 最多屏数、默认屏数与默认屏，由 LauncherConfig 从资源读取 */
	public static int maxScreens = 9;
	public static int defaultScreenCount = 5;
	public static int defaultScreen = DEFAULT_SCREEN;

	/** 状态：正常、打开抽屉 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_DRAWER = 1;

	private static final int SNAP_VELOCITY = 600;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	public BaseLauncher launcher;
	protected DragController dragController;
	protected DropTargetListener dropHandler;
	/** 拖放处理器创建时的拖动格子 */
	private ScreenInfo dropHandlerInfo;
	/** 延后的放下已处理 */
	protected boolean dropHandled = true;
	/** 正在拖动的格子 */
	protected ScreenInfo dragInfo;
	protected View.OnLongClickListener longClickListener;
	protected Scroller scroller;

	protected int currentScreen;
	/** 滚动目标屏，-1 为没有 */
	protected int pendingScreen = -1;
	private int previousScreen;

	private BaseLineLightBar lightBar;
	private CommonLightbar springLightbar;
	private WallpaperHelper wallpaperHelper;
	private final SparseArray<WorkspaceScreenListener> screenListeners = new SparseArray<WorkspaceScreenListener>();
	private final ScreenController screenController = new ScreenController();

	private boolean allowLongPress = true;
	private float springGap;
	private float springSplit;

	private boolean editMode = false;
	private boolean lockMode = false;
	private boolean layoutSuspended = false;
	private int state = STATE_NORMAL;

	private int touchState = TOUCH_STATE_REST;
	private float lastMotionX;
	private float lastMotionY;
	private final int touchSlop;
	private final int maximumVelocity;
	private VelocityTracker velocityTracker;
	/** 手势：竖直滑动与双击交给实现 GestureListener 的子类 */
	private final GestureDetector gestureDetector;
	/** 第二指按下时两指中较高的 y，-1 为没有或已报过双指下滑 */
	private float twoFingerY = -1;
	private boolean twoFingers;

	public ScreenViewGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScreenViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		currentScreen = defaultScreen;
		setHapticFeedbackEnabled(false);
		gestureDetector = new GestureDetector(context, new GestureHandler());
	}

	/**
	 * 是否允许左右滑动切屏
	 */
	public static class ScreenController {
		private boolean enabled = false;

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public boolean isEnabled() {
			return enabled;
		}
	}

	public abstract BaseLauncher getBaseLauncher();

	/**
	 * 按拖动的格子创建拖放处理器
	 */
	public abstract void createDropHandler(ScreenInfo si);

	public DropTargetListener getDropHandler() {
		return dropHandler;
	}

	/**
	 * 从抽屉拖出小部件时记下它的跨度
	 */
	public abstract void setDragInfoByWidgetFromDrawer(WidgetInfo sp);

	public ScreenController getScreenController() {
		return screenController;
	}

	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
	}

	public void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	public DragController getDragController() {
		return dragController;
	}

	public void setLightBar(BaseLineLightBar lightBar) {
		this.lightBar = lightBar;
		refreshLightbar();
	}

	/**
	 * 编辑（弹性）模式下的屏幕指示灯，随屏数与当前屏更新
	 */
	public void setSpringLightbar(CommonLightbar springLightbar) {
		this.springLightbar = springLightbar;
		springLightbar.setTotalNum(getChildCount(), currentScreen);
	}

	public BaseLineLightBar getScreenIndicator() {
		return lightBar;
	}

	public void setWallpaperHelper(WallpaperHelper wallpaperHelper) {
		this.wallpaperHelper = wallpaperHelper;
	}

	/**
	 * 子类在此创建自己的指示灯
	 */
	public void initLightbar() {
	}

	/**
	 * 屏数改变后更新指示条
	 */
	private void refreshLightbar() {
		initLightbar();
		if (lightBar != null) {
			lightBar.setSize(getChildCount());
			lightBar.onCurrentScreenChanged(currentScreen);
		}
		if (springLightbar != null) {
			springLightbar.setTotalNum(getChildCount(), currentScreen);
		}
	}

	@Override
	public void setOnLongClickListener(View.OnLongClickListener l) {
		longClickListener = l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnLongClickListener(l);
		}
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (longClickListener != null) {
			child.setOnLongClickListener(longClickListener);
		}
		if (child instanceof CellLayout) {
			((CellLayout) child).setWorkspace(this);
		}
	}

	// ---------------------------------------------------------------- 屏

	public CellLayout getCellLayoutAt(int index) {
		View child = getChildAt(index);
		return child instanceof CellLayout ? (CellLayout) child : null;
	}

	public CellLayout getCellLayout(int index) {
		return getCellLayoutAt(index);
	}

	public CellLayout getScreen(int index) {
		return getCellLayoutAt(index);
	}

	public CellLayout getScreenAt(int index) {
		return getCellLayoutAt(index);
	}

	public CellLayout getScreenLayout(int index) {
		return getCellLayoutAt(index);
	}

	public CellLayout getScreenGroup(int index) {
		return getCellLayoutAt(index);
	}

	public CellLayout getCurrentCellLayout() {
		return getCellLayoutAt(currentScreen);
	}

	/**
	 * 拖动开始的屏：滚动中为目标屏
	 */
	public int getDragScreen() {
		return scroller.isFinished() || pendingScreen < 0 ? currentScreen : pendingScreen;
	}

	/** 找空格子用的当前屏 */
	public CellLayout getCellLocator() {
		return getCurrentCellLayout();
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public int getCurrentScreenIndex() {
		return currentScreen;
	}

	public void setCurrentScreen(int screen) {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		pendingScreen = -1;
		scrollTo(currentScreen * getPageWidth(), 0);
		notifyScreenChanged();
		invalidate();
	}

	public int getPreviousScreen() {
		return previousScreen;
	}

	public int getDefaultScreen() {
		return defaultScreen;
	}

	public void setDefaultScreen(int screen) {
		defaultScreen = screen;
		// the workspace reads it at its start
		LauncherPreferences.getInstance().setDefaultScreen(screen);
	}

	public boolean isAtDefaultScreen() {
		return currentScreen == defaultScreen;
	}

	public int getPageWidth() {
		return getWidth();
	}

	public int getScreenWidth() {
		return ScreenUtil.getScreenSize()[0];
	}

	public int getScreenHeight() {
		return ScreenUtil.getScreenSize()[1];
	}

	public int getCellWidth() {
		return CellLayoutConfig.getCellWidth();
	}

	public int getCellHeight() {
		return CellLayoutConfig.getCellHeight();
	}

	/** 当前横向滚动距离 */
	public int getScrollOffset() {
		return getScrollX();
	}

	public int getStatusBarHeight() {
		return ScreenUtil.getStatusBarHeight();
	}

	/** 桌面缩放比例，编辑时缩小 */
	public float getScaleRatio() {
		return getScaleX();
	}

	/**
	 * 加一屏，超过最多屏数时不加
	 */
	public CellLayout addScreen() {
		if (getChildCount() >= maxScreens) {
			return null;
		}
		CellLayout layout = new CellLayout(getContext());
		addView(layout);
		layout.setCellLayoutLocation(getChildCount() - 1);
		refreshLightbar();
		saveScreens(getChildCount());
		return layout;
	}

	/**
	 * 删一屏：屏上的项（及文件夹里的应用）从数据库删去，后面各屏的项前移一屏
	 */
	public void removeScreen(int index) {
		if (index < 0 || index >= getChildCount() || getChildCount() <= 1) {
			return;
		}
		CellLayout removed = getCellLayoutAt(index);
		for (int i = 0; removed != null && i < removed.getChildCount(); i++) {
			Object tag = removed.getChildAt(i).getTag();
			if (tag instanceof FolderInfo) {
				LauncherModel.bulkDeleteItems(getContext(), new ArrayList(((FolderInfo) tag).items));
			}
			if (tag instanceof ItemInfo) {
				LauncherModel.deleteItemFromDatabase(getContext(), (ItemInfo) tag);
			}
		}
		removeViewAt(index);
		for (int i = 0; i < getChildCount(); i++) {
			CellLayout layout = getCellLayoutAt(i);
			if (layout != null) {
				layout.setCellLayoutLocation(i);
			}
		}
		saveScreens(index);
		if (defaultScreen >= getChildCount()) {
			setDefaultScreen(getChildCount() - 1);
		}
		setCurrentScreen(Math.min(currentScreen, getChildCount() - 1));
		refreshLightbar();
	}

	/**
	 * 把第 from 屏移到第 to 屏，中间各屏依次让位
	 */
	public void moveScreen(int from, int to) {
		View screen = getChildAt(from);
		if (screen == null || to < 0 || to >= getChildCount() || from == to) {
			return;
		}
		removeViewAt(from);
		addView(screen, to);
		relayoutScreens();
		saveScreens(Math.min(from, to));
	}

	/**
	 * 保存屏数，并把第 from 屏起各屏上的项存为所在的屏（项信息与数据库）
	 */
	private void saveScreens(int from) {
		LauncherTasks.setScreenCount(getContext(), getChildCount());
		for (int i = from; i < getChildCount(); i++) {
			CellLayout layout = getCellLayoutAt(i);
			for (int j = 0; layout != null && j < layout.getChildCount(); j++) {
				Object tag = layout.getChildAt(j).getTag();
				if (tag instanceof ItemInfo && ((ItemInfo) tag).screen != i) {
					((ItemInfo) tag).screen = i;
					LauncherModel.moveItemInDatabase(getContext(), (ItemInfo) tag);
				}
			}
		}
	}

	// ---------------------------------------------------------------- 添加

	/**
	 * 把视图加到第 screen 屏的 (x, y)
	 */
	public void addInScreen(View child, int screen, int x, int y, int spanX, int spanY, boolean insert,
			boolean refresh) {
		CellLayout group = getCellLayoutAt(screen);
		if (group == null) {
			return;
		}
		group.addViewToCellLayout(child, x, y, spanX, spanY, insert);
		child.setHapticFeedbackEnabled(false);
		child.setOnLongClickListener(longClickListener);
		if (child instanceof DropTarget && dragController != null) {
			dragController.addDropTarget((DropTarget) child);
		}
		if (refresh) {
			group.requestLayout();
			group.invalidate();
		}
	}

	public void addInScreen(View child, int screen, int x, int y, int spanX, int spanY) {
		addInScreen(child, screen, x, y, spanX, spanY, false, true);
	}

	public void placeInCell(View child, int screen, int x, int y, int spanX, int spanY) {
		addInScreen(child, screen, x, y, spanX, spanY, false, true);
	}

	/**
	 * 把项加到第 screen 屏：cell 为空时取该屏能放下它的空位，无空位时不加；建出视图后项写入数据库，视图放进格子.
	 * A widget entry becomes the shortcut that a drop of it makes; an item with no view is not added.
	 */
	public void addItem(int screen, ItemInfo info, int[] cell) {
		CellLayout group = getCellLayoutAt(screen);
		if (group == null) {
			return;
		}
		if (cell == null) {
			cell = group.findVacantCell(Math.max(1, info.spanX), Math.max(1, info.spanY), null, true);
			if (cell == null) {
				return;
			}
		}
		// the panel's entry stays in its list: each added icon gets an item of its own
		if (info instanceof WidgetInfo) {
			info = ResourceShortcutFactory.createShortcutInfo(launcher, (WidgetInfo) info);
		} else {
			info = info.copy();
		}
		info.screen = screen;
		info.cellX = cell[0];
		info.cellY = cell[1];
		View view = createViewForItem(info);
		if (view != null) {
			LauncherModel.addItemToDatabase(getContext(), info, LauncherSettings.containerDesktop);
			addInScreen(view, screen, cell[0], cell[1], info.spanX, info.spanY);
		}
	}

	public void addToScreen(int screen, View child) {
		CellLayout group = getCellLayoutAt(screen);
		if (group != null) {
			group.addView(child);
		}
	}

	/**
	 * 把应用加到当前屏的 (cellX, cellY)
	 */
	public void addApplication(AppInfo info, int cellX, int cellY) {
		info.screen = currentScreen;
		info.cellX = cellX;
		info.cellY = cellY;
		View view = createViewForItem(info);
		if (view != null) {
			addInScreen(view, currentScreen, cellX, cellY, info.spanX, info.spanY, false, true);
		}
	}

	public View createViewForItem(ItemInfo info) {
		return null;
	}

	public boolean isWorkspaceItem(Object info) {
		return info instanceof ItemInfo;
	}

	public boolean isInstalledAppsFolder(ItemInfo info) {
		return false;
	}

	/** 特殊项（如打开抽屉）不能删除与改名 */
	public boolean isSpecialItem(ItemInfo info) {
		return info instanceof AppInfo && ((AppInfo) info).intent != null
				&& "com.nd.android.launcher91.OPEN_DRAWER".equals(((AppInfo) info).intent.getAction());
	}

	/** 特殊项不能合并成文件夹 */
	public boolean isFolderDisabled(AppInfo info) {
		return isSpecialItem(info);
	}

	/** 拖动的项不能放进文件夹或与其他图标合并 */
	public boolean isDropBlocked(ItemInfo info) {
		return info instanceof AppInfo && isFolderDisabled((AppInfo) info);
	}

	/** 情景模式下锁定在格子里的视图不接收合并 */
	public boolean isViewLocked(View view) {
		return CellPlacementHelper.isSceneLocked(view);
	}

	/** 视图所在的屏 */
	public ViewGroup getContainerGroup(View view) {
		return (ViewGroup) view.getParent();
	}

	/** 格子是否正被拖动的视图自己占着 */
	public boolean isCellOccupied(CellLayout layout, int[] cell) {
		return dragInfo != null && dragInfo.cell != null && layout.getCellView(cell[0], cell[1]) == dragInfo.cell;
	}

	/**
	 * 像素位置 (x, y) 最近的格子，跨度不越出本屏；结果写入 cell（为 null 时新建）
	 */
	public int[] resolveCell(int x, int y, int spanX, int spanY, CellLayout layout, int[] cell) {
		if (cell == null) {
			cell = new int[2];
		}
		int cellX = Math.round((float) (x - CellLayoutConfig.getLeftPadding()) / layout.getCellWidth());
		int cellY = Math.round((float) (y - CellLayoutConfig.getTopPadding()) / layout.getCellHeight());
		cell[0] = Math.max(0, Math.min(cellX, layout.getCountX() - spanX));
		cell[1] = Math.max(0, Math.min(cellY, layout.getCountY() - spanY));
		return cell;
	}

	/** 在 layout 中找能放下 spanX × spanY 的空位，没有时返回 null；insertIndex (cellY * countX + cellX) 处空着时取它 */
	public int[] findCellForSize(int screen, int insertIndex, int spanX, int spanY, View ignore, CellLayout layout,
			int[] cell) {
		for (int[] vacant : insertIndex < 0 ? new ArrayList<int[]>() : layout.findVacantCells(spanX, spanY, ignore)) {
			if (vacant[1] * layout.getCountX() + vacant[0] == insertIndex) {
				return vacant;
			}
		}
		return layout.findVacantCell(spanX, spanY, ignore, true);
	}

	public boolean isFloatingView(View view) {
		return false;
	}

	public void prepareDragFromView(View view) {
	}

	/**
	 * 图标底边，用于放置气泡等
	 */
	public int getIconBottom(View v) {
		return v.getBottom();
	}

	public Bitmap createDragOutline(DragView dragView, Canvas offscreenCanvas, int minShadowSize) {
		return null;
	}

	public void applyScreenInfo(ScreenInfo sdi) {
		dragInfo = sdi;
	}

	public void setScreenInfo(ScreenInfo sdi) {
		dragInfo = sdi;
	}

	public void resetSceneCells() {
	}

	public int[] findVacantCell(Context context) {
		CellLayout layout = getCurrentCellLayout();
		int[] cell = layout == null ? null : layout.findVacantCell(1, 1, null, true);
		return cell == null ? null : new int[] { currentScreen, cell[0], cell[1] };
	}

	public boolean addToFolder(int screen, FolderInfo folderInfo, Object dragged) {
		return dragged instanceof AppInfo && folderInfo != null;
	}

	public void closeFolder(ScreenInfo info) {
		if (launcher != null) {
			launcher.onBackIntercepted();
		}
	}

	public void hideBubble(View v) {
	}

	public boolean hasScreenEffect() {
		return false;
	}

	// ---------------------------------------------------------------- 状态

	public boolean allowLongPress() {
		return allowLongPress;
	}

	public void setAllowLongPress(boolean allow) {
		allowLongPress = allow;
	}

	public boolean isEditMode() {
		return editMode;
	}

	public boolean isInEditState() {
		return editMode;
	}

	public boolean isNormalMode() {
		return !editMode && !lockMode;
	}

	public boolean isLockMode() {
		return lockMode;
	}

	public void exitLockMode() {
		lockMode = false;
		collapseLockView();
	}

	public void openEditMenu(boolean animate, String from) {
		editMode = true;
		showEditView(getHeight() / 3f, from);
	}

	/**
	 * 在第 screen 屏打开 type 类的编辑栏
	 */
	public void showScreen(int screen, String type) {
		setCurrentScreen(screen);
		openEditMenu(false, type);
	}

	/**
	 * 编辑态下每屏左右（gap）与上下（split）各让出的宽高比例，进入编辑布局时屏按此缩小
	 */
	public void setSpringGapAndSplit(float gap, float split) {
		springGap = gap;
		springSplit = split;
	}

	public void enterEditLayout() {
		editMode = true;
		setAllowLongPress(true);
		scaleScreens(1 - 2 * springGap, 1 - 2 * springSplit);
		requestLayout();
	}

	public void leaveEditLayout() {
		editMode = false;
		scaleScreens(1, 1);
		requestLayout();
	}

	private void scaleScreens(float scaleX, float scaleY) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setScaleX(scaleX);
			getChildAt(i).setScaleY(scaleY);
		}
	}

	public void exitEditMode() {
		if (editMode) {
			hideEditView();
			editMode = false;
			collapseEditView();
		}
	}

	public void exitEditState() {
		exitEditMode();
	}

	public void updateEditState() {
		invalidate();
	}

	/**
	 * 回到正常状态：退出编辑与锁定
	 */
	public void restoreNormalState(boolean animate, boolean toCurrent) {
		if (lockMode) {
			exitLockMode();
		}
		exitEditMode();
		if (!toCurrent) {
			moveToDefaultScreen(animate);
		}
	}

	public void collapseEditView() {
	}

	public void collapseLockView() {
	}

	public void collapseMenu() {
		exitEditMode();
	}

	public void hideEditView() {
		leaveEditLayout();
	}

	public void showEditView(float editTopMenuHeight, String arear) {
		enterEditLayout();
	}

	public void prepareTopView() {
	}

	public void refreshBackground() {
		invalidate();
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public boolean isLayoutSuspended() {
		return layoutSuspended;
	}

	public boolean isDragging() {
		return dragController != null && dragController.isDragging();
	}

	public boolean isPageMoving() {
		return !scroller.isFinished() || touchState == TOUCH_STATE_SCROLLING;
	}

	public boolean isResizing() {
		return launcher != null && launcher.isWidgetLoaderActive();
	}

	public void applyCompactMode() {
		requestLayout();
	}

	public void applyNormalMode() {
		requestLayout();
	}

	public void setBottomOffset(int offset) {
		setPaddingBottom(offset);
	}

	public void setPaddingBottom(int bottom) {
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
	}

	public void setSearchBarPaddingBottom(int bottom) {
		setPaddingBottom(CellLayoutConfig.getWorkspacePaddingBottom() + bottom);
	}

	/**
	 * Gives back the room the hidden search bar took, never going below the base padding.
	 */
	public void adjustForSearchBarHidden(int barHeight) {
		setPaddingBottom(Math.max(CellLayoutConfig.getWorkspacePaddingBottom(), getPaddingBottom() - barHeight));
	}

	public void adjustForDockbarOffset(int offset) {
		setTranslationY(isEditMode() ? -offset : 0);
	}

	public void offsetDockbarHeight(int offset) {
		adjustForDockbarOffset(offset);
	}

	public void layoutDockbar() {
		requestLayout();
	}

	public void addListener(int screen, WorkspaceScreenListener listener) {
		screenListeners.put(screen, listener);
	}

	private void notifyScreenChanged() {
		if (lightBar != null) {
			lightBar.onCurrentScreenChanged(currentScreen);
		}
		if (springLightbar != null) {
			springLightbar.update(currentScreen);
		}
		for (int i = 0; i < screenListeners.size(); i++) {
			WorkspaceScreenListener listener = screenListeners.valueAt(i);
			if (screenListeners.keyAt(i) == currentScreen) {
				listener.onWorkspaceCurrentScreen();
			} else {
				listener.offWorkspaceCurrentScreen();
			}
		}
	}

	public void onShow() {
		setVisibility(VISIBLE);
	}

	public void onHide() {
		setVisibility(INVISIBLE);
	}

	public void onThemeApplied() {
		refreshScreens();
	}

	public void onZeroScreenCreated() {
		requestLayout();
	}

	/** 屏幕预览是否正显示 */
	public boolean isPreviewMode() {
		return launcher != null && launcher.isPreviewShowing();
	}

	/**
	 * 打开或收起屏幕预览，mode 为预览的种类；收起只在预览显示时做
	 */
	public void setPreviewMode(boolean preview, int mode) {
		if (launcher == null || launcher.getPreviewController() == null) {
			return;
		}
		if (preview) {
			launcher.getPreviewController().showPreview(mode);
		} else if (launcher.isPreviewShowing()) {
			launcher.getPreviewController().hidePreview();
		}
	}

	public void prepareForPreview() {
		if (!scroller.isFinished()) {
			setCurrentScreen(pendingScreen >= 0 ? pendingScreen : currentScreen);
		}
	}

	// ---------------------------------------------------------------- 刷新

	public void refresh() {
		refreshScreens();
	}

	public void refreshScreens() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.requestLayout();
			child.invalidate();
		}
	}

	public void refreshCellLayouts() {
		refreshScreens();
	}

	public void refreshScreen() {
		refreshCurrentScreen();
	}

	public void refreshCurrentScreen() {
		CellLayout layout = getCurrentCellLayout();
		if (layout != null) {
			layout.requestLayout();
			layout.invalidate();
		}
	}

	public void relayoutScreens() {
		for (int i = 0; i < getChildCount(); i++) {
			CellLayout layout = getCellLayoutAt(i);
			if (layout != null) {
				layout.setCellLayoutLocation(i);
			}
		}
		requestLayout();
	}

	public void refreshWallpaperOffset() {
		if (wallpaperHelper != null) {
			wallpaperHelper.updateWallpaperOffset(this);
		}
	}

	public void onPendingUpdate() {
		refreshCurrentScreen();
	}

	public void onDropFinished() {
		dragInfo = null;
		refreshCurrentScreen();
	}

	// ---------------------------------------------------------------- 滚动

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (layoutSuspended) {
			return;
		}
		int width = r - l;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.layout(i * width, top, (i + 1) * width, top + child.getMeasuredHeight());
			}
		}
		if (changed && scroller.isFinished()) {
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		EffectManager.layPages(this, EffectManager.SCREEN_LOOKS, l, getPageWidth());
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			onScrollProgress(scroller.getDuration(), scroller.getCurrX() - scroller.getStartX());
			postInvalidate();
		} else if (pendingScreen >= 0) {
			currentScreen = Math.max(0, Math.min(pendingScreen, getChildCount() - 1));
			pendingScreen = -1;
			notifyScreenChanged();
			onScrollFinished();
		}
	}

	public void snapToScreen(int screen) {
		snapToScreen(screen, -1, false, false, false);
	}

	/**
	 * 滚到第 screen 屏
	 *
	 * @param duration 小于 0 时按距离计算
	 * @param immediate 不滚动，直接切换
	 */
	public void snapToScreen(int screen, int duration, boolean immediate, boolean overview, boolean stopAnimation) {
		// 循环滚动时，最后一屏之后是第一屏，第一屏之前是最后一屏
		if (SettingsPreference.getInstance().isScreenRollingCycle() && getChildCount() > 0) {
			screen = (screen + getChildCount()) % getChildCount();
		}
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		previousScreen = currentScreen;
		if (immediate || getWidth() == 0) {
			setCurrentScreen(screen);
			return;
		}
		if (stopAnimation && !scroller.isFinished()) {
			scroller.abortAnimation();
		}
		pendingScreen = screen;
		int delta = screen * getWidth() - getScrollX();
		if (duration < 0) {
			duration = Math.min(Math.abs(delta) * 2 / Math.max(getWidth() / 300, 1) + 100, 600);
		}
		onScrollStarted(duration);
		scroller.startScroll(getScrollX(), 0, delta, 0, duration);
		invalidate();
	}

	public void moveToScreen(int screen) {
		snapToScreen(screen);
	}

	public void moveToDefaultScreen(boolean animate) {
		if (animate) {
			snapToScreen(defaultScreen);
		} else {
			setCurrentScreen(defaultScreen);
		}
	}

	public void onScrollStarted(int duration) {
	}

	public void onScrollFinished() {
		refreshWallpaperOffset();
	}

	public void onScrollProgress(int duration, int delta) {
		refreshWallpaperOffset();
	}

	/**
	 * 子类实现 GestureListener 时，在子视图之前看每个触摸事件：按下、双指下滑，
	 * 以及 gestureDetector 认出的竖直滑动与双击
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (this instanceof GestureListener) {
			GestureListener listener = (GestureListener) this;
			switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					twoFingers = false;
					listener.onGestureDown(ev);
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					twoFingers = true;
					twoFingerY = ev.getPointerCount() == 2 ? Math.min(ev.getY(0), ev.getY(1)) : -1;
					break;
				case MotionEvent.ACTION_MOVE:
					if (twoFingerY >= 0 && ev.getPointerCount() == 2
							&& Math.min(ev.getY(0), ev.getY(1)) - twoFingerY > touchSlop * 4) {
						twoFingerY = -1;
						listener.onDoubleSlideDown(ev);
					}
					break;
				default:
					break;
			}
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 单指竖直快滑：向上为上滑，向下交给 onEdgeReached 按设置处理；双击交给 onDoubleTap
	 */
	private class GestureHandler extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (!twoFingers && Math.abs(velocityY) > SNAP_VELOCITY && Math.abs(velocityY) > Math.abs(velocityX)) {
				if (velocityY < 0) {
					((GestureListener) ScreenViewGroup.this).onSlideUp();
				} else {
					((GestureListener) ScreenViewGroup.this).onEdgeReached(1);
				}
				return true;
			}
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return ((GestureListener) ScreenViewGroup.this).onDoubleTap(e);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!screenController.isEnabled() || lockMode) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastMotionX = ev.getX();
				lastMotionY = ev.getY();
				allowLongPress = true;
				touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - lastMotionX);
				float dy = Math.abs(ev.getY() - lastMotionY);
				if (dx > touchSlop && dx > dy) {
					touchState = TOUCH_STATE_SCROLLING;
					lastMotionX = ev.getX();
					cancelLongPress();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchState = TOUCH_STATE_REST;
				break;
			default:
				break;
		}
		return touchState == TOUCH_STATE_SCROLLING;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!screenController.isEnabled() || lockMode) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastMotionX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchState == TOUCH_STATE_SCROLLING || Math.abs(ev.getX() - lastMotionX) > touchSlop) {
					touchState = TOUCH_STATE_SCROLLING;
					int deltaX = (int) (lastMotionX - ev.getX());
					lastMotionX = ev.getX();
					int max = Math.max(0, (getChildCount() - 1) * getWidth());
					int target = Math.max(-getWidth() / 3, Math.min(getScrollX() + deltaX, max + getWidth() / 3));
					scrollTo(target, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (touchState == TOUCH_STATE_SCROLLING) {
					velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
					int velocityX = (int) velocityTracker.getXVelocity();
					int whichScreen = (getScrollX() + getWidth() / 2) / Math.max(getWidth(), 1);
					boolean cycle = SettingsPreference.getInstance().isScreenRollingCycle();
					if (velocityX > SNAP_VELOCITY && (currentScreen > 0 || cycle)) {
						whichScreen = currentScreen - 1;
					} else if (velocityX < -SNAP_VELOCITY && (currentScreen < getChildCount() - 1 || cycle)) {
						whichScreen = currentScreen + 1;
					}
					snapToScreen(whichScreen);
				}
				releaseVelocityTracker();
				touchState = TOUCH_STATE_REST;
				break;
			case MotionEvent.ACTION_CANCEL:
				snapToScreen(currentScreen);
				releaseVelocityTracker();
				touchState = TOUCH_STATE_REST;
				break;
			default:
				break;
		}
		return true;
	}

	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			onMenuKey(event.getKeyCode());
		} else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& onBackKey(event.getKeyCode())) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	protected void onMenuKey(int keyCode) {
	}

	/**
	 * 返回键交给子类(桌面在编辑状态时处理); 桌面的按下键另由Launcher.onKeyDown退出编辑状态, 这里不再退出,
	 * 否则它随后切换时又进入编辑状态
	 * @return 已处理返回键
	 */
	protected boolean onBackKey(int keyCode) {
		return false;
	}

	// ---------------------------------------------------------------- 拖放

	/**
	 * 从抽屉拖来的应用放到当前屏
	 */
	public void dropFromDrawer(Object dragInfo, ArrayList list) {
		ensureDropHandler();
		if (list != null) {
			for (Object item : list) {
				if (item instanceof AppInfo) {
					int[] cell = findVacantCell(getContext());
					if (cell == null) {
						break;
					}
					addApplication((AppInfo) item, cell[1], cell[2]);
				}
			}
		}
	}

	/**
	 * 拖动结束时，让拖放处理器处理落点
	 */
	public void handleDropTarget() {
		if (dropHandler != null) {
			dropHandler.onDragExit((DragSource) null);
		}
	}

	/** 拖放处理器按其创建时的拖动格子处理, 每次拖动的格子不同时重建 */
	protected DropTargetListener ensureDropHandler() {
		if (dropHandler == null || dropHandlerInfo != dragInfo) {
			createDropHandler(dragInfo);
			dropHandlerInfo = dragInfo;
		}
		return dropHandler;
	}

	/**
	 * 还在滚动时等滚到目标屏再放下
	 */
	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		ensureDropHandler();
		if (scroller.isFinished()) {
			dropHandler.onDrop(source, x + getScrollX(), y, xOffset, yOffset, dragView, dragInfo);
			onDropFinished();
		} else {
			dropHandled = false;
			postDelayed(new ScreenDropTask(this, source, x + scroller.getFinalX(), y, xOffset, yOffset, dragView, dragInfo),
					scroller.getDuration() - scroller.timePassed());
		}
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		ensureDropHandler().onDragEnter(source, x + getScrollX(), y, xOffset, yOffset, dragView, dragInfo);
	}

	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		ensureDropHandler().onDragOver(source, x + getScrollX(), y, xOffset, yOffset, dragView, dragInfo);
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		ensureDropHandler().onDragExit(source, x + getScrollX(), y, xOffset, yOffset, dragView, dragInfo);
	}

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		return ensureDropHandler().acceptDrop(source, x + getScrollX(), y, xOffset, yOffset, dragView, dragInfo);
	}

	@Override
	public int getScope() {
		return 0;
	}

	@Override
	public void onDropCompleted(View target, boolean success) {
		CellLayout layout = getCellLayoutAt(getDragScreen());
		if (dragInfo != null && dragInfo.cell != null && layout != null) {
			if (!success) {
				layout.resetCellState();
			}
		}
		onDropFinished();
	}

	// DragDropCallback：文件夹中拖出的内容

	public boolean canAcceptDrop(FolderInfo folderInfo, ArrayList appItems) {
		return findVacantCell(getContext()) != null;
	}

	public void onDropOnView(View mergeFolderView, FolderInfo folderInfo, ArrayList appItems) {
	}

	public void onDropToWorkspace(FolderInfo folderInfo, ArrayList appsList) {
		dropFromDrawer(null, appsList);
	}

	public void onDragExit(FolderInfo folderInfo, ArrayList appItems) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (scroller.isFinished()) {
			scrollTo(currentScreen * w, 0);
		}
	}
}
