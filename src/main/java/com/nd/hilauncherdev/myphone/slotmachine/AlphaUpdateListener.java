/*
 * Applies each animated value as alpha to both machine buttons, and as scale to the left button
 * only.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlotMachineView machine;

    AlphaUpdateListener(SlotMachineView machineView) {
        machine = machineView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values. For example, 0.5 leaves both buttons half
        // transparent and the left button at half size.
        Float fraction = (Float) animation.getAnimatedValue();
        ViewHelper.setAlpha(machine.rightButton, fraction);
        ViewHelper.setAlpha(machine.leftButton, fraction);
        ViewHelper.setScaleX(machine.leftButton, fraction);
        ViewHelper.setScaleY(machine.leftButton, fraction);
    }
}
