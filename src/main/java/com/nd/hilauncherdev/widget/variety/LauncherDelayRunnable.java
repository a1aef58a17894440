package com.nd.hilauncherdev.widget.variety;

import com.nd.hilauncherdev.launcher.Launcher;

class LauncherDelayRunnable implements Runnable {
    final VarietyTemplatesActivity activity;
    final Launcher launcher;
    final int index;

    LauncherDelayRunnable(VarietyTemplatesActivity activity, Launcher launcher, int index) {
        this.activity = activity;
        this.launcher = launcher;
        this.index = index;
    }

    @Override
    public void run() {
        // Scrolls the preview to the same page twice, with delays of 500L and 1000L.
        this.launcher.getAddMainView().scrollToPage(this.index, 500L);
        this.launcher.getAddMainView().scrollToPage(this.index, 1000L);
    }
}
