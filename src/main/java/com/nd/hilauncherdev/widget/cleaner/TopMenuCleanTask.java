/*
 * Worker-thread half of a menu click: it runs the memory clean off the main thread, then posts
 * TopMenuShowAnimationTask to the menu's handler.
 */
package com.nd.hilauncherdev.widget.cleaner;

class TopMenuCleanTask implements Runnable {

    final TopMenuClickListener clickListener;

    TopMenuCleanTask(TopMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.menu.memoryCleaner.clean(false);
        clickListener.menu.handler.post(new TopMenuShowAnimationTask(this));
    }
}
