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
     */
    void onDropCompleted(View target, boolean success);
}
