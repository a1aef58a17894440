package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.kitset.util.FileUtils;

import java.lang.ref.SoftReference;

/**
 * 缩略图解析任务  
 * 
 */

class ThumbDecodeTask implements Runnable {

    ThumbDecodeTask(ThumbLoadTask nphototask) {
        task = nphototask;
    }

    public void run() {
    	// Stores a fresh soft reference before reading it back, so the next getView can reuse the
    	// bitmap while it stays reachable. A row bound to another item since keeps its image.
    	task.item.setThumbnail(new SoftReference(FileUtils.loadThumbnail(task.adapter.context,task.item.getPath(), 0)));
    	if (task.holder.thumbnail.getTag() == task.item) {
    		task.holder.thumbnail.setImageBitmap((Bitmap) task.item.getThumbnail().get());
    	}
    }

    final ThumbLoadTask task;
}
