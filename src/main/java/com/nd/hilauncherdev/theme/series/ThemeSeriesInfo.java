/*
 * Serializable holder for a theme series: its ID, names, description, the "|"-separated member
 * theme IDs that saveThemeSeries splits, and an interval that defaults to one day (86,400,000 ms).
 */
package com.nd.hilauncherdev.theme.series;

import java.io.Serializable;

/**
 * 主题包合集信息
 */
public class ThemeSeriesInfo implements Serializable {

	private static final long serialVersionUID = -5302360823631122253L;
	/**
     * 默认应用设置时间间隔  1天
     */
    public static final long DEFAULT_INTERVAL = 24 * 60 * 60 * 1000;

	/**
     * 主题包合集ID
     */
	public String seriesId;
	/**
	 * 主题包英文名称
	 */
	public String seriesMark;
	/**
	 * 主题包合集名称
	 */
    public String seriesName;
    /**
     * 主题包合集介绍
     */
    public String seriesDesc;
    /**
     * 主题包包含的主题ID，格式如：1001|1002|1003
     */
    public String themeIds;
    /**
     * 自定义时间间隔
     */
    public long interval = DEFAULT_INTERVAL;

}
