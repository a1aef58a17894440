/*
 * Finishes the wizard activity when run, for example when posted with a delay.
 */
package com.nd.hilauncherdev.readme.v6readme;

class FinishWizardDelayedRunnable implements Runnable {
    final ReadMeWizardAvtivity wizard;

    FinishWizardDelayedRunnable(ReadMeWizardAvtivity wizard) {
        this.wizard = wizard;
    }

    @Override
    public void run() {
        wizard.finish();
    }
}
