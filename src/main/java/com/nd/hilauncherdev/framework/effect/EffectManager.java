package com.nd.hilauncherdev.framework.effect;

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
}
