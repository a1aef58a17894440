package com.nd.hilauncherdev.analytics;

/**
 * 主题商店统计识别码，在 stat.StatConfig 之上加主题推荐的默认码与列表基数
 */
public class StatConfig extends com.nd.hilauncherdev.stat.StatConfig {

	/** 未指定来源的主题推荐 */
	public static final int DEFAULT_THEME_SP = LEVEL_DEFAULT;

	/** 分类列表的识别码为 themeSpBase * 1000 加分类序号 */
	public static int themeSpBase = LEVEL_105;
}
