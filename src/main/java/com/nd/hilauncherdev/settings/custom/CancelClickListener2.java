package com.nd.hilauncherdev.settings.custom;

import android.view.View;

/**
 * Cancel button: closes the color picker without storing.
 */
class CancelClickListener2 implements View.OnClickListener {
    final ColorPickerDialog owner;

    CancelClickListener2(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getDialog().dismiss();
    }
}
