/*
 * Keeps the owner's selectedValue and valueText in step with its seek bar. Each change sets the
 * value to minValue plus progress and shows it, adding the default label in brackets when it
 * equals the mask_row_default_value dimension.
 */
package com.nd.hilauncherdev.settings.custom;

import android.widget.SeekBar;

/**
 * Custom listener
 * <p/>
 * Set the current value listener
 */
class ValueSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final SeekBarValueDialog owner;

    ValueSeekBarListener(SeekBarValueDialog joint) {
        this.owner = joint;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.selectedValue = owner.minValue + progress;
        // The int is compared with the float from getDimension, which is in pixels after unit
        // conversion, so 16 matches only a dimension that resolves to exactly 16.0.
        boolean unableToDetermine = (owner.selectedValue == owner.getContext().getResources().getDimension(R.dimen.mask_row_default_value));
        if (unableToDetermine) {
            owner.valueText.setText(owner.selectedValue
                    + "("
                    + owner.getContext().getResources()
                    .getString(R.string.default_value)
                    + ")");
        } else {
            owner.valueText.setText("" + owner.selectedValue);
        }
    }
}
