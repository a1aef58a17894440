/*
 * Confirm-button callback that ends input focus and hands the owner's current word to its hot-word
 * listener, the same action the Enter key triggers.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.kitset.commonview.StopCallback;

/**
 * 远程页面确认回调
 *
 */
class RemoteConfirmListener implements StopCallback {

    final SearchRemoteView owner;

    RemoteConfirmListener(SearchRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onStop() {
        if (owner.inputEditText != null) {
            owner.inputEditText.clearFocus();
            owner.remoteViewListener.onWordSelected(owner.wordInfo);
        }
    }

}
