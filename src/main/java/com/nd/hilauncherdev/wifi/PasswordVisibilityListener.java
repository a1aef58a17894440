/*
 * Switches the WifiInfoDialogActivity password field between masked and readable text each time
 * the attached toggle changes state, writing straight into that activity's passwordInput field.
 */
package com.nd.hilauncherdev.wifi;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * Check if the checkbox is checked, change password input visibility.
 *
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final WifiInfoDialogActivity activity;

    PasswordVisibilityListener(WifiInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The variation is OR-ed with TYPE_CLASS_TEXT because Android reads variations only
        // together with an input class; checked gives visible characters, unchecked masks them.
        activity.passwordInput.setInputType((isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD)
                | InputType.TYPE_CLASS_TEXT);
    }

}
