/*
 * Animator-based counterpart of ReorderAnimationListener. onAnimationStart sets host.isReordering
 * and onAnimationEnd clears it. After pinning the params to the target pixels, it starts an
 * IconShiftAnimator built from the stored spans and the params' cell spans. It then either
 * animates the view again or ends the reorder once host.pendingViews is empty.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.View;

import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ReorderAnimatorListener extends AnimatorListenerAdapter {
	final CellLayout.LayoutParams params;
	final View view;
	final int targetX;
	final int targetY;
	final boolean fromReorder;
	final int spanX;
	final int spanY;
	final LauncherHost host;

	ReorderAnimatorListener(LauncherHost launcherhost, CellLayout.LayoutParams layoutparams,
			View view1, int i, int j, int k, int l, boolean flag) {
		host = launcherhost;
		params = (CellLayout.LayoutParams) layoutparams;
		view = view1;
		targetX = i;
		targetY = j;
		spanX = k;
		spanY = l;
		fromReorder = flag;
	}

	// Called when the animation ends
	@Override
	public void onAnimationEnd(Animator animation) {
		params.isAnimating = false;
		host.isReordering = false;

		view.clearAnimation();

		if (host.workspace.getDragController().isDragging() || !(view.getParent() instanceof CellLayout)) {
			params.x = targetX;
			params.y = targetY;
			view.requestLayout();
		} else {
			int[] xy = new int[] { params.cellX, params.cellY };
			((CellLayout) view.getParent()).placeView(view, xy, (CellLayout) null);
			// Returns early, so neither the shift animation nor the reorder-state update runs when
			// the view is only re-placed.
			return;
		}

		IconShiftAnimator iconShiftAnimator = new IconShiftAnimator(host, view, params.cellX, params.cellY, spanX, spanY, params.cellHSpan, params.cellVSpan); 
		iconShiftAnimator.start();
		if (params.shouldAnimate) {
			host.animateView(view, 150);
		} else {
			// The reorder is finished only for a reorder step and only when no views are pending.
			if (fromReorder && host.pendingViews.size() == 0) {
				host.workspace.onReorderFinished();
			}
			host.workspace.setAllowRevertReorder(true);
		}

		if ((host.workspace.isInEditMode()) && !host.workspace.getDragController().isDragging()) {
			host.workspace.cleanUpReorder();
		}

		if (host.workspace.isInEditMode() && ViewUtils.isHardwareAccelerated(host.workspace) && host.workspace.getDragController().isDragging()) {
			host.workspace.invalidate();
		}

		host.workspace.updateReorderState();
	}

	// Called when the animation starts
	@Override
	public void onAnimationStart(Animator animation) {
		host.isReordering = true;
	}
}
