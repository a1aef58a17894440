/*
 * Condition check given to the launcher reload after an app restore; check always passes, and the
 * stored task is never read here.
 */
package com.nd.hilauncherdev.export;

import com.nd.hilauncherdev.launcher.config.ConditionCheck;

class ExportRestoreCallback implements ConditionCheck {

    final ExportRestoreTask task;

    ExportRestoreCallback(ExportRestoreTask task) {
        this.task = task;
    }

    @Override
    public boolean check() {
        return true;
    }

}
