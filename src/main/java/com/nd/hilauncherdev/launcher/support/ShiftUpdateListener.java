/*
 * Applies each frame of a shift animation to its view, mixing start and target translation and
 * scale by the animated fraction.
 */
package com.nd.hilauncherdev.launcher.support;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class ShiftUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final IconShiftAnimator shift;

   ShiftUpdateListener(IconShiftAnimator shift) {
      this.shift = shift;
   }

   public void onAnimationUpdate(ValueAnimator animation) {
      float progress = ((Float)animation.getAnimatedValue()).floatValue();
      // blend between the start values and the target values
      float x = progress * this.shift.finalDeltaX + (1.0F - progress) * this.shift.initDeltaX;
      float y = progress * this.shift.finalDeltaY + (1.0F - progress) * this.shift.initDeltaY;
      // Scale is mixed the same way, e.g. at 0.5 with start 1 and target 0.96 it is 0.98, and both
      // axes get that one value.
      float scale = progress * this.shift.finalScale + (1.0F - progress) * this.shift.initScale;
      ViewHelper.setTranslationX(this.shift.view, x);
      ViewHelper.setTranslationY(this.shift.view, y);
      ViewHelper.setScaleX(this.shift.view, scale);
      ViewHelper.setScaleY(this.shift.view, scale);
   }
}
