/*
 * Click handler that empties the remote view's input field; while the field has focus, the text
 * watcher then hides the clear button.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {

    final SearchRemoteView owner;

    ClearInputClickListener(SearchRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.inputEditText.setText("");
    }

}
