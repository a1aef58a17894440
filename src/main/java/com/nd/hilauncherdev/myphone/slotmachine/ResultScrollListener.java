/*
 * Turns the animated fraction into a pixel scroll offset on the result view and redraws it.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.ValueAnimator;

class ResultScrollListener implements ValueAnimator.AnimatorUpdateListener {
    final SlotResultView resultView;

    ResultScrollListener(SlotResultView resultView) {
        super();
        this.resultView = resultView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // For example, fraction 0.25 on a 200-pixel-tall view gives an offset of 50.
        resultView.scrollOffset = value * resultView.getHeight();
        resultView.invalidate();
    }
}
