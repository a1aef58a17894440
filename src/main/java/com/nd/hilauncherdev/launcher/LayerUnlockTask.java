package com.nd.hilauncherdev.launcher;

/**
 * 锁定一段时间后，壁纸层重新跟随切屏.
 */
class LayerUnlockTask implements Runnable {

    private final BaseLauncher launcher;

    LayerUnlockTask(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        launcher.getWorkspaceLayer().setLockSnapToScreen(false);
    }
}
