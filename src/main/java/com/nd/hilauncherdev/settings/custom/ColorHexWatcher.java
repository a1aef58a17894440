package com.nd.hilauncherdev.settings.custom;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the picker to the color typed in the hex field (such as #ff00ff00). Text that is not a
 * color yet is left alone.
 */
class ColorHexWatcher implements TextWatcher {
    final ColorPickerDialog owner;

    ColorHexWatcher(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            int color = Color.parseColor(s.toString());
            if (color != owner.pickerView.getColor()) {
                owner.color = color;
                owner.pickerView.setColor(color);
            }
        } catch (IllegalArgumentException e) {
            // not a complete color yet
        }
    }
}
