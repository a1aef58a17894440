/*
 * While a finger moves over an item, sets the pager's needsRefresh flag and restarts a 100 ms
 * timer for message 0 on its messageHandler.
 */
package com.nd.hilauncherdev.folder.v8;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {

    final FolderV8ItemPagerView itemPagerView;

    ItemTouchListener(FolderV8ItemPagerView share) {
        this.itemPagerView = share;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            itemPagerView.needsRefresh = true;
            // Removing the pending message first keeps the flag set until 100 ms after the last
            // move, not the first.
            itemPagerView.messageHandler.removeMessages(0);
            itemPagerView.messageHandler.sendEmptyMessageDelayed(0, 100);
        }
        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        return false;
    }
}
