/*
 * A single cell of the preview workspace that acts as the drop target for items dragged out of the
 * content view. On drag enter it picks a target cell and sets its background to selected or
 * invalid. When fromWidgetPanel is set, that cell is a fixed position; otherwise the preview
 * workspace finds a vacant one. acceptDrop either refuses when there is no room, or, for itemType
 * 2 and 2017, records drop state in the content view and starts the chooser or shortcut handling
 * itself. For all other items, onDrop passes the drop on to the main view. setLauncherAddMainView
 * must run first, since these handlers use the workspace, content view and main view it stores.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.LauncherResultHandler;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

public class LauncherAddPreviewCell extends LinearLayout implements DropTarget {
	/**
	 * The four styles map one to one onto background drawables in setBackgroundStyle.
	 */
	public static final int STYLE_INVALID = 1;
	public static final int STYLE_SELECT = 2;
	public static final int STYLE_NORMAL = 3;
	public static final int STYLE_SELECT_INVALID = 4;

	public boolean fromWidgetPanel;
	public int spanType;
	public boolean highlighted = false;

	private LauncherAddPreviewWorkspace previewWorkspace;
	private LauncherAddContentView contentView;
	private LauncherAddMainView mainView;
	/**
	 * Posted 100 ms after each drag exit.
	 */
	private Runnable clearHighlightTask = new PreviewCellRunnable(this);
	/**
	 * The target cell chosen on the most recent drag enter. It is null when no room was found.
	 */
	private int[] vacantCell;
	boolean noVacantCell;

	public LauncherAddPreviewCell(Context context) {
		super(context);
	}

	public LauncherAddPreviewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLauncherAddMainView(LauncherAddMainView addMainView) {
		mainView = addMainView;
		// The workspace and content view are fetched once, at this call.
		previewWorkspace = addMainView.getPreviewWorkspace();
		contentView = addMainView.getContentView();

	}

	/**
	 * * 设置背景色: 显示范围的背景色 显示被选中的范围背景色 显示显示放在范围背景色 显示不可用范围背景色
	 * 
	 * @param style
	 */
	public void setBackgroundStyle(int style) {
		// -1 means no match, so any style outside 1 to 4 leaves the current background unchanged.
		int backgroundResId = -1;

		if (style == LauncherAddPreviewCell.STYLE_INVALID) {
			backgroundResId = R.drawable.add_boot_preview_app_bg_invalid;
		}
		if (style == LauncherAddPreviewCell.STYLE_SELECT) {
			backgroundResId = R.drawable.add_boot_preview_app_bg_select;
		}
		if (style == LauncherAddPreviewCell.STYLE_NORMAL) {
			backgroundResId = R.drawable.add_boot_preview_app_bg;
		}
		if (style == LauncherAddPreviewCell.STYLE_SELECT_INVALID) {
			backgroundResId = R.drawable.add_boot_preview_app_bg_select_invalid;
		}

		if (backgroundResId != -1) {
			setBackgroundResource(backgroundResId);
		}
	}

	@Override
	public void onDragEnter(DragSource dragSource, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
		// Resets the per-drag state so that a refusal from an earlier drag does not carry over.
		noVacantCell = false;
		contentView.setDropOnPreviewWorkspace(false);

		if (fromWidgetPanel) {
			if (dragInfo instanceof WidgetInfo) {
				// From the widget panel, widgets go to {0, 0} and everything else goes to the
				// bottom-left cell. With getCountY of 4, that cell is {0, 3}.
				vacantCell = new int[] { 0, 0 };
			} else {
				vacantCell = new int[] { 0,
						CellLayoutConfig.getCountY() - 1 };
			}
		} else {
			vacantCell = previewWorkspace.findVacantCell(this, (ItemInfo) dragInfo);
		}
		noVacantCell = vacantCell == null ? true : false;
		// 拖拽对象移入，显示选中背景
		if (noVacantCell) {
			// 超过可放置区域，显示无效放置
			setBackgroundStyle(LauncherAddPreviewCell.STYLE_SELECT_INVALID);
		} else {
			// 可放置区域，显示选中
			setBackgroundStyle(LauncherAddPreviewCell.STYLE_SELECT);
		}
	}

	@Override
	public void onDragOver(DragSource dragSource, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
	}

	@Override
	public void onDragExit(DragSource dragSource, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
		postDelayed(clearHighlightTask, 100);
	}

	@Override
	public boolean acceptDrop(DragSource dragSource, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {

		// No room means the drop is refused with the screen-full toast.
		if (noVacantCell) {
			ActivityUtils.showToast(getContext(), R.string.screen_select_full);
			return false;
		} else if ((((ItemInfo) dragInfo).itemType == 2)
				|| (((ItemInfo) dragInfo).itemType == 2017)) {
			// For itemType 2 and 2017, this cell handles the item itself. Setting the flag makes
			// onDrop skip mainView.onDragDrop.
			contentView.setDropOnPreviewWorkspace(true);// 拖动到空间，使得空间ScrollableArea中View的点击事件无响应
			previewWorkspace.setSelectedCell(this);
			int[] vacantCellForDrop = new int[2];
			// Stores the drag view's on-screen x and y coordinates, not a cell position.
			dragView.getLocationOnScreen(vacantCellForDrop);
			contentView.setVacantCellForDrop(vacantCellForDrop);
			contentView.setVacantCell(vacantCell);
			// clickView由此保存
			contentView.setClickView(dragView.originalView);
			// itemType 2 opens the app chooser with request code 107. itemType 2017 is cast to
			// AppInfo and handled as if request 7 had returned -1 (Activity.RESULT_OK).
			if (((ItemInfo) dragInfo).itemType == 2) {
				Intent intent = new Intent(getContext(),
						AppChooseDialogActivity.class);
				intent.putExtra(
						"NEED_SHORTCUT91_FLAG", true);
				ActivityUtils.startActivityForResultSafely(LauncherImageUtil.getLauncher(), intent,
						107);
			} else {
				LauncherResultHandler.handleActivityResult(
						7, -1,
						((AppInfo) dragInfo).intent,
						mainView.getLauncher());
			}
			return true;
		}
		// Widgets of type 1008 also mark this cell as selected, then continue through onDrop like
		// other items.
		if (dragInfo instanceof WidgetInfo
				&& ((WidgetInfo) dragInfo).getType() == 1008) {
			previewWorkspace.setSelectedCell(this);
		}
		return true;
	}

	@Override
	public void onDrop(DragSource dragSource, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo) {
		if (noVacantCell) {
			ActivityUtils.showToast(getContext(), R.string.screen_select_full);
		} else if (!contentView.isDropOnPreviewWorkspace()) { // 快捷方式拖动添加
			mainView.onDragDrop(dragView, dragInfo, vacantCell, this);
		}
	}

	@Override
	public int getScope() {
		return 0;
	}

}
