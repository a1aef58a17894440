package com.nd.hilauncherdev.launcher;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

/**
 * Moves the drag view onto the folder icon it is dropped into, shrinking it to the given scale.
 * (iconX, iconY) is where the icon sits inside the drag view.
 */
public class FolderDropAnimation extends Animation {
	private final FolderIconTextView targetView;
	private final int iconX;
	private final int iconY;
	private final float scale;
	private final DragView dragView;
	final SlidingDragController dragController;
	private float dx;
	private float dy;

	public FolderDropAnimation(FolderIconTextView targetView, int iconX, int iconY, float scale, DragView dragView,
			SlidingDragController dragController, Interpolator interpolator) {
		this.targetView = targetView;
		this.iconX = iconX;
		this.iconY = iconY;
		this.scale = scale;
		this.dragView = dragView;
		this.dragController = dragController;
		if (interpolator != null) {
			setInterpolator(interpolator);
		}
		setFillAfter(true);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		int[] target = new int[2];
		int[] from = new int[2];
		targetView.getLocationOnScreen(target);
		dragView.getLocationOnScreen(from);
		dx = target[0] - from[0] - iconX * scale;
		dy = target[1] - from[1] - iconY * scale;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float s = 1f + (scale - 1f) * interpolatedTime;
		t.getMatrix().setScale(s, s);
		t.getMatrix().postTranslate(dx * interpolatedTime, dy * interpolatedTime);
	}

	public FolderIconTextView getTargetView() {
		return targetView;
	}

	public DragView getDragView() {
		return dragView;
	}
}
