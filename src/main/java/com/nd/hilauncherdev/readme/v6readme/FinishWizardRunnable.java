/*
 * Finishes the wizard activity when run from a handler or a view.
 */
package com.nd.hilauncherdev.readme.v6readme;

class FinishWizardRunnable implements Runnable {
    final ReadMeWizardAvtivity wizard;

    FinishWizardRunnable(ReadMeWizardAvtivity wizard) {
        this.wizard = wizard;
    }

    @Override
    public void run() {
        wizard.finish();
    }
}
