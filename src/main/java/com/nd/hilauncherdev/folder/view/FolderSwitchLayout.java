/*
 * Frame layout that animates a folder opening or closing by clipping its ordinary children to a
 * horizontal band around clipHeight, redrawing itself until the run ends. setAnimState starts a
 * run with a type (1 grows the band, 2 shrinks it). Each dispatchDraw then calls updateAnimation
 * to recompute topClip, bottomClip and alpha from the elapsed time, and calls invalidate to
 * request the next frame. When the run ends, dispatchDraw snaps the clips and alpha to their final
 * values and reports the type to the AnimListener. The FolderAnimCallback must be set before the
 * first draw because alpha is read from it.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.folder.AnimListener;
import com.nd.hilauncherdev.folder.FolderAnimatable;
import com.nd.hilauncherdev.folder.anim.FolderAnimCallback;

public class FolderSwitchLayout extends FrameLayout implements FolderAnimatable {

    private long animStartTime;
    private float animDuration = 350;

    int topClip = 0;
    int bottomClip = 0;

    private int topDistance = 0;
    private int bottomDistance = 0;

    int clipHeight=0;
    int topMargin;
    private boolean animating = false;
    private int animType = 0;
    private final int overlapLimit = 3;
    int alpha = 60;
    private final int maxAlpha = 255;
    private AnimListener animListener;
    FolderAnimCallback folderHelper;

    public FolderSwitchLayout(Context context) {
        super(context);
        this.loadAnimDuration(context);
    }

    public FolderSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadAnimDuration(context);
    }

    public FolderSwitchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.loadAnimDuration(context);
    }

    /**
     * Load the FolderSwitchLayout animation duration from the integer resource
     */
    private void loadAnimDuration(final Context context) {
        // Replaces the 350 ms default with the resource value, converted to float for the
        // completion ratio.
        this.animDuration = context.getResources().getInteger(2131623939) * 1.0f;
    }

    /**
     * Returns true only while the elapsed time is inside the duration; animating is cleared only
     * when the run has fully finished.
     */
    private boolean updateAnimation() {
        final long elapsed = System.currentTimeMillis() - animStartTime;
        if (elapsed >= animDuration) {
            if (animType == 2) {
                // Past the duration, a closing run (type 2) keeps going while the clips still
                // exceed overlapLimit, cutting them to a tenth each frame: 100 and 50 become 10
                // and 5, then 1 and 0, whose sum of 1 ends the run. This branch returns false yet
                // leaves animating true, so dispatchDraw keeps redrawing.
                if (topClip + bottomClip > overlapLimit) {
                    topClip = (int) (topClip * 0.1);
                    bottomClip = (int) (bottomClip * 0.1);
                } else {
                    animating = false;
                    return false;
                }
            } else {
                animating = false;
                return false;
            }
        } else {
            // Linear interpolation: with topDistance 200 and half the duration gone, topClip is
            // 100; for type 2 it is inverted to 200 - 100, so the band shrinks toward zero instead
            // of growing.
            final float completion = (float) elapsed / animDuration;
            topClip = (int) (topDistance * completion);
            bottomClip = (int) (bottomDistance * completion);
            if (animType == 2) {
                topClip = topDistance - topClip;
                bottomClip = bottomDistance - bottomClip;
            }
            applyAlpha(completion);
            return true;
        }
        return false;
    }

    private void applyAlpha(final float completion) {
        int s = folderHelper.getAlpha();
        if (s > maxAlpha) alpha = 60;
        // Fades between 255 and the helper's alpha s: type 1 goes from 255 down to s, type 2 from
        // s up to 255. With s at 60 and half completion, deltaAlpha is 195, giving 158 for type 1
        // and 157 for type 2.
        final int deltaAlpha = maxAlpha - s;
        alpha = maxAlpha - (int) (deltaAlpha * completion);
        if (animType == 2) {
            alpha = s + (int) (deltaAlpha * completion);
        }
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        updateAnimation();
        // Once not animating, the clips and alpha take the end state of the last type, and the
        // listener is notified on every such draw, not only the first.
        if (!this.animating) {
            topClip = topDistance;
            bottomClip = bottomDistance;
            alpha = folderHelper.getAlpha();
            if (animType == 2) {
                topClip = 0;
                bottomClip = 0;
                alpha = 255;
            }
            this.drawChildren(canvas);
            if (animListener != null) {
                animListener.onAnimStateChanged(animType);
            }
        } else {
            this.drawChildren(canvas);
            // Requesting another draw here is what drives the frame loop.
            invalidate();
        }
    }

    private void drawChildren(Canvas canvas) {
        long drawingTime = getDrawingTime();
        final int N = getChildCount();
        for (int i = 0; i < N; ++i) {
            final View child = getChildAt(i);
            // ClipAnimationView children are drawn without the band clip; under hardware
            // acceleration they are also invalidated on each pass.
            if(child instanceof ClipAnimationView){
                drawChild(canvas, child, drawingTime);
                if (checkHardwareAccelerated(canvas)) {
                    child.invalidate();
                }
            }else{
                canvas.save();
                // The band spans the full width from clipHeight - topClip to clipHeight +
                // bottomClip; clipHeight 400, topClip 100 and bottomClip 50 give rows 300 to 450.
                canvas.clipRect(0, clipHeight - topClip, getRight(), clipHeight + bottomClip);
                drawChild(canvas, child, drawingTime);
                canvas.restore();
            }
        }
    }

    @Override
    public void setAnimState(final int type) {
        // A request is ignored while a run is in progress or when type is 0; the listener's
        // setAlpha receives the type, not an alpha value.
        if (!this.animating && type != 0) {
            this.animating = true;
            animType = type;
            this.animStartTime = System.currentTimeMillis();
            if(animListener != null){
                animListener.setAlpha(animType);
            }
            invalidate();
        }
    }

	@Override
	public void setTopDistance(int mTopDistance) {
		topDistance = mTopDistance;
	}

	@Override
	public void setBottomDistance(int mBottomDistance) {
		bottomDistance=mBottomDistance;
	}

	@Override
	public void setClipHeight(int mClipHeight) {
		clipHeight = mClipHeight;
	}

	@Override
	public void setmAnimListener(AnimListener mAnimListener) {
		this.animListener = mAnimListener;
	}

	@Override
	public int getAnimState() {
		// Reports the opposite type: 1 maps to 2, while 2, 0 and any other value give 1.
		int result = 1;
		if (animType == 2) {
            result = 1;
        } else if (animType == 1) {
        	result = 2;
        }
		return result;
	}

	@Override
	public void setAnimType(int mAnimType) {
		animType=mAnimType;		
	}

    @Override
    public void setFolderHelper(FolderAnimCallback folderHelper) {
        this.folderHelper = folderHelper;
    }

	@Override
	public void setTopMargin(int mTopMargin) {
		this.topMargin=mTopMargin;
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting to 0 makes the next non-animating draw use the open end state and report type
        // 0 to the listener.
        animType = 0;
    }

    // Canvas.isHardwareAccelerated is looked up by reflection, as not every device provides it
    private boolean checkHardwareAccelerated(Canvas canvas) {
		try {
			// Any exception, including a missing method, is logged and treated as not accelerated.
			return (Boolean) canvas.getClass().getMethod("isHardwareAccelerated").invoke(canvas);
		} catch (Exception e) {
			Log.e("com.nd.hilauncherdev", "HardwareAccelerated is not surported by your device");
		}
		return false;
	}
}
