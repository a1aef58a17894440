/*
 * Handler callback that clears the pager's needsRefresh flag on message 0 and returns false, so
 * the Handler's own handleMessage still runs.
 */
package com.nd.hilauncherdev.folder.v8;

import android.os.Handler;
import android.os.Message;

/**
 * 接收到需要刷新的ACTION_MOVE消息 100ms恢复便于下次重刷
 */
class ResetFlagCallback implements Handler.Callback {
    final FolderV8ItemPagerView itemPagerView;

    ResetFlagCallback(FolderV8ItemPagerView share) {
        this.itemPagerView = share;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {        //reset
            itemPagerView.needsRefresh = false;
        }
        return false;
    }
}
