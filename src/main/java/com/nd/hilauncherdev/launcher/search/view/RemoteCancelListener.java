/*
 * Cancel-button callback that ends editing in the remote view. It hides the keyboard, drops input
 * focus and puts the current word's text back into the field.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.kitset.commonview.StopCallback;

class RemoteCancelListener implements StopCallback {

    final SearchRemoteView owner;

    RemoteCancelListener(SearchRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onStop() {
        if (owner.inputEditText != null) {
            owner.inputMethodManager.hideSoftInputFromWindow(
                    owner.inputEditText.getWindowToken(), 0);
            // Focus is cleared before the text is reset, so the text watcher leaves the clear
            // button as the focus listener set it.
            owner.inputEditText.clearFocus();
            owner.inputEditText.setText(owner.wordInfo.getWordsText());

        }
    }

}
