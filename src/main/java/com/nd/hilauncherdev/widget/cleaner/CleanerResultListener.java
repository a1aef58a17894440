package com.nd.hilauncherdev.widget.cleaner;

/**
 * 清理结果状态监听器
 */
public interface CleanerResultListener {

    /**
     * 状态变化回调
     */
    void onStateChanged(int state);

    /**
     * 请求关闭浮窗
     */
    void onDismiss();

    /**
     * 取消回调
     */
    void onCancelled();
}
