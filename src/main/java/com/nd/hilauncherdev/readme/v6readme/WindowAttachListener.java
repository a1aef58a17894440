/*
 * Starts the wizard's show step 500 ms after the observed view is attached. Detaching does
 * nothing.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;

class WindowAttachListener implements View.OnAttachStateChangeListener {
    final ReadMeWizardAvtivity wizardAvtivity;

    WindowAttachListener(ReadMeWizardAvtivity wizard) {
        wizardAvtivity = wizard;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Each attach posts a new WizardShowRunnable, so the view attaching twice queues it twice.
        wizardAvtivity.handler.dealPostDelayed(new WizardShowRunnable(this), 500L);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
