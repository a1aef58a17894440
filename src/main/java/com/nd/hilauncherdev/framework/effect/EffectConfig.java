package com.nd.hilauncherdev.framework.effect;

/**
 * 特效编号表。编辑界面的第i个特效项对应编号kinds[i], 再以编号取EffectManager用的特效类型。
 * 共15种特效, 编号0是无特效。
 */
public class EffectConfig {

	private static final int[] ALL = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };

	/**
	 * 编辑界面预览时的特效类型
	 */
	public static final int[] effects = ALL;

	/**
	 * 特效列表每一项的编号
	 */
	public static final int[] effectKinds = ALL;

	/**
	 * 切换动画列表每一项的编号
	 */
	public static final int[] transitionKinds = ALL;

	/**
	 * 桌面滑屏特效
	 */
	public static final int[] SCREEN_EFFECTS = ALL;

	/**
	 * 抽屉滑屏特效
	 */
	public static final int[] DRAWER_EFFECTS = ALL;
}
