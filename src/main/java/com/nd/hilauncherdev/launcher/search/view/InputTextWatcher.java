/*
 * Keeps the remote view's clear button in step with the input text. After each edit made while the
 * field has focus, the button is hidden for empty text and shown otherwise.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索View的输入框输入监听事件
 */
class InputTextWatcher implements TextWatcher {

    final SearchRemoteView owner;

    InputTextWatcher(SearchRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The focus check leaves the button alone when text is set while the field is unfocused,
        // for example when cancel restores the word after clearing focus.
        if (owner.inputEditText != null && owner.inputEditText.hasFocus()) {
            if (editable.toString().length() == 0)
                owner.clearTextButton.setVisibility(View.GONE);
            else
                owner.clearTextButton.setVisibility(View.VISIBLE);
        }
    }
}
