package com.nd.hilauncherdev.kitset.commonview;

/**
 *  Material视图效果动画监听接口
 */
public interface MaterialEffectsListener {

    /**
     * 动画完成回调
     */
    void onMaterialEffectsEnd();
}
