package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.framework.effect.finger.FingerEffectManager;
import com.nd.hilauncherdev.launcher.support.DragLayerStuff;
import com.nd.hilauncherdev.launcher.touch.DragController;

/**
 * 桌面最外层：把触摸与按键先交给拖动控制器，拖动中由它处理；开启手指特效时把触摸也交给特效
 */
public class DragLayer extends FrameLayout {

	private DragController dragController;
	private DragLayerStuff dragLayerStuff;
	private FingerEffectManager fingerEffect;
	/** 正在被拖动的原视图 */
	private View dragingView;

	public DragLayer(Context context) {
		super(context);
	}

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(DragController controller) {
		dragController = controller;
	}

	public void setDragLayerStuff(DragLayerStuff stuff) {
		dragLayerStuff = stuff;
	}

	public void registerFingerEffect(FingerEffectManager manager) {
		fingerEffect = manager;
	}

	public void unregisterFingerEffect(FingerEffectManager manager) {
		if (fingerEffect == manager) {
			fingerEffect = null;
		}
	}

	public void setDragingView(View view) {
		dragingView = view;
	}

	/**
	 * 放下拖动的视图，结束拖动
	 */
	public void reset() {
		if (dragingView != null && dragingView.getVisibility() != VISIBLE) {
			dragingView.setVisibility(VISIBLE);
		}
		dragingView = null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return dragController != null && dragController.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (fingerEffect != null) {
			fingerEffect.onTouch(this, ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragController != null && dragController.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return dragController != null && dragController.onTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed && dragLayerStuff != null) {
			dragLayerStuff.onDragLayerLayout();
		}
	}
}
