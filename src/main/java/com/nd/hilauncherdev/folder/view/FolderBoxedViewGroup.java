/*
 * onTouchEvent sets pressed on ACTION_DOWN, clears it on ACTION_UP or ACTION_CANCEL, and
 * invalidates each time before passing the event to RelativeLayout. dispatchDraw reads pressed and
 * clears it, so the 0.9 scale affects only the first redraw after a press. setInDrag chooses
 * whether children draw through a translucent layer.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Draws its content scaled down while pressed and translucent while dragged.
 */
public class FolderBoxedViewGroup extends RelativeLayout {

    public FolderBoxedViewGroup(Context context) {
        super(context);
    }

    public FolderBoxedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderBoxedViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    float pressScale = (float)0.9;
    private final int layerFlags = Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Alpha 155 of 255 is about 61% opacity; the saved layer is popped by the restore guarded
        // by the same flag after the children draw.
        if (inDrag) canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 155, layerFlags);
        if(pressed){
            // The scale pivots on the centre, so a 200 by 100 view shrinks toward (100, 50).
            pressed = false;
            canvas.scale(pressScale, pressScale, getWidth()/2, getHeight()/2);
        }
        super.dispatchDraw(canvas);
        if (inDrag) canvas.restore();
    }

    private boolean inDrag = false;

    /**
     * No invalidate here, so the change shows on the next redraw.
     */
    public void setInDrag(boolean inDrag){
        this.inDrag = inDrag;
    }

    boolean pressed = false;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                pressed = false;
                invalidate();
                break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
