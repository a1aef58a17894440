package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

/**
 * 桌面底部的 Dock 栏<br>
 * 由若干页 DockbarCellLayout 横向排开，每页一行图标；图标按 cellX 排序，长按开始拖动，
 * 拖进来的图标放到最近的空位，拖到图标上时让出位置
 */
public abstract class BaseMagicDockbar extends ViewGroup implements DropTarget, DragSource, View.OnLongClickListener {

	/** 每页最多图标数 */
	public static int maxCellCount = 5;
	/** 以下由配置设置：每页格数、页数、默认页、列数与样式 */
	public static int dockbarCellCounts = 5;
	public static int dockbarMaxScreens = 1;
	public static int dockbarDefaultMainScreen = 0;
	public static int dockbarColumns = 5;
	public static int dockbarMode = 0;
	public static int dockbarStyle = 0;
	/** 上次拖动经过的位置，-1 为没有 */
	public static int lastDragIndex = -1;

	/** 拖动状态：0 没有拖动，1 拖进 Dock 栏 */
	public int dragState = 0;
	/** 拖动经过的位置 */
	public int dragIndex = -1;
	/** 图标移位动画进行中 */
	public boolean animating = false;
	/** 拖动移位时的临时格宽，0 为不用 */
	public int cellWidthOverride = 0;
	public int currentPage = 0;
	/** 当前页序号与格数 */
	protected int cellLayoutIndex = 0;
	protected int cellCount = maxCellCount;
	/** 最近一次长按的图标 */
	protected View clickedView;
	protected BaseLauncher launcher;
	protected DragController dragController;
	/** 有拖动经过 Dock 栏时为编辑中 */
	public final DockbarState state = new DockbarState();

	private boolean showAppTitle = true;
	private boolean ready = false;
	private final Scroller scroller;

	/**
	 * Dock 栏的编辑状态
	 */
	public static class DockbarState {
		private boolean editing = false;

		public boolean isEditing() {
			return editing;
		}

		void setEditing(boolean editing) {
			this.editing = editing;
		}
	}

