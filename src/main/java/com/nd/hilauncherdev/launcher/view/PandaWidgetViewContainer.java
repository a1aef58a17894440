package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;

/**
 * 插件小部件的外壳：包住插件的视图，处理长按；可交互的小部件按住时桌面不切屏
 */
public class PandaWidgetViewContainer extends FrameLayout {

	/** 本次按下已触发长按 */
	boolean longPressTriggered = false;

	private final View widget;
	private String widgetPackageName;
	private boolean interactionTouch = false;
	private ScreenViewGroup hiViewGroup;
	private LongPressChecker longPressChecker;
	private float downX, downY;
	private final int touchSlop;

	public PandaWidgetViewContainer(Context context, View widget) {
		super(context);
		this.widget = widget;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		addView(widget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getWidget() {
		return widget;
	}

	public void setWidgetPackage(String packageName) {
		widgetPackageName = packageName;
	}

	public String getWidgetPackageName() {
		return widgetPackageName;
	}

	/**
	 * @param interactionTouch 小部件自己处理触摸
	 */
	public void setInteractionTouch(boolean interactionTouch) {
		this.interactionTouch = interactionTouch;
	}

	public void setHiViewGroup(ScreenViewGroup viewGroup) {
		hiViewGroup = viewGroup;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				longPressTriggered = false;
				downX = ev.getX();
				downY = ev.getY();
				postCheckForLongClick();
				if (interactionTouch && hiViewGroup != null) {
					hiViewGroup.requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				cancelLongPressIfMoved(ev);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				cancelLongPress();
				break;
			default:
				break;
		}
		// 已长按时吞掉后续事件，不再交给小部件
		return longPressTriggered || !interactionTouch && ev.getAction() != MotionEvent.ACTION_DOWN;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				cancelLongPressIfMoved(ev);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				cancelLongPress();
				break;
			default:
				break;
		}
		super.onTouchEvent(ev);
		return true;
	}

	private void cancelLongPressIfMoved(MotionEvent ev) {
		if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
			cancelLongPress();
		}
	}

	private void postCheckForLongClick() {
		if (longPressChecker == null) {
			longPressChecker = new LongPressChecker(this);
		}
		longPressChecker.recordAttachCount();
		postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
	}

	/** 供同包的 LongPressChecker 判断是否重新 attach 过 */
	@Override
	protected int getWindowAttachCount() {
		return super.getWindowAttachCount();
	}

	@Override
	public void cancelLongPress() {
		super.cancelLongPress();
		if (longPressChecker != null) {
			removeCallbacks(longPressChecker);
		}
	}
}
