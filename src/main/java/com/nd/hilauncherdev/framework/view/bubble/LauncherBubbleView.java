package com.nd.hilauncherdev.framework.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 桌面气泡: 在所绑定的view上方弹出一段文字, 到了显示时长后自动隐藏
 */
public class LauncherBubbleView extends TextView {

	BubbleItem bubbleItem;

	private PopupWindow popup;

	private BubbleHideTask hideTask;

	public LauncherBubbleView(Context context) {
		super(context);
	}

	public LauncherBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBubbleItem(BubbleItem item) {
		bubbleItem = item;
		setText(item.getTitle());
	}

	/**
	 * 应用气泡样式: 气泡的背景图
	 */
	public void applyStyle(int style) {
		if (style != 0) {
			setBackgroundResource(style);
		}
	}

	/**
	 * 在所绑定的view上方显示, 显示时长大于0时到时自动隐藏
	 */
	public void show() {
		View anchor = bubbleItem.getView();
		if (anchor == null || anchor.getWindowToken() == null) {
			return;
		}
		popup = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		popup.showAsDropDown(anchor, 0, -anchor.getHeight() - getMeasuredHeight());
		if (bubbleItem.getShowTime() > 0) {
			hideTask = new BubbleHideTask(this);
			postDelayed(hideTask, bubbleItem.getShowTime());
		}
	}

	public boolean isShowing() {
		return popup != null && popup.isShowing();
	}

	/**
	 * 隐藏前取消还未执行的自动隐藏
	 */
	public void prepareDismiss() {
		if (hideTask != null) {
			removeCallbacks(hideTask);
			hideTask = null;
		}
	}

	/**
	 * 隐藏并释放弹出窗口
	 */
	public void release() {
		prepareDismiss();
		if (popup != null) {
			popup.dismiss();
			popup = null;
		}
	}
}
