/*
 * Contract for a folder view that plays open and close animations; callers give it the animation
 * type, state, listener and helper, and the margins, distances and clip height the animation uses.
 */
package com.nd.hilauncherdev.folder;

import android.view.animation.Animation;

import com.nd.hilauncherdev.folder.anim.FolderAnimCallback;

public interface FolderAnimatable {

    /**
     * Codes 0, 1 and 2 for no animation, opening and closing.
     */
    public static final int ANIM_NONE = 0;
    public static final int ANIM_OPEN = 1;
    public static final int ANIM_CLOSE = 2;
    /**
     *  动画类型
     * @param animStyle
     */
    void setAnimType(int animStyle);
    /**
     * 启动动画
     *
     * @param mAnim
     */
    void startAnimation(Animation mAnim);

    /**
     *  动画状态
     * @param mAnimState
     */
    void setAnimState(int mAnimState);

    /**
     * Read counterpart of setAnimState.
     */
    int getAnimState();


    /**
     *  动画效果回调对象
     * @param animListener
     */
    void setmAnimListener(AnimListener animListener);

    /**
     * 设置头间距
     * @param margin
     */
    void setTopMargin(int margin);

    /**
     * 设置头高度
     * @param topDistance
     */
    void setTopDistance(int topDistance);

    /**
     * 裁减 高度
     * @param clipHeight
     */
    void setClipHeight(int clipHeight);

    /**
     * 底部间距
     * @param bottomDistance
     */
    void setBottomDistance(int bottomDistance);

    /**
     *  文件夹动画helper
     * @param folderHelper
     */
    void setFolderHelper(FolderAnimCallback folderHelper);

}
