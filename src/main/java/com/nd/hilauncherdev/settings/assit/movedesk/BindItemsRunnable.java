/*
 * Binds the loaded preview data to the scaled cell views, then sends message 1 through the given
 * handler; any exception is logged and no message is sent.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class BindItemsRunnable implements Runnable {
    final MoveDeskItemPreActivity activity;

    final Handler handler;

    BindItemsRunnable(MoveDeskItemPreActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
        	//绑定缩小的主屏
            activity.resourceHolder.onDataLoaded(activity.previewData, activity.cellLayouts);

            // scaleCells and cellLayouts are paired by index, so cellLayouts needs at least as
            // many entries as scaleCells. postInvalidate lets the redraw be requested from
            // whatever thread runs this.
            for (int i = 0; i < activity.scaleCells.size(); i++) {
            	MoveDeskItemPreScaleCellView cellView = (MoveDeskItemPreScaleCellView) activity.scaleCells.get(i);
                cellView.setPreview((MoveDeskItemPreCellLayout) this.activity.cellLayouts.get(i));
                //请求重绘
                cellView.postInvalidate();
            }
            Message message = this.handler.obtainMessage(1);
            this.handler.sendMessage(message);
        } catch (Exception e) {
            Log.e("com.nd.hilauncherdev", "move desk item bind item failed!", e);
        }
    }
}
