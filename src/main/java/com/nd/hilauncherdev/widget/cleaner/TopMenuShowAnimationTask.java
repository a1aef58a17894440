package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class TopMenuShowAnimationTask implements Runnable {

    final TopMenuCleanTask task;

    TopMenuShowAnimationTask(TopMenuCleanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The menu is disabled and usage refreshed before the hint icon starts spinning.
        task.clickListener.menu.setEnabled(false);
        task.clickListener.menu.refreshUsage();
        task.clickListener.menu.hintIcon.setVisibility(View.VISIBLE);
        task.clickListener.menu.hintIcon.startAnimation(task.clickListener.menu.spinAnimation);
    }
}
