/*
 * Runnable that invalidates a ClearMasterResult when run, so the result is redrawn.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

class InvalidateResultRunnable implements Runnable {
    final ClearMasterResult result;

    InvalidateResultRunnable(ClearMasterResult result) {
        this.result = result;
    }

    @Override
    public void run() {
        this.result.invalidate();
    }
}
