package com.nd.hilauncherdev.launcher.touch;

import android.view.MotionEvent;

/**
 * 桌面上的手势：单指与双指下滑、上滑、滑到边缘、双击.
 */
public interface GestureListener {

    void onGestureDown(MotionEvent ev);

    boolean onSlideDown();

    void onSlideUp();

    void onEdgeReached(int direction);

    void onDoubleSlideDown(MotionEvent ev);

    boolean onDoubleTap(MotionEvent ev);
}
