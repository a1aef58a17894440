package com.nd.hilauncherdev.widget.baidu;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clicks the hot words like links, and shows a hot word as selected while it is pressed.
 */
class HotWordsMovementMethod extends LinkMovementMethod {

    final WidgetHotView hotView;

    HotWordsMovementMethod(WidgetHotView hotView) {
        this.hotView = hotView;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            HotWordSpan[] pressed = buffer.getSpans(offset, offset, HotWordSpan.class);
            if (pressed.length != 0) {
                pressed[0].setSelected(true);
                widget.invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (HotWordSpan span : buffer.getSpans(0, buffer.length(), HotWordSpan.class)) {
                span.setSelected(false);
            }
            widget.invalidate();
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
