/*
 * Runnable that hides a bubble by reading the anchor view from the bubble's item and asking the
 * shared BubbleManager to dismiss whatever is bound to that view.
 */
package com.nd.hilauncherdev.framework.view.bubble;

import android.view.View;

/**
 * 隐藏气泡
 */
class BubbleHideTask implements Runnable{

    final LauncherBubbleView bubbleView;
    
    BubbleHideTask(LauncherBubbleView bubbleView) {
        this.bubbleView = bubbleView;
    }
    
    @Override
    public void run() {
        View anchor = bubbleView.bubbleItem.getView();
        BubbleManager.getInstance().dismissBubble(anchor);
    }
    
};
