/*
 * Negative-button handler of the shutdown confirmation dialog. It only dismisses the dialog held
 * in mCommonDialog and leaves the locker switch as it was.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final SmartLockerExActivity activity;

    CancelClickListener(SmartLockerExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.mCommonDialog.dismiss();
    }
}
