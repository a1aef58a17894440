/*
 * Ends one step of a view-animation reorder. While a drag is running, or when the view is not in a
 * CellLayout, the params are pinned to the target pixels, pending animations are restarted
 * together and the workspace's reorder state is updated. Otherwise the view is placed back into
 * its cell. It shares host.isReordering and host.viewAnimations with the other reorder code.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

import java.util.Iterator;
import java.util.Map;

class ReorderAnimationListener implements Animation.AnimationListener {
	final CellLayout.LayoutParams params;
	final View view;
	final int targetX;
	final int targetY;
	final AnimationSet animationSet;
	final boolean fromReorder;
	final LauncherHost host;

	ReorderAnimationListener(LauncherHost launcherhost, CellLayout.LayoutParams layoutparams, View view1,
                             int i, int j, AnimationSet animationset, boolean flag) {
		host = launcherhost;
		params = (CellLayout.LayoutParams) layoutparams;
		view = view1;
		targetX = i;
		targetY = j;
		animationSet = animationset;
		fromReorder = flag;
	}

	public void onAnimationEnd(Animation animation) {
		
		// Cleared before any branch runs, so the reorder counts as stopped even when the view is
		// only re-placed.
		params.isAnimating = false;
		host.isReordering = false;
		
		view.clearAnimation();
		
		if (host.workspace.getDragController().isDragging() || !(view.getParent() instanceof CellLayout)) {
			params.x = targetX;
			params.y = targetY;
			view.requestLayout();
			
			if (params.shouldAnimate) {
				view.startAnimation(animationSet);
				// Registered once per view so that it joins the shared restart below.
				if (!host.viewAnimations.containsKey(view)) {
					host.viewAnimations.put(view, animationSet);
				}
				// Every tracked animation gets the same start time, so they run in step.
				Iterator iterator = host.viewAnimations.entrySet().iterator();
				do {
					if (!iterator.hasNext()) {
						break;
					}
					Map.Entry entry = (Map.Entry) iterator.next();
					((Animation)entry.getValue()).setStartTime(AnimationUtils.currentAnimationTimeMillis());
				} while (true);
			} else {
				// The reorder counts as finished only for a reorder step and only when no view
				// animation is still tracked.
				if (fromReorder && host.viewAnimations.size() == 0) {
					host.workspace.onReorderFinished();
				}
				host.workspace.setAllowRevertReorder(true);
			}

			if ((host.workspace.isInEditMode()) && !host.workspace.getDragController().isDragging()) {
				host.workspace.cleanUpReorder();
			}
			
			if (host.workspace.isInEditMode() && ViewUtils.isHardwareAccelerated(host.workspace)
					&& host.workspace.getDragController().isDragging()) {
				host.workspace.invalidate();
			}
			
			host.workspace.updateReorderState();
			
		} else {
			// With no drag running and the view inside a CellLayout, it is re-placed at its cell
			// coordinates and the reorder bookkeeping is skipped.
			int[] cp = { params.cellX, params.cellY };
			((CellLayout) view.getParent()).placeView(view, cp, (CellLayout) null);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
