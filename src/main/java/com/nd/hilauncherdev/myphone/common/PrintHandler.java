/*
 * Runs the typewriter steps for a PrintEditText on its Handler thread. Message 1 shows one more
 * character and handles "#" segment breaks. Message 0 tells the end listener that printing is
 * done.
 */
package com.nd.hilauncherdev.myphone.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Timer;

class PrintHandler extends Handler {
    final PrintEditText editText;

    PrintHandler(PrintEditText editText) {
        this.editText = editText;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (editText.printIndex <= editText.text.length()) {
                    // The post-increment shows the current prefix and moves printIndex one step
                    // ahead.
                    String text = editText.text.substring(0, editText.printIndex++);
                    // A prefix ending in "#" with text after it is a segment break, so the "#"
                    // itself is never shown.
                    if (text.endsWith("#") && editText.printIndex - 1 < editText.text.length()) {
                        // For "ab#cd", printIndex 4 deletes "ab#", which leaves "cd" and restarts
                        // counting at 0.
                        editText.text.delete(0, editText.printIndex - 1);
                        editText.printIndex = 0;
                        if (editText.text.indexOf("#") != -1) {
                            // The next segment gets its own period: duration 1000 with "cd#e"
                            // gives 1000 / 2 = 500 ms per step; max(1, ...) keeps the period
                            // positive as scheduleAtFixedRate requires.
                            editText.charsPerStep = Math.max(1, editText.duration / Math.max(1, editText.text.substring(0, editText.text.indexOf("#")).length()));
                        } else {
                            editText.charsPerStep = Math.max(1, editText.duration / editText.text.length());
                        }
                        editText.printTimer.cancel();
                        editText.printTimer = new Timer();
                        // The new Timer waits pauseDuration before the next segment starts.
                        editText.printTimer.scheduleAtFixedRate(new PrintTimerTask(editText), editText.pauseDuration, editText.charsPerStep);
                    } else {
                        // This change passes through PrintEditTextWatcher, which stops the Timer
                        // after the final character.
                        editText.setText(text);
                    }
                }
                break;

            case 0:
                // Without a listener the end message is dropped.
                if (editText.endListener != null) {
                    Log.e("asd", "-- HANDLER_ANIM_END");
                    editText.endListener.onPrintEnd();
                }
                break;
        }
    }
}
