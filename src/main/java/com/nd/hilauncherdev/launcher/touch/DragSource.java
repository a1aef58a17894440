package com.nd.hilauncherdev.launcher.touch;

import android.view.View;

/**
 * 拖拽的来源.
 */
public interface DragSource {

    /**
     * 拖放结束
     *
     * @param target  the view dropped on, or the source itself
     * @param success whether the target accepted the drop
     *                A source that finishes its drags as a DragObserver (onDragFinished), such as
     *                the sliding views, has nothing more to do here.
     */
    default void onDropCompleted(View target, boolean success) {
    }
}
