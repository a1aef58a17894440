package com.nd.hilauncherdev.framework;

import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * 被拖放的图标放到自己上面时播放动画的视图
 */
public interface DropAnimationView {

	void onDropAni(DragView dragView);
}
