package com.nd.hilauncherdev.framework.effect;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

/**
 * 抽屉打开和关闭的动画
 */
public class EffectAnimation extends Animation {

	public static final int EFFECT_FADE = 0;// 淡入淡出
	public static final int EFFECT_RANDOM = 1;// 随机选一种
	public static final int EFFECT_ZOOM = 2;// 从中心缩放
	public static final int EFFECT_SLIDE = 3;// 从底部滑入

	public static final int DIRECTION_SHOW = 0;
	public static final int DIRECTION_HIDE = 1;

	private final int effectType;
	private final boolean hiding;
	private int width;
	private int height;

	/**
	 * @param effect 动画种类, EFFECT_RANDOM时在缩放和滑入中随机取一种, 未知的种类按淡入淡出
	 * @param direction DIRECTION_SHOW或DIRECTION_HIDE
	 */
	public EffectAnimation(int effect, int direction) {
		effectType = effect == EFFECT_RANDOM ? EFFECT_ZOOM + new Random().nextInt(2) : effect;
		hiding = direction == DIRECTION_HIDE;
	}

	/**
	 * 实际播放的动画种类
	 */
	public int getEffectType() {
		return effectType;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		this.width = width;
		this.height = height;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float shown = hiding ? 1 - interpolatedTime : interpolatedTime;
		switch (effectType) {
		case EFFECT_ZOOM:
			t.getMatrix().setScale(shown, shown, width / 2f, height / 2f);
			t.setAlpha(shown);
			break;
		case EFFECT_SLIDE:
			t.getMatrix().setTranslate(0, (1 - shown) * height);
			break;
		default:
			t.setAlpha(shown);
			break;
		}
	}
}
