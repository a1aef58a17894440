/*
 * Touch methods a view exposes so a parent can check interception, edge position and forward
 * events.
 */
package com.nd.hilauncherdev.folder.v8;

import android.view.MotionEvent;

public interface TouchInterceptHost {

    public boolean canIntercept();
    public boolean isAtEdge();
    public boolean dispatchTouchEvent(MotionEvent event);
    public void requestDisallowInterceptTouchEvent(boolean disallow);

}
