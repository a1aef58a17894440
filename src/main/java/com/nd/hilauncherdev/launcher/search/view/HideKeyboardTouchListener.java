/*
 * Touch listener that hides the soft keyboard tied to the owner's search input whenever the
 * attached view is touched.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final SearchLocalAndRemoteView owner;

    HideKeyboardTouchListener(SearchLocalAndRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(owner.searchInput.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the touched view's own handling still
        // runs.
        return false;
    }

}
