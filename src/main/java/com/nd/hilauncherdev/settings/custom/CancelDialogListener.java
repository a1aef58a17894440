/*
 * Dismisses the owner's seek bar dialog on click, leaving selectedValue and the stored setting as
 * they were.
 */
package com.nd.hilauncherdev.settings.custom;

import android.view.View;

/**
 * Dismisses the dialog without saving.
 */
class CancelDialogListener implements View.OnClickListener{
    private final SeekBarValueDialog owner;

    CancelDialogListener(SeekBarValueDialog joint){
        this.owner=joint;
    }

    @Override
    public void onClick(View v) {
        owner.getDialog().dismiss();
    }
}
