/*
 * Click handler that closes UserAgreementActivity by finishing it; the clicked view is ignored.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;

class UserAgreementCloseListener implements View.OnClickListener {

    final UserAgreementActivity activity;

    UserAgreementCloseListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
