package com.nd.hilauncherdev.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The underline follows the width of the edited name.
 */
class RenameTextWatcher implements TextWatcher {

    final AppRenameActivity activity;

    RenameTextWatcher(AppRenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateUnderlineWidth();
    }
}
