/*
 * Swaps the remote view's top-bar buttons when the input gains or loses focus. While editing, back
 * and search are hidden and cancel is shown, and the clear button appears only for non-empty text.
 * Losing focus restores back and search and hides cancel and clear.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;
import android.widget.EditText;

/**
 * 输入框的action显示解决方案
 */
class InputFocusListener implements View.OnFocusChangeListener {

    final SearchRemoteView owner;

    InputFocusListener(SearchRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (owner.backButton != null && owner.clearTextButton != null
                    && owner.searchButton != null && owner.cancelButton != null) {
                owner.backButton.setVisibility(View.GONE);
                owner.searchButton.setVisibility(View.GONE);
                owner.cancelButton.setVisibility(View.VISIBLE);
                // The cast relies on this listener being attached to an EditText, as initButtons
                // does.
                if (((EditText) v).getText().toString().length() == 0)
                    owner.clearTextButton.setVisibility(View.GONE);
                else
                    owner.clearTextButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (owner.backButton != null && owner.clearTextButton != null
                    && owner.searchButton != null) {
                owner.backButton.setVisibility(View.VISIBLE);
                owner.searchButton.setVisibility(View.VISIBLE);
                owner.cancelButton.setVisibility(View.GONE);
                owner.clearTextButton.setVisibility(View.GONE);
            }
        }

    }
}
