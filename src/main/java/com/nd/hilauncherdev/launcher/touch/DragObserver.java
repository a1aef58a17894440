package com.nd.hilauncherdev.launcher.touch;

import android.view.View;

import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * 拖动的观察者：DragController在每次移动与拖动结束时通知.
 * <p>
 * Both have empty defaults, so a view only writes the events it follows.
 */
public interface DragObserver {

    default void onDragMove(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    /** Told to the drag's source only, with the view it was dropped on (or null). */
    default void onDragFinished(View target, boolean success) {
    }
}
