/*
 * Posted 10 ms after an item's animation ends, it restarts the grid's animator set. It acts only
 * for the first item, so the whole set restarts once per cycle.
 */
package com.nd.hilauncherdev.kitset.commonview;

class NineGridDelayedStart implements Runnable {
    private final NineGridItemAnimatorListener nineGridItemAnimatorListener;

    NineGridDelayedStart(NineGridItemAnimatorListener nineGridItemAnimatorListener) {
        this.nineGridItemAnimatorListener = nineGridItemAnimatorListener;
    }

    @Override
    public void run() {
        if(nineGridItemAnimatorListener.item.firstItem){

            nineGridItemAnimatorListener.parentView.startAnimation();
        }
    }
}
