package com.nd.hilauncherdev.app.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The hint on resetting the default app is shown while the choice is to be remembered.
 */
class RememberChoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final AppResolverSelectActivity activity;

    RememberChoiceCheckedListener(AppResolverSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.descriptionView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
