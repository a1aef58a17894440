/*
 * Key listener for the remote view's input field. Pressing Enter drops the field's focus and
 * reports the owner's current word to its hot-word listener.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * 触发搜索界面的事件为Enter按下时
 */
class EnterKeyListener implements View.OnKeyListener {

    final SearchRemoteView owner;

    EnterKeyListener(SearchRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 若是enter键触发动作
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && owner.inputEditText != null
                    && owner.inputEditText.getText() != null) {
                owner.inputEditText.clearFocus();
                owner.remoteViewListener.onWordSelected(owner.wordInfo);
            }
            return true;
        }
        return false;

    }
}
