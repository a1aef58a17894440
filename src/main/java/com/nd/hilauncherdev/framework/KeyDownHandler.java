package com.nd.hilauncherdev.framework;

import android.view.KeyEvent;

/**
 * Implementers decide, per key code, whether they consume a key-down event.
 */
public interface KeyDownHandler {

    /**
     * 处理onKeyDown事件
     *
     * @param keyCode
     * @param event
     * @return 返回true，表示事件已被处理
     */
    public boolean onKeyDownProcess(int keyCode, KeyEvent event);
}
