/*
 * Sets the owner's seek bar progress to the mask_row_default_value dimension minus minValue, for
 * example 16 − 10 = 6. The bar's listener then updates the shown value.
 */
package com.nd.hilauncherdev.settings.custom;

import android.view.View;

/**
 * Moves the seek bar back to the default value.
 */
class ResetProgressClickListener implements View.OnClickListener {
    private final SeekBarValueDialog owner;

    ResetProgressClickListener(SeekBarValueDialog joint){
        this.owner=joint;
    }

    @Override
    public void onClick(View v) {
        owner.seekBar.setProgress((int) owner.getContext().getResources().getDimension(R.dimen.mask_row_default_value) - owner.minValue);
    }
}
