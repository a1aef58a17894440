package com.nd.hilauncherdev.settings.custom;

import android.view.View;

/**
 * Reset button: closes the color picker without storing.
 */
class DismissClickListener implements View.OnClickListener {
    final ColorPickerDialog owner;

    DismissClickListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getDialog().dismiss();
    }
}
