package com.nd.hilauncherdev.folder;

/**
 * 动画监听器
 *
 */
public interface AnimListener {

    /**
     * 动画状态变化
     */
    void onAnimStateChanged(int animState);

    /**
     * 设置透明度
     *
     */
    void setAlpha(int alpha);
}
