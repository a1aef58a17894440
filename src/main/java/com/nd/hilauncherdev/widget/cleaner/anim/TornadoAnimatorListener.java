package com.nd.hilauncherdev.widget.cleaner.anim;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Links the main run to the spin thread and decides whether the cooldown follows.
 */
class TornadoAnimatorListener extends AnimatorListenerAdapter {
    final AnimationDoneCallback callback;
    final ClearMasterTornado tornado;
    private boolean cancelled;

    TornadoAnimatorListener(ClearMasterTornado tornado, AnimationDoneCallback callback) {
        this.tornado = tornado;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.cancelled = false;
        // A thread runs only once, so the spin thread of an earlier run is stopped and a new one
        // starts along with the main run.
        if (this.tornado.spinAnimator != null && !this.tornado.spinAnimator.running) {
            this.tornado.spinAnimator.requestStop();
        }
        this.tornado.spinAnimator = new TornadoAnimThread(this.tornado);
        this.tornado.spinAnimator.start();
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With showBigAnim set, the cooldown runs next and the callback waits for it. Otherwise
        // the run finishes here. A cancelled run has already finished.
        if (this.cancelled) {
            super.onAnimationEnd(animation);
            return;
        }
        if (this.tornado.showBigAnim) {
            this.tornado.startCooldown(this.callback);
        } else {
            this.tornado.finish(this.callback);
        }
        super.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancelling the main run also cancels a running cooldown. Then finish resets busy and
        // fires the callback.
        this.cancelled = true;
        if (!(this.tornado.secondaryAnimator == null || !this.tornado.secondaryAnimator.isRunning() || this.tornado.secondaryAnimator == null)) {
            this.tornado.secondaryAnimator.cancel();
        }
        this.tornado.finish(this.callback);
        super.onAnimationCancel(animation);
    }
}