	public BaseMagicDockbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		for (int i = 0; i < Math.max(dockbarMaxScreens, 1); i++) {
			DockbarCellLayout page = new DockbarCellLayout(context);
			// 放进 Dock 栏的图标长按时由 Dock 栏开始拖动
			page.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
				@Override
				public void onChildViewAdded(View parent, View child) {
					child.setOnLongClickListener(BaseMagicDockbar.this);
				}

				@Override
				public void onChildViewRemoved(View parent, View child) {
				}
			});
			addView(page);
		}
		currentPage = cellLayoutIndex = Math.min(dockbarDefaultMainScreen, getChildCount() - 1);
	}

	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
	}

	public void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	public boolean isReady() {
		return ready;
	}

	public boolean isShowAppTitle() {
		return showAppTitle;
	}

	public void setShowAppTitle(boolean show) {
		showAppTitle = show;
		refresh();
	}

	public void setCellHeight(int height) {
		DockbarInitializer.setHeight(height);
		requestLayout();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	// ---------------------------------------------------------------- 子项

	private DockbarCellLayout getPage(int page) {
		View child = getChildAt(page);
		return child instanceof DockbarCellLayout ? (DockbarCellLayout) child : null;
	}

	/**
	 * 当前页第 cellX 格的图标
	 */
	public View getCellViewAt(int cellX) {
		return getViewAt(cellX, currentPage);
	}

	public View getViewAt(int cellX) {
		return getViewAt(cellX, currentPage);
	}

	/**
	 * 第 page 页第 cellX 格的图标，没有时返回 null
	 */
	public View getViewAt(int cellX, int page) {
		DockbarCellLayout layout = getPage(page);
		if (layout == null) {
			return null;
		}
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (((DockbarCellLayout.LayoutParams) child.getLayoutParams()).cellX == cellX) {
				return child;
			}
		}
		return null;
	}

	/**
	 * @param byIndex true 时按子视图序号取，否则按格子取
	 */
	public View getCellView(int index, boolean byIndex) {
		DockbarCellLayout layout = getPage(currentPage);
		if (layout == null) {
			return null;
		}
		if (byIndex) {
			return index >= 0 && index < layout.getChildCount() ? layout.getChildAt(index) : null;
		}
		return getCellViewAt(index);
	}

	/** 图标显示的格子位置：序号即格子 */
	public int getCellXAt(int cellX) {
		return cellX;
	}

	/** 第 cellX 格左边的像素位置 */
	public int cellToPixel(int cellX) {
		return DockbarInitializer.cellToPixel(cellX, 0)[0];
	}

	public int getLayoutWidth(DockbarCellLayout layout) {
		return layout.getWidth() - DockbarInitializer.getLeftPadding() - DockbarInitializer.getRightPadding();
	}

	/**
	 * 移除图标并把后面的图标前移
	 */
	public void removeItemView(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent == null) {
			return;
		}
		parent.removeView(view);
		relayout(currentPage);
	}

	public void removeDockItem(View view) {
		removeItemView(view);
		if (view.getTag() instanceof ItemInfo) {
			BaseLauncherModel.deleteItem(getContext(), (ItemInfo) view.getTag());
		}
	}

	/**
	 * 第 page 页的图标按顺序紧排
	 */
	public void relayout(int page) {
		DockbarCellLayout layout = getPage(page);
		if (layout == null) {
			return;
		}
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			((DockbarCellLayout.LayoutParams) child.getLayoutParams()).cellX = i;
			if (child.getTag() instanceof ItemInfo) {
				ItemInfo info = (ItemInfo) child.getTag();
				if (info.cellX != i) {
					info.cellX = i;
					BaseLauncherModel.updateItem(getContext(), info);
				}
			}
		}
		layout.requestLayout();
	}

	/**
	 * 图标标题等显示设置改变后刷新
	 */
	public void refresh() {
		for (int i = 0; i < getChildCount(); i++) {
			View page = getChildAt(i);
			page.requestLayout();
			page.invalidate();
		}
	}

	/** 显示快捷工具栏时每页少一格 */
	public void addToolbar(boolean animate) {
		cellCount = Math.max(1, maxCellCount - 1);
		refresh();
	}

	public void removeToolbar(boolean animate) {
		cellCount = maxCellCount;
		refresh();
	}

	// ---------------------------------------------------------------- 翻页

	public void snapToPage(int page) {
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		currentPage = cellLayoutIndex = page;
		scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 300);
		invalidate();
	}

	public void snapToScreen(int screen) {
		snapToPage(screen);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (scroller.isFinished()) {
			scrollTo(currentPage * width, 0);
		}
		ready = true;
	}

	// ---------------------------------------------------------------- 拖放

	/** 子类可以限制能从 Dock 栏拖出的项 */
	protected boolean acceptsDragSource(DragSource source, Object info) {
		return info instanceof ItemInfo && !acceptsDropObject(info);
	}

	/** 子类决定能否拖进 Dock 栏 */
	public boolean canAcceptDrag(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		DockbarCellLayout layout = getPage(cellLayoutIndex);
		return dragInfo instanceof ItemInfo && layout != null
				&& (layout.getChildCount() < cellCount || source == this || canAcceptSource(source));
	}

	/** Dock 栏满时仍可接受的来源 */
	public boolean canAcceptSource(DragSource source) {
		return false;
	}

	/** 不从 Dock 栏拖出的特殊项 */
	public boolean acceptsDropObject(Object object) {
		return false;
	}

	public void refreshThemeBackground() {
	}

	public boolean shouldShowAdvancedFeature() {
		return false;
	}

	/** 从 Dock 栏拖到桌面时的落点，null 为没有 */
	public int[] getDropPosition() {
		return null;
	}

	/** 统计 Dock 栏操作 */
	public void trackDockAction(int differ) {
	}

	protected void openFolderFromIcon(FolderIconTextView fiv) {
	}

	protected void transferFolderPassword(FolderInfo targetFolderInfo, long sourceFolderId) {
	}

	@Override
	public boolean onLongClick(View v) {
		if (!(v.getTag() instanceof ItemInfo) || !acceptsDragSource(this, v.getTag()) || dragController == null) {
			return false;
		}
		clickedView = v;
		dragController.startDrag(null, v, this);
		return true;
	}

	private int indexAt(int x) {
		int count = Math.max(cellCount, 1);
		int width = cellWidthOverride > 0 ? cellWidthOverride : Math.max(getWidth() / count, 1);
		return Math.max(0, Math.min((x - getScrollX() + currentPage * getWidth()) / width, count - 1));
	}

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		return canAcceptDrag(source, x, y, xOffset, yOffset, dragView, dragInfo);
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		dragState = 1;
		state.setEditing(true);
	}

	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		dragIndex = indexAt(x);
		lastDragIndex = dragIndex;
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		dragState = 0;
		dragIndex = -1;
		state.setEditing(false);
	}

	/**
	 * 放到拖动经过的位置，后面的图标后移
	 */
	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		DockbarCellLayout layout = getPage(cellLayoutIndex);
		View view = dragView == null ? null : dragView.getSourceView();
		state.setEditing(false);
		dragState = 0;
		if (layout == null || view == null) {
			return;
		}
		View target = null;
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child != view && x >= child.getLeft() && x < child.getRight()) {
				target = child;
			}
		}
		// 放到文件夹图标上时进文件夹，同桌面：抽屉的程序放进副本，其它的图标离开原处
		if (target instanceof FolderIconTextView && ((FolderIconTextView) target).acceptDrop(dragInfo)) {
			AppInfo item = (AppInfo) dragInfo;
			if (item.container == -1) {
				item = item.copyApp();
			} else if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			((FolderIconTextView) target).addItem(item);
			LauncherModel.saveFolderItems(getContext(), ((FolderIconTextView) target).getFolderInfo());
			relayout(cellLayoutIndex);
			openFolderFromIcon((FolderIconTextView) target);
			dragIndex = -1;
			return;
		}
		int index = Math.min(indexAt(x), layout.getChildCount());
		ItemInfo info = (ItemInfo) dragInfo;
		// 从抽屉拖来的是新项，同桌面：副本存成新行，视图同载入时建，文件夹的程序随之存入，密码转给新文件夹
		if (info.container == -1) {
			info = info.copy();
			info.screen = cellLayoutIndex;
			info.cellX = index;
			BaseLauncherModel.saveItemContainer(getContext(), info, -101);
			if (info instanceof FolderInfo) {
				for (int i = 0; i < ((FolderInfo) info).items.size(); i++) {
					AppInfo app = (AppInfo) ((FolderInfo) info).items.get(i);
					app.container = info.itemId;
					app.screen = i;
					BaseLauncherModel.insertItem(getContext(), app, false);
				}
				transferFolderPassword((FolderInfo) info, ((ItemInfo) dragInfo).itemId);
			}
			view = launcher.getWorkspace().createViewForItem(info);
		}
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		layout.addView(view, Math.min(index, layout.getChildCount()), new DockbarCellLayout.LayoutParams(index));
		view.setVisibility(VISIBLE);
		info.container = -101;
		info.screen = cellLayoutIndex;
		relayout(cellLayoutIndex);
		BaseLauncherModel.updateItem(getContext(), info);
		trackDockAction(source == this ? 0 : 2);
		dragIndex = -1;
	}

	@Override
	public int getScope() {
		return 0;
	}

	@Override
	public void onDropCompleted(View target, boolean success) {
		if (success && target != this) {
			relayout(cellLayoutIndex);
		} else if (clickedView != null) {
			clickedView.setVisibility(VISIBLE);
		}
		clickedView = null;
	}
}
