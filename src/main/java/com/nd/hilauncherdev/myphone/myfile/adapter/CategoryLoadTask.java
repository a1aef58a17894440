/*
 * Runs as the background half of a thumbnail reload and only posts a CategoryDecodeTask to the
 * adapter's handler, so the decode and the ImageView update both run on that handler's thread.
 */
package com.nd.hilauncherdev.myphone.myfile.adapter;

/**
 * 缩略图读取任务
 * 
 */

class CategoryLoadTask implements Runnable {
    CategoryLoadTask(CategoryPhotoAdapter adapter, CategoryItem item, CategoryViewHolder viewHolder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = viewHolder;
    }

    public void run() {
        adapter.handler.post(new CategoryDecodeTask(this));
    }

    final CategoryPhotoAdapter adapter;
    final CategoryItem item;
    final CategoryViewHolder holder;
}
