/*
 * On each repeat of a shift animation, resets its start pose to rest, so later cycles swing
 * between rest and the shifted pose.
 */
package com.nd.hilauncherdev.launcher.support;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ShiftEndListener extends AnimatorListenerAdapter {
   final IconShiftAnimator shift;

   ShiftEndListener(IconShiftAnimator shift) {
      this.shift = shift;
   }

   public void onAnimationRepeat(Animator animation) {
      this.shift.initDeltaX = 0.0F;
      this.shift.initDeltaY = 0.0F;
      this.shift.initScale = 1.0F;
   }
}
