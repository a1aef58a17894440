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
        // The value is cast to Float, so the animator must produce floats. leftButton gets three
        // ViewHelper calls and rightButton gets one.
        Float fraction = (Float) animation.getAnimatedValue();
        ViewHelper.a(machine.rightButton, fraction);
        ViewHelper.a(machine.leftButton, fraction);
        ViewHelper.g(machine.leftButton, fraction);
        ViewHelper.h(machine.leftButton, fraction);
    }
}
