/*
 * Finishes an animated move of a view into a new grid cell. While the animation runs it flags the
 * host as animating. At the end it commits the target cell to the layout params, lays out the view
 * again, queues a save of the new position and notifies the workspace.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.View;

import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nineoldandroids.animation.Animator;

class CellMoveListener implements Animator.AnimatorListener {
   final CellLayout.LayoutParams layoutParams;
   final int cellX;
   final int cellY;
   final View view;
   final boolean clearPending;
   final LauncherHost host;

   CellMoveListener(LauncherHost host, CellLayout.LayoutParams layoutParams, int cellX, int cellY, View view, boolean clearPending) {
      this.host = host;
      this.layoutParams = layoutParams;
      this.cellX = cellX;
      this.cellY = cellY;
      this.view = view;
      this.clearPending = clearPending;
   }

   public void onAnimationStart(Animator animation) {
      this.host.animating = true;
   }

   public void onAnimationRepeat(Animator animation) {
   }

   public void onAnimationEnd(Animator animation) {
      this.layoutParams.animating = false;
      this.host.animating = false;
      this.layoutParams.cellX = this.cellX;
      this.layoutParams.cellY = this.cellY;
      // The save task reads cellX and cellY from this listener, and it reads the screen index when
      // it runs, not when it is queued.
      SaveTagRunnable saveTask = new SaveTagRunnable(this);
      this.view.requestLayout();
      ThreadUtil2.post(saveTask);
      if(!this.layoutParams.wasDropped && this.clearPending) {
         this.host.workspace.clearPendingAnimation();
      }

      // In edit mode, an invalid cell region triggers a full relayout. A valid region on a
      // laid-out workspace only needs a redraw.
      if(this.host.workspace.isInEditMode() && !this.host.workspace.getCellRegion().isValidRegion()) {
         this.host.workspace.requestRelayout();
      }

      if(this.host.workspace.isInEditMode() && ViewUtils.isLaidOut(this.host.workspace) && this.host.workspace.getCellRegion().isValidRegion()) {
         this.host.workspace.invalidate();
      }

      this.host.workspace.onCellMoveDone();
   }

   public void onAnimationCancel(Animator animation) {
   }
}
