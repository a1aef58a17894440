/*
 * EditText that shows a set of lines either at once or through a typing animation. With animation,
 * printLines joins the lines with "#" into one buffer, shows its first character and attaches a
 * PrintEditTextWatcher. The rest of the animation belongs to that watcher and to the PrintHandler
 * in printHandler, which is fed by PrintTimerTask.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Timer;

public class PrintEditText extends EditText {

    private static final int MSG_RESET = 0;
    private static final int MSG_PRINT_NEXT = 1;

    Timer printTimer;
    int duration = 2000;
    int charsPerStep = 80;
    int pauseDuration = 1000;
    int printIndex;
    StringBuilder text;
    PrintEndListener endListener;

    public PrintEditText(Context context) {
        super(context);
    }

    public PrintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPrintEndListener(PrintEndListener listener) {
        this.endListener = listener;
    }

    /**
     * Without animation only the first line is shown. For example, duration 2000 with a
     * 40-character first line gives charsPerStep 50, and an empty first line gives 2000.
     */
    public void printLines(String[] lines, boolean needAnimation) {
        if (lines == null || lines.length <= 0) {
            return;
        }
        if (!needAnimation) {
            setText(lines[0]);
        } else {
            text = new StringBuilder();
            printIndex = 1;
            charsPerStep = Math.max(1, duration / Math.max(1, lines[0].length()));
            for (int i = 0; i < lines.length; i++) {
                text.append(lines[i]);
                if (i != lines.length - 1) {
                    text.append("#");
                }
            }
            this.addTextChangedListener(new PrintEditTextWatcher(this));
            this.setText(text.substring(0, printIndex));
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    Handler printHandler = new PrintHandler(this);

}
