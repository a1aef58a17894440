/*
 * Toggles the shimmer animation on a repeating timer. First posted 5 s after onCreate, it starts
 * the animation and then reposts itself every 12.5 s, so the animation stops at 17.5 s and
 * restarts at 30 s.
 */
package com.dalneno.android.launcher91.chargelocker;

class ShimmerRunnable implements Runnable {

    final SmartLockerExActivity activity;

    ShimmerRunnable(SmartLockerExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the activity is finishing, the runnable is not reposted, which ends the cycle.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.shimmerContent != null
                && activity.shimmerContent.isAnimationStarted()) {
            activity.shimmerContent.stopShimmerAnimation();
        } else {
            activity.shimmerContent.startShimmerAnimation();
        }
        activity.handler.postDelayed(this, 12500);
    }
}
