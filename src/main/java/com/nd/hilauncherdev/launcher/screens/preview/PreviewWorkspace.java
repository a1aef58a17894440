package com.nd.hilauncherdev.launcher.screens.preview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerSlidingView;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.List;

/**
 * 编辑状态下的多屏预览：每格是一屏的缩略图与删除按钮，最后一格为“添加屏幕”，长按可拖动换位
 */
public class PreviewWorkspace extends DraggerSlidingView {

	private BaseLauncher launcher;
	private ScreenPreviewController controller;
	private int previewMode;

	public PreviewWorkspace(Context context) {
		super(context);
	}

	public PreviewWorkspace(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
	}

	public void setPreviewEditAdvancedController(ScreenPreviewController controller) {
		this.controller = controller;
	}

	public void setPreviewMode(int previewMode) {
		this.previewMode = previewMode;
	}

	private ScreenViewGroup getScreens() {
		return launcher.getWorkspace();
	}

	/**
	 * 一格：缩略图在上，按钮行在下；按钮的上两级是带 CommonViewHolder 的格子
	 */
	@Override
	public View getItemView(SlidingCallback data, int position) {
		PreviewItemInfo info = (PreviewItemInfo) data.getDataList().get(position);
		PreviewCellView cell = new PreviewCellView(getContext());
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setTag(info);
		if (info.getState() == ScreenPreviewController.TYPE_ADD) {
			TextView add = new TextView(getContext());
			add.setText("+");
			add.setTextSize(32);
			add.setTextColor(Color.WHITE);
			add.setGravity(Gravity.CENTER);
			cell.addView(add, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			return cell;
		}
		PreviewImageView image = new PreviewImageView(getContext());
		image.setWillBeDrawedGroup(getScreens().getScreenGroup(info.getPosition()));
		cell.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		FrameLayout buttons = new FrameLayout(getContext());
		TextView delete = new TextView(getContext());
		delete.setText("×");
		delete.setTextColor(Color.WHITE);
		delete.setGravity(Gravity.CENTER);
		delete.setOnClickListener(new PreviewDeleteClickListener(this));
		buttons.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		cell.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return cell;
	}

	@Override
	public void bindDelegate(SlidingCallback callback, CommonViewHolder holder) {
	}

	public void startDragItem(View view, int x, int y, PreviewItemInfo info) {
		startDrag(view, x, y, info);
	}

	/**
	 * 在最后加一屏
	 */
	public void addScreen() {
		CellLayout added = getScreens().addScreen();
		if (added != null) {
			resetItems();
		}
	}

	/**
	 * 在 position 处插入一屏：新屏加在最后后移到 position
	 */
	public void insertScreen(int position) {
		ScreenViewGroup screens = getScreens();
		CellLayout added = screens.addScreen();
		if (added == null) {
			return;
		}
		screens.removeView(added);
		screens.addView(added, Math.min(position, screens.getChildCount()));
		screens.relayoutScreens();
		resetItems();
	}

	/**
	 * 屏上还有图标时先确认
	 */
	public void requestRemoveScreen(int position) {
		CellLayout layout = getScreens().getCellLayoutAt(position);
		if (layout != null && layout.getChildCount() > 0) {
			ViewFactory.createConfirmDialog(getContext(), getContext().getString(R.string.common_tip),
					getContext().getString(R.string.message_preview_delete_screen),
					new PreviewRemoveDialogListener(this, position), true).show();
		} else {
			removeScreen(position);
		}
	}

	public void removeScreen(int position) {
		int home = getScreens().getDefaultScreen();
		getScreens().removeScreen(position);
		// as in the spring mode: deleting at or before the home screen moves it down one
		if (position <= home) {
			getScreens().setDefaultScreen(Math.max(0, home - 1));
		}
		resetItems();
	}

	/**
	 * 拖动的缩略图放下后，它的屏移到缩略图所在的位置：拖动中缩略图已按新位置编号，拖动开始时的位置在它的holder里
	 */
	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		int from = ((CommonViewHolder) draggedView.getTag(R.id.common_view_holder)).position;
		getScreens().moveScreen(from, Math.min(((PreviewItemInfo) dragInfo).getPosition(), getScreens().getChildCount() - 1));
		resetItems();
	}

	/**
	 * 按当前屏数重建预览项
	 */
	private void resetItems() {
		List list = getList();
		if (list == null || list.isEmpty()) {
			return;
		}
		List items = ((SlidingCallback) list.get(0)).getDataList();
		items.clear();
		int count = getScreens().getChildCount();
		for (int i = 0; i < count; i++) {
			PreviewItemInfo info = new PreviewItemInfo();
			info.setPosition(i);
			info.setState(ScreenPreviewController.TYPE_ITEM);
			items.add(info);
		}
		if (count < ScreenViewGroup.maxScreens) {
			PreviewItemInfo add = new PreviewItemInfo();
			add.setPosition(count);
			add.setState(ScreenPreviewController.TYPE_ADD);
			items.add(add);
		}
		notifyDataChanged();
	}

	/**
	 * 隐藏预览时放掉缩略图
	 */
	public void release() {
		clearViews();
	}
}
