package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.kitset.util.FileUtils;

import java.lang.ref.SoftReference;

/**
 * 缩略图解析任务
 * 
 */

class CategoryDecodeTask implements Runnable {

    CategoryDecodeTask(CategoryLoadTask nphototask) {
        task = nphototask;
    }

    public void run() {
        // Replaces the cleared reference, so later getView calls find the bitmap while it is still
        // reachable. A row bound to another item since keeps its image.
        task.item.thumbnail = new SoftReference(FileUtils.loadThumbnail(task.adapter.context,
                task.item.path, 0));
        if (task.holder.thumbnail.getTag() == task.item) {
            task.holder.thumbnail.setImageBitmap((Bitmap) task.item.thumbnail.get());
        }
    }

    final CategoryLoadTask task;
}
