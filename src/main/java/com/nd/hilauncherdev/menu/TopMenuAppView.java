/*
 * Recent-app cell that draws itself shrunk to 90% while pressed. ACTION_DOWN sets pressed and
 * requests a redraw, and onDraw applies the scale once and clears the flag. The redraws requested
 * on ACTION_UP and ACTION_CANCEL then draw the cell at full size.
 */
package com.nd.hilauncherdev.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;

public class TopMenuAppView extends AppMaskTextView {

    float pressScale = 0.90f;

    boolean pressed = false;

    public TopMenuAppView(Context context) {
        super(context);
    }

    public TopMenuAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopMenuAppView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                // Returning true on ACTION_DOWN claims the gesture, so later events reach this
                // view, including the ACTION_UP that AppTouchListener launches on.
                return true;
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pressed) {
            canvas.scale(pressScale, pressScale, getWidth() / 2, getWidth() / 2);
            // pressed is cleared while drawing, so any redraw before release, not only the one on
            // ACTION_UP, already draws at full size.
            pressed = false;
        }
        super.onDraw(canvas);
    }
}
