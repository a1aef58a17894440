/*
 * Worker-thread task from SoftUpdateService.onStart. When the last check is over three days old,
 * it fetches version info and stops the service.
 */
package com.nd.hilauncherdev.upgrade;

/**
 * Check for update task.
 */
class SoftUpdateCheckTask implements Runnable {
    final SoftUpdateService service;

    SoftUpdateCheckTask(SoftUpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.isUpdateDue()) {
            service.checkForUpdate();
            service.stopSelf();
        }
    }
}
