/*
 * Drives a typewriter-style reveal on a PrintEditText through its shared fields. The first text
 * change starts a fixed-rate Timer with charsPerStep as its period. Once every character has been
 * printed, the Timer is stopped and an end message is posted to printHandler after pauseDuration.
 */
package com.nd.hilauncherdev.myphone.common;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

class PrintEditTextWatcher implements TextWatcher {
    final PrintEditText editText;

    PrintEditTextWatcher(PrintEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The null check starts only one Timer, even though every text change, including the
        // printing's own updates, comes through here.
        if (editText.printTimer == null) {
            editText.printTimer = new Timer();
            // No initial delay; charsPerStep is the period in milliseconds.
            editText.printTimer.scheduleAtFixedRate(new PrintTimerTask(editText), 0, editText.charsPerStep);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // printIndex becomes length + 1 only after the last full string is shown; for "abc" that
        // happens when printIndex reaches 4.
        if (editText.printTimer != null && editText.printIndex > editText.text.length()) {
            // timer停止
            editText.printTimer.cancel();
            // Cleared so that a later text change can start a fresh Timer.
            editText.printTimer = null;

            Message message = new Message();
            // Message 0 is the end signal, which PrintHandler passes to endListener.
            message.what = 0;
            editText.printHandler.sendMessageDelayed(message, editText.pauseDuration);
        }
    }
}
