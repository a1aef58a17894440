/*
 * Carries out a queued drag move, but only if the owner is still on the page where the move was
 * queued. While it runs it sets the owner's isRunningAction. The left and right sides shift the
 * drop index and rearrange; the centre side turns merge mode on and calls onMergeStarted.
 */
package com.nd.hilauncherdev.framework.view.draggersliding;

import android.view.View;

/**
 * 执行延迟移动任务
 */
class PendingMoveTask implements Runnable {
	final DraggerSlidingView owner;
	private View view;
	private int position;
	private int page;

	PendingMoveTask(DraggerSlidingView parent, View target, int side, int curPage) {
		owner = parent;
		view = target;
		position = side;
		page = curPage;
	}

	@Override
	public void run() {
		if (page == owner.getCurrentPage()) {
			owner.isRunningAction = true;
			switch (position) {
			case DraggerSlidingView.POSITION_LEFT:
				owner.moveDropIndexLeft();
				break;
			case DraggerSlidingView.POSITION_CENTER:
				owner.isMerging = true;
				owner.onMergeStarted(owner.draggedView, view, owner.dragView);
				break;
			case DraggerSlidingView.POSITION_RIGHT:
				owner.moveDropIndexRight();
				break;
			default:
				break;
			}
			owner.isRunningAction = false;
		}
	}
}
