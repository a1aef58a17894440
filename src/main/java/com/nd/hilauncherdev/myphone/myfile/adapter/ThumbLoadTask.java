/*
 * Runs as the background half of a file thumbnail reload and only posts a ThumbDecodeTask to the
 * adapter's handler, so decoding and setting the image happen on that thread.
 */
package com.nd.hilauncherdev.myphone.myfile.adapter;

import com.nd.hilauncherdev.myphone.myfile.FileItem;

/**
 * 缩略图读取任务  
 * 
 */

class ThumbLoadTask implements Runnable {
    ThumbLoadTask(MyFileAdapter adapter, FileItem item, ViewHolder viewHolder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = viewHolder;
    }

    public void run() {
    	adapter.handler.post(new ThumbDecodeTask(this));
    }

    final MyFileAdapter adapter;
    final FileItem item;
    final ViewHolder holder;
}
