package com.nd.hilauncherdev.launcher;

import android.widget.Toast;

import com.nd.android.pandahome2.R;

/**
 * LauncherTasks的错误回调：任务失败时提示.
 */
class LauncherErrorCallback implements Runnable {

    private final BaseLauncher launcher;

    LauncherErrorCallback(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        Toast.makeText(launcher, R.string.toast_load_app_failed, Toast.LENGTH_SHORT).show();
    }
}
