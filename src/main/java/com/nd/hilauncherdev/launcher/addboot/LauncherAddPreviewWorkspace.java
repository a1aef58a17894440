package com.nd.hilauncherdev.launcher.addboot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.OnSnapToScreenListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加界面上方的屏幕预览条，每页三格，每格对应桌面的一屏(spanType 为屏号)，最后一格为待新建的一屏(fromWidgetPanel)。
 * 选中的格子(cell)是添加的目标屏。
 */
public class LauncherAddPreviewWorkspace extends CommonSlidingView implements OnCommonSlidingViewClickListener,
		OnSnapToScreenListener {

	private static final int CELLS_PER_PAGE = 3;

	LauncherAddMainView mainView;
	/**
	 * 当前选中的预览格
	 */
	LauncherAddPreviewCell cell;
	/**
	 * 为 true 时，下一次生成预览格时选中桌面当前屏对应的格子
	 */
	boolean scrollRequested;

	private boolean locked;
	private LayoutInflater inflater;
	private List cells = new ArrayList();

	public LauncherAddPreviewWorkspace(Context context) {
		super(context);
	}

	public LauncherAddPreviewWorkspace(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LauncherAddPreviewWorkspace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setLauncherAddMainView(LauncherAddMainView mainView) {
		this.mainView = mainView;
	}

	@Override
	public View getItemView(SlidingCallback data, int position) {
		Workspace workspace = mainView.getLauncher().getWorkspace2();
		LauncherAddPreviewCell previewCell = (LauncherAddPreviewCell) inflater.inflate(R.layout.launcher_addboot_ws_cell, null);
		previewCell.spanType = position;
		previewCell.fromWidgetPanel = position >= workspace.getChildCount();
		previewCell.setLauncherAddMainView(mainView);
		previewCell.setBackgroundStyle(LauncherAddPreviewCell.STYLE_NORMAL);
		mainView.getLauncher().getDragController().addDropTarget(previewCell);
		cells.add(previewCell);
		if (scrollRequested && position == workspace.getCurrentScreen()) {
			scrollRequested = false;
			setSelectedCell(previewCell);
		} else if (cell != null && cell.spanType == position) {
			setSelectedCell(previewCell);
		}
		post(new PreviewCellImageRefreshRunnable(this, previewCell));
		return previewCell;
	}

	@Override
	public void onItemClick(View v, int positionInData, int positionInScreen, int screen, SlidingCallback data) {
		if (!locked && v instanceof LauncherAddPreviewCell) {
			setSelectedCell((LauncherAddPreviewCell) v);
		}
	}

	@Override
	public void onPageSnapped(List list, int fromScreen, int toScreen) {
		int pages = getPageCount();
		mainView.updateArrows(new boolean[] { toScreen > 0, toScreen < pages - 1 });
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (locked) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public LauncherAddPreviewCell getPreviewCell() {
		return cell;
	}

	public LauncherAddPreviewCell getCellAt(int index) {
		for (int i = 0; i < cells.size(); i++) {
			LauncherAddPreviewCell c = (LauncherAddPreviewCell) cells.get(i);
			if (c.spanType == index) {
				return c;
			}
		}
		return null;
	}

	public void setSelectedCell(LauncherAddPreviewCell selected) {
		if (cell != null && cell != selected) {
			cell.highlighted = false;
			cell.setBackgroundStyle(LauncherAddPreviewCell.STYLE_NORMAL);
		}
		cell = selected;
		if (cell != null) {
			cell.highlighted = true;
			cell.setBackgroundStyle(LauncherAddPreviewCell.STYLE_SELECT);
		}
	}

	public void setTargetCell(LauncherAddPreviewCell target) {
		setSelectedCell(target);
	}

	public void selectPage(int page) {
		setCurrentScreen(page);
		LauncherAddPreviewCell current = getCellAt(mainView.getLauncher().getWorkspace2().getCurrentScreen());
		if (current != null) {
			scrollRequested = false;
			setSelectedCell(current);
		}
	}

	/**
	 * 桌面第 previewCell.spanType 屏上能放下 item 的空位，新建屏的格子总是从 0,0 放起
	 */
	public int[] findVacantCell(LauncherAddPreviewCell previewCell, ItemInfo item) {
		if (previewCell.fromWidgetPanel) {
			return new int[] { 0, 0 };
		}
		CellLayout layout = mainView.getLauncher().getWorkspace2().getCellLayout(previewCell.spanType);
		if (layout == null) {
			return null;
		}
		int spanX = item == null ? 1 : Math.max(1, item.spanX);
		int spanY = item == null ? 1 : Math.max(1, item.spanY);
		return layout.findVacantCell(spanX, spanY, null, true);
	}

	/**
	 * 在预览的第 page 页查找空位，先查选中的格子；找到时把该格设为选中
	 */
	public int[] findVacantCell(int page, ItemInfo item) {
		return findVacantCell(page * CELLS_PER_PAGE, (page + 1) * CELLS_PER_PAGE, item);
	}

	/**
	 * 在所有屏中查找空位
	 */
	public int[] findVacantCell(ItemInfo item) {
		return findVacantCell(0, cells.size(), item);
	}

	private int[] findVacantCell(int from, int to, ItemInfo item) {
		if (cell != null && !cell.fromWidgetPanel && cell.spanType >= from && cell.spanType < to) {
			int[] vacant = findVacantCell(cell, item);
			if (vacant != null) {
				return vacant;
			}
		}
		for (int i = from; i < to; i++) {
			LauncherAddPreviewCell c = getCellAt(i);
			if (c == null || c.fromWidgetPanel || c == cell) {
				continue;
			}
			int[] vacant = findVacantCell(c, item);
			if (vacant != null) {
				setSelectedCell(c);
				return vacant;
			}
		}
		return null;
	}

	/**
	 * 拖动开始前(info 非空)标出放不下的屏；info 为空时恢复。
	 * 屏数变化时补齐待新建的一屏。
	 */
	public void updatePreviewItem(ItemInfo info, boolean scrollToDefaultPage) {
		Workspace workspace = mainView.getLauncher().getWorkspace2();
		List data = getList();
		if (data != null && !data.isEmpty()) {
			List items = ((CommonSlider) data.get(0)).getItems();
			if (items.size() < workspace.getChildCount() + 1) {
				while (items.size() < workspace.getChildCount() + 1) {
					items.add(new PlaceholderItem());
				}
				clearPreviews();
				notifyDataChanged();
			}
		}
		for (int i = 0; i < cells.size(); i++) {
			LauncherAddPreviewCell c = (LauncherAddPreviewCell) cells.get(i);
			c.fromWidgetPanel = c.spanType >= workspace.getChildCount();
			c.noVacantCell = info != null && findVacantCell(c, info) == null;
			if (c.noVacantCell) {
				c.setBackgroundStyle(LauncherAddPreviewCell.STYLE_INVALID);
			} else if (c == cell) {
				c.setBackgroundStyle(LauncherAddPreviewCell.STYLE_SELECT);
			} else {
				c.setBackgroundStyle(LauncherAddPreviewCell.STYLE_NORMAL);
			}
			post(new PreviewCellImageRefreshRunnable(this, c));
		}
		if (scrollToDefaultPage && cell != null) {
			snapToScreen(cell.spanType / CELLS_PER_PAGE);
		}
	}

	void refreshCellDelayed(int screen, long delay) {
		for (int i = 0; i < cells.size(); i++) {
			LauncherAddPreviewCell c = (LauncherAddPreviewCell) cells.get(i);
			if (c.spanType == screen) {
				postDelayed(new PreviewCellImageRefreshRunnable(this, c), delay);
			}
		}
	}

	/**
	 * 目标为待新建的一屏时，先在桌面上加一屏
	 */
	public void prepareDrop() {
		if (cell != null && cell.fromWidgetPanel) {
			mainView.getLauncher().getWorkspace2().addScreen();
			post(new PreviewWorkspaceRunnable(this, null));
		}
	}

	/**
	 * 延时刷新选中格的预览图并滑到它所在的页
	 */
	public void scrollPreviewTo(long delay) {
		if (cell != null) {
			postDelayed(new PreviewImageRefreshRunnable(this), delay);
			scrollPreviewToPage(cell.spanType / CELLS_PER_PAGE, delay);
		}
	}

	public void scrollPreviewToPage(final int page, long delay) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				snapToScreen(page);
			}
		}, delay);
	}

	/**
	 * 移除所有预览格及其拖放注册
	 */
	public void clearPreviews() {
		for (int i = 0; i < cells.size(); i++) {
			mainView.getLauncher().getDragController().removeDropTarget((LauncherAddPreviewCell) cells.get(i));
		}
		cells.clear();
		clearViews();
	}
}
