package com.nd.hilauncherdev.launcher;

/**
 * LauncherTasks的重新加载回调：重新载入桌面与应用列表.
 */
class LauncherStateCallback2 implements Runnable {

    private final BaseLauncher launcher;

    LauncherStateCallback2(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        launcher.getModel().loadWorkspace();
    }
}
