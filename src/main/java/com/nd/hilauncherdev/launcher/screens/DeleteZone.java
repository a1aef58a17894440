package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.view.BaseDeleteZoneTextView;

/**
 * 拖动时屏幕上方的删除条，含删除区与卸载区
 */
public class DeleteZone extends LinearLayout {

	private BaseLauncher launcher;

	public DeleteZone(Context context) {
		super(context);
	}

	public DeleteZone(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View uninstall = findViewById(R.id.delete_zone_view_menu);
		if (uninstall instanceof BaseDeleteZoneTextView) {
			((BaseDeleteZoneTextView) uninstall).zoneType = BaseDeleteZoneTextView.ZONE_UNINSTALL;
		}
	}

	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
	}

	/**
	 * 把其中的删除区登记为拖放目标
	 */
	public void setDragController(DragController dragController) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof BaseDeleteZoneTextView) {
				dragController.addDropTarget((BaseDeleteZoneTextView) child);
			}
		}
	}

	/**
	 * 恢复各区的初始状态: shown, with no zone selected
	 */
	public void reset() {
		setVisibility(View.VISIBLE);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(false);
		}
	}

	/**
	 * 内置项（打开抽屉等）不能删除
	 */
	public boolean isBuiltInItem(ItemInfo info) {
		return info instanceof AppInfo && ((AppInfo) info).intent != null
				&& "com.nd.android.launcher91.OPEN_DRAWER".equals(((AppInfo) info).intent.getAction());
	}
}
