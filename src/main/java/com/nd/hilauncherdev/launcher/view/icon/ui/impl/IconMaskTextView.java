package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nd.hilauncherdev.framework.DragAnimationCallback;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * 桌面上的图标<br>
 * 拖动的图标停在它上面准备合并成文件夹时，图标变淡且不画文字
 */
public class IconMaskTextView extends LauncherIconView implements DragAnimationCallback {

	/** 能否与拖入的图标合并成文件夹 */
	protected boolean folderAvailable = true;
	/** 合并文件夹动画：进入 */
	protected boolean entering = false;
	/** 合并文件夹动画：退出 */
	protected boolean exiting = false;

	public IconMaskTextView(Context context) {
		super(context);
	}

	public IconMaskTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IconMaskTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setFolderAvailable(boolean available) {
		folderAvailable = available;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		data.paint.setAlpha(entering ? 55 : 255);
		config.setText(!entering);
		super.onDraw(canvas);
	}

	@Override
	public void onEnterAni(DragView dragView) {
		if (getVisibility() == VISIBLE && folderAvailable) {
			entering = true;
			exiting = false;
			dragView.setAnimState(1);
			invalidate();
		}
	}

	@Override
	public void onExitAni(DragView dragView) {
		if (getVisibility() == VISIBLE && folderAvailable) {
			entering = false;
			exiting = true;
			if (dragView != null) {
				dragView.setAnimState(0);
			}
			invalidate();
		}
	}

	@Override
	public void onDropAni(DragView dragView) {
		entering = false;
		exiting = false;
		invalidate();
	}

	@Override
	public boolean isOnMergeFolderAni() {
		return entering || exiting;
	}
}
