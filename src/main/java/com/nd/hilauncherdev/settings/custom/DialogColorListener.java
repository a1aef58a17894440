/*
 * Keeps the color dialog in step with the picker by storing each changed color in the owner's
 * color field and writing it as hex into its text field.
 */
package com.nd.hilauncherdev.settings.custom;

import com.nd.hilauncherdev.kitset.util.StringUtils;

class DialogColorListener implements OnColorChangedListener {
    final ColorPickerDialog owner;

    DialogColorListener(ColorPickerDialog cpd) {
        owner = cpd;
    }

    @Override
    public void onColorChanged(int color) {
        owner.color = color;
        owner.hexEdit.setText(StringUtils.colorToHexString(owner.color));
    }
}
