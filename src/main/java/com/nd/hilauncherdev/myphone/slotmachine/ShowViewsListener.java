/*
 * Makes both machine buttons VISIBLE as soon as the animation starts, so whatever the animation
 * does to them is seen from its first frame. The end, repeat and cancel callbacks do nothing.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * 显示其他按钮
 */
class ShowViewsListener implements Animator.AnimatorListener {
    final SlotMachineView machine;

    ShowViewsListener(SlotMachineView machineView) {
        machine = machineView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        machine.rightButton.setVisibility(View.VISIBLE);
        machine.leftButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
