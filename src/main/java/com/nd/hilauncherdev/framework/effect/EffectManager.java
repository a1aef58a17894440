package com.nd.hilauncherdev.framework.effect;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滑屏特效的当前类型。桌面设置的特效是默认值, 预览或抽屉播放时临时换成别的特效。
 */
public class EffectManager {

	private static int currentEffect;// 当前使用的特效

	/**
	 * 桌面设置的特效改变, 当前特效随之改变
	 */
	public static void setScreenEffect(int effect) {
		currentEffect = effect;
	}

	public static void setCurrentEffect(int effect) {
		currentEffect = effect;
	}

	/**
	 * 预览一个特效
	 */
	public static void apply(int effect) {
		currentEffect = effect;
	}

	public static void setEffect(int effect) {
		currentEffect = effect;
	}

	/**
	 * 接下来的滑屏播放这个特效
	 */
	public static void playEffect(int effect) {
		currentEffect = effect;
	}

	public static int getEffectType() {
		return currentEffect;
	}

	/** 滑屏特效的样子: 经典(只平移)、立方体、翻转、淡出、层叠 */
	static final int CLASSIC = 0, CUBE = 1, FLIP = 2, FADE = 3, STACK = 4;

	/** 桌面的特效按 fingerEffectsTypes 排列: 经典、立方体、翻转、淡出 */
	public static final int[] SCREEN_LOOKS = { CLASSIC, CUBE, FLIP, FADE };

	/** 抽屉的特效按 transition_effect_names 排列: 默认、立方体、淡出、翻转、层叠 */
	public static final int[] DRAWER_LOOKS = { CLASSIC, CUBE, FADE, FLIP, STACK };

	/**
	 * 按当前特效摆放滑动中的各页。p 是页左边离可见区左边的距离占页宽的比例, -1 到 1 之间可见:
	 * 立方体绕靠可见区的一边转 90*p 度, 翻转绕中线转 180*p 度且转过一半不可见, 淡出随 |p| 变淡,
	 * 层叠时左边的页停在原处, 右边的页盖着它滑入。停下时 (p 为 0 或 ±1) 可见的页不变形。
	 */
	public static void layPages(ViewGroup pages, int[] looks, int scrollX, int pageWidth) {
		int look = currentEffect >= 0 && currentEffect < looks.length ? looks[currentEffect] : CLASSIC;
		for (int i = 0; i < pages.getChildCount() && pageWidth > 0; i++) {
			View page = pages.getChildAt(i);
			float p = Math.max(-1f, Math.min(1f, (page.getLeft() - scrollX) / (float) pageWidth));
			page.setPivotX(look != CUBE || p == 0 ? pageWidth / 2f : p < 0 ? pageWidth : 0);
			page.setRotationY(look == CUBE ? 90 * p : look == FLIP ? -180 * p : 0);
			page.setAlpha(look == FADE ? 1 - Math.abs(p) : look == FLIP && Math.abs(p) > 0.5f ? 0 : 1);
			page.setTranslationX(look == STACK && p < 0 && p > -1 ? -p * pageWidth : 0);
		}
	}
}
