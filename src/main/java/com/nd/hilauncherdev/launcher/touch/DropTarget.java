package com.nd.hilauncherdev.launcher.touch;

import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * 可以接收拖拽物的视图.
 * <p>
 * x and y are relative to the target's top-left; xOffset and yOffset are where the drag was
 * touched inside the dragged view.
 */
public interface DropTarget {

    /**
     * Sliding lists (DraggerSlidingView and its subclasses) merge and move their items while the
     * drag goes over them and rebind when it finishes, so a drop on them has nothing left to do.
     */
    default void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    /**
     * 是否接收此次拖放
     */
    boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    /**
     * The kind of target; the drag controller skips targets of scope 1.
     */
    int getScope();

    // These are implemented by View.
    void getHitRect(Rect outRect);

    void getLocationOnScreen(int[] location);

    int getLeft();

    int getTop();
}
