/*
 * Plain view that paints another view, the drag view, onto its own canvas after its normal
 * drawing. The shortcut menu uses it to show a copy of the touched anchor on its layer. With no
 * drag view, as after the attribute constructor, it draws only itself.
 */
package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class HighlightedView extends View {
    private View dragingView;

    public HighlightedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightedView(Context context, View dragingView) {
        super(context);
        this.dragingView = dragingView;
    }

    public void setDragingView(View dragingView) {
        this.dragingView = dragingView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dragingView != null) {
            // The other view draws with this view's canvas, so the copy reflects that view's
            // current state at this view's origin.
            dragingView.draw(canvas);
        }
    }
}
