/*
 * Swaps the install and open buttons when the check state changes: checked shows install and
 * unchecked shows open. adView follows the install button only while awaitingTap is set.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.framework.view.commonview.CheckedChangeListener;

class WizardVisibilityListener implements CheckedChangeListener {

    final ReadMeWizardAvtivity activity;

    WizardVisibilityListener(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean selected) {
        // INVISIBLE keeps each button's space in the layout. When awaitingTap is false, adView
        // keeps whatever visibility it had.
        if (selected) {
            activity.installButton.setVisibility(View.VISIBLE);
            activity.openButton.setVisibility(View.INVISIBLE);
            if (activity.awaitingTap) {
                activity.adView.setVisibility(ImageView.VISIBLE);
            }
        } else {
            activity.installButton.setVisibility(View.INVISIBLE);
            activity.openButton.setVisibility(View.VISIBLE);
            if (activity.awaitingTap) {
                activity.adView.setVisibility(ImageView.INVISIBLE);
            }
        }
    }
}
