/*
 * Main-thread follow-up to the clean: it disables the menu, refreshes its memory figures, shows
 * the top icon and starts the percent animation on it.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class TopMenuShowAnimationTask implements Runnable {

    final TopMenuCleanTask task;

    TopMenuShowAnimationTask(TopMenuCleanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.clickListener.menu.setEnabled(false);
        task.clickListener.menu.refreshMemory();
        task.clickListener.menu.topIcon.setVisibility(View.VISIBLE);
        task.clickListener.menu.topIcon.startAnimation(task.clickListener.menu.percentAnimation);
    }
}
