/*
 * Listens to one item's animator inside the grid's animator set. At start it hides the item and,
 * for the last item, hides all items. At end it posts NineGridDelayedStart unless the run was
 * cancelled, and this is how the first item loops the set.
 */
package com.nd.hilauncherdev.kitset.commonview;

class NineGridItemAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter{
    final NineGridItem item;

    final NineGridLoadingView parentView;

    final NineGridLoadingView view;

    private boolean canceled;

    NineGridItemAnimatorListener(NineGridItem item, NineGridLoadingView view, NineGridLoadingView parentView) {
        this.item = item;
        this.view = view;
        this.parentView = parentView;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationStart(animation);

        // Cleared on each start so that an earlier cancel does not block restarts of later runs.
        canceled = false;

        item.drawable.setAlpha(0);

        if(item.lastItem){
            parentView.resetItems();
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationCancel(animation);

        canceled = true;
    }

    /**
     * Schedules NineGridDelayedStart 10 ms later for every item unless the animation was
     * cancelled; only the first item's run restarts the set.
     */
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);

        // An animator reports end after a cancel as well, so this check is what stops the loop
        // after stopAnimation.
        if (canceled) {
            return;
        }
        item.view.postDelayed(new NineGridDelayedStart(this), 10);
    }
}
