/*
 * Brings the main pager back when the search view hides itself. onFlingDown and showCleanAd make
 * the pager invisible while search is shown, and only this hide event undoes that.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.view.View;

import com.dalneno.android.launcher91.chargelocker.search.SmartLockSearchView;

class SearchVisibilityListener implements SmartLockSearchView.VisibilityListener {
    final SmartLockerExActivity activity;

    SearchVisibilityListener(SmartLockerExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            activity.mMainPager.setVisibility(View.VISIBLE);
        }
    }
}
