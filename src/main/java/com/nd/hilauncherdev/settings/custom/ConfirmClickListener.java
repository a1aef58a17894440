/*
 * Confirms the color dialog: it copies the picker view's color into the owner, sends the refresh
 * broadcast, saves the color to SettingsPreferences and dismisses the owner's dialog.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.settings.SettingsPreferences;

class ConfirmClickListener implements View.OnClickListener {
    final ColorPickerDialog owner;

    ConfirmClickListener(ColorPickerDialog cpd) {
        owner = cpd;
    }

    @Override
    public void onClick(View v) {
        owner.color = owner.pickerView.getColor();
        Intent intent = new Intent("nd.panda.action.internal.refresh.app.name");
        owner.context.sendBroadcast(intent);
        SettingsPreferences.getInstance2().setFontAppColor(owner.color);
        owner.getDialog().dismiss();
    }
}
