/*
 * Tracks the result view's scroll animation. scrolled is true while it runs; on end the inactive
 * layouts become the active ones, the active image and title are replaced, and scrolled and
 * adShown are cleared.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;

class ResultAnimListener implements Animator.AnimatorListener {

    final SlotResultView resultView;

    ResultAnimListener(SlotResultView thisView) {
        super();
        resultView = thisView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        resultView.scrolled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        resultView.activeLayout = resultView.inactiveLayout;

        // The image and title come from the activeAdImage and activeText fields.
        resultView.activeImage = resultView.activeAdImage;

        resultView.activeAdLayout = resultView.inactiveAdLayout;

        resultView.activeTitle = resultView.activeText;

        resultView.scrolled = false;

        if (resultView.adShown) {
            resultView.adShown = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
