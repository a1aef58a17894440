/*
 * Holds a TextView and a string so that setting the text can be passed around as a Runnable and
 * executed later.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.widget.TextView;

class SetTextRunnable implements Runnable {

    final ClearMasterTornado tornado;
    final TextView textView;
    final String text;

    SetTextRunnable(ClearMasterTornado tornado, TextView textView, String text) {
        this.tornado = tornado;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void run() {
        // The text is fixed when the runnable is built, not when it runs.
        textView.setText(text);
    }

}
