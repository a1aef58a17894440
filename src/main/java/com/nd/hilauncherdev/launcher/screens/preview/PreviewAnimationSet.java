package com.nd.hilauncherdev.launcher.screens.preview;

import android.view.animation.AnimationSet;

/**
 * 屏幕预览提示栏的显示与隐藏动画，子动画共用插值器
 */
public class PreviewAnimationSet extends AnimationSet {

	public PreviewAnimationSet() {
		super(true);
	}
}
