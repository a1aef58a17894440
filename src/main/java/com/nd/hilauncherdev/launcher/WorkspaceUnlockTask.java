package com.nd.hilauncherdev.launcher;

/**
 * 锁定桌面一段时间后解除锁定；refresh立即解除尚在等待的锁定.
 */
class WorkspaceUnlockTask implements Runnable {

    private static WorkspaceUnlockTask pending;

    private final BaseLauncher launcher;

    WorkspaceUnlockTask(BaseLauncher launcher) {
        this.launcher = launcher;
        pending = this;
    }

    public void run() {
        if (pending == this) {
            pending = null;
        }
        launcher.setBusy(false);
    }

    static void refresh() {
        WorkspaceUnlockTask task = pending;
        if (task != null) {
            task.run();
        }
    }
}
