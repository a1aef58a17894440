/*
 * Nudges an icon a short way against the direction of its coming move and rocks it back and forth
 * until it is told to settle. The constructor turns the from and to cells into pixel positions,
 * derives a shift offset and a slight shrink, and centres the pivot. animate() then runs an
 * endless reversing 0-to-1 animation: ShiftUpdateListener applies each frame, and ShiftEndListener
 * resets the start pose on each repeat. The host's animators map is keyed by view, and starting a
 * new instance for a view cancels the one already stored for it.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconModeHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class IconShiftAnimator {
   float finalDeltaX;
   float finalDeltaY;
   float initDeltaX;
   float initDeltaY;
   float finalScale;
   float initScale;
   View view;
   int[] coords = new int[2];
   Animator animator;
   final LauncherHost host;

   public IconShiftAnimator(LauncherHost host, View view, int fromX, int fromY, int toX, int toY, int spanX, int spanY) {
      this.host = host;
      this.coords = CellLayoutConfig.computeCoords(fromX, fromY, spanX, spanY);
      float fromPixelX = (float)this.coords[0];
      float fromPixelY = (float)this.coords[1];
      this.coords = CellLayoutConfig.computeCoords(toX, toY, spanX, spanY);
      float toPixelX = (float)this.coords[0];
      float toPixelY = (float)this.coords[1];
      float dx = toPixelX - fromPixelX;
      float dy = toPixelY - fromPixelY;
      this.finalDeltaX = 0.0F;
      this.finalDeltaY = 0.0F;
      // Equal from and to positions leave both deltas at 0, so animate() will either settle the
      // view or do nothing.
      if(dx != 0.0F || dy != 0.0F) {
         // The shift length is 12% of the icon size, for example 7.2 px for a 60 px icon, and it
         // is stored on the host.
         host.shiftDistance = 0.12F * IconModeHelper.getIconSize(LauncherConstants.getApplicationContext());
         if(dy == 0.0F) {
            // The sign is opposite to the move: moving right (dx > 0) gives finalDeltaX = -7.2.
            this.finalDeltaX = - host.shiftDistance * Math.signum(dx);
         } else if(dx == 0.0F) {
            this.finalDeltaY = - host.shiftDistance * Math.signum(dy);
         } else {
            // shift away from the target along the direction of the move
            double angle = Math.atan(dy / dx);
            // Splits the shift by the angle of the move and truncates it to whole pixels. With dx
            // = dy the angle is 45 degrees, so a 7.2 shift gives about 5.09 per axis, which
            // becomes -5 and -5.
            this.finalDeltaX = (float)((int)(-Math.signum(dx) * Math.abs(Math.cos(angle) * host.shiftDistance)));
            this.finalDeltaY = (float)((int)(-Math.signum(dy) * Math.abs(Math.sin(angle) * host.shiftDistance)));
         }
      }

      this.initDeltaX = ViewHelper.getTranslationX(view);
      this.initDeltaY = ViewHelper.getTranslationY(view);
      // Shrinks the view by a fixed 4 px of its width, e.g. 1 - 4/100 = 0.96 for a 100 px wide
      // view.
      this.finalScale = 1.0F - 4.0F / view.getWidth();
      this.initScale = ViewHelper.getScaleX(view);
      ViewHelper.setPivotY(view, view.getMeasuredHeight() * 0.5F);
      ViewHelper.setPivotX(view, view.getMeasuredWidth() * 0.5F);
      this.view = view;
   }

   final void completeAnimation() {
      if(this.animator != null) {
         this.animator.cancel();
      }

      AnimatorSet set = new AnimatorSet();
      this.animator = set;
      set.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.view, "scaleX", new float[]{1.0F}), ObjectAnimator.ofFloat(this.view, "scaleY", new float[]{1.0F}), ObjectAnimator.ofFloat(this.view, "translationX", new float[]{0.0F}), ObjectAnimator.ofFloat(this.view, "translationY", new float[]{0.0F})});
      set.setDuration(150L);
      DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5F);
      set.setInterpolator(interpolator);
      set.start();
   }

   private void cancel() {
      if(this.animator != null) {
         this.animator.cancel();
      }

   }

   void animate() {
      if(this.host.animators.containsKey(this.view)) {
         ((IconShiftAnimator)this.host.animators.get(this.view)).cancel();
         this.host.animators.remove(this.view);
         // When a replaced animation has no shift of its own, the view is sent back to rest rather
         // than left part-way through a shift.
         if(this.finalDeltaX == 0.0F && this.finalDeltaY == 0.0F) {
            this.completeAnimation();
            return;
         }
      }

      if(this.finalDeltaX != 0.0F || this.finalDeltaY != 0.0F) {
         ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
         this.animator = valueAnimator;
         valueAnimator.setRepeatMode(2);
         valueAnimator.setRepeatCount(-1);
         valueAnimator.setDuration(300L);
         // A random delay of 0 to 59 ms keeps neighbouring icons from rocking in step.
         valueAnimator.setStartDelay((long)((int)(60.0D * Math.random())));
         valueAnimator.addUpdateListener(new ShiftUpdateListener(this));
         valueAnimator.addListener(new ShiftEndListener(this));
         this.host.animators.put(this.view, this);
         valueAnimator.start();
      }

   }
}
