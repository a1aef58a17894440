/*
 * Draws one frame of a folder open or close animation by splitting the view at a horizontal line
 * and having a FolderAnimCallback paint each half. onDraw reads clipHeight, topClip, bottomClip,
 * topMargin and alpha from the layout given to setFolderSwitchLayout, and draws nothing while that
 * layout's folderHelper is null. setFolderSwitchLayout has to be called before the first draw,
 * because onDraw reads the layout without a null check.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.folder.anim.FolderAnimCallback;

public class ClipAnimationView extends View {

    private FolderSwitchLayout folderSwitchLayout;
    /**
     * Reused for both halves, so after onDraw it holds the lower half's bounds.
     */
    public Rect clipRect;

    public ClipAnimationView(Context context, int i) {
        super(context);
        clipRect = new Rect();
        init(context);
    }

    public ClipAnimationView(Context context, AttributeSet as) {
        super(context, as);
        clipRect = new Rect();
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        FolderAnimCallback folderAnimCallback = folderSwitchLayout.folderHelper;
        if (null == folderAnimCallback)
            return;
        int clipHeight = folderSwitchLayout.clipHeight;
        int topClip = folderSwitchLayout.topClip;
        int bottomClip = folderSwitchLayout.bottomClip;
        int topMargin = folderSwitchLayout.topMargin;
        int alpha = folderSwitchLayout.alpha;
        drawUpperPart(canvas, folderAnimCallback, clipHeight, topClip, topMargin, alpha);
        drawLowerPart(canvas, folderAnimCallback, clipHeight, bottomClip, topMargin, alpha);
    }
    /**
     * The lower half runs from the split line to the bottom: clipHeight 300 on an 800-tall view
     * gives top 300 and bottom 800, and bottomClip goes to drawClosing unchanged.
     */
    private void drawLowerPart(Canvas canvas, FolderAnimCallback folderAnimCallback, int i, int lowerOffsets, int topMargin, int alpha) {
        clipRect.left = 0;
        clipRect.top = i;
        clipRect.right = getRight();
        clipRect.bottom = getBottom();
        folderAnimCallback.drawClosing(canvas, clipRect, lowerOffsets, topMargin, alpha);
    }
    private void drawUpperPart(Canvas canvas, FolderAnimCallback folderAnimCallback, int i, int j, int topMargin, int alpha) {
        clipRect.left = 0;
        clipRect.top = 0;
        clipRect.right = getRight();
        clipRect.bottom = i;
        // The upper offset is negated before it reaches drawOpening, so a topClip of 40 arrives as
        // -40.
        folderAnimCallback.drawOpening(canvas, clipRect, -j, topMargin, alpha);
    }
    public void setFolderSwitchLayout(FolderSwitchLayout switchLayout) {
        folderSwitchLayout = switchLayout;
    }
}
