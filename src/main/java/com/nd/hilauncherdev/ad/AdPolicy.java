/*
 * Holds one ad trigger policy as Gson maps it from an element of the policy JSON array;
 * AdShowConfig keys each instance by its type field, and the loader reads delayOpenSeconds, in
 * seconds, as the delay before showing.
 */
package com.nd.hilauncherdev.ad;

import java.util.List;

public class AdPolicy {

    public int interval;
    public int frequency;
    // 延迟打开秒数
    public int delayOpenSeconds;
    public int showTime;
    //开关
    public int switchOn;
    // 广告内容类型 1:主题 2:广告
    public int content;
    // 广告触发位置
    public int pos;
    // 广告最大版本号
    public int maxVersion;
    // 广告最小版本号
    public int minVersion;
    // 广告触发类型, 见 AdShowConfig
    public int type;
    //白名单CC
    public List whiteCC;
    //白名单包名
    public List whitePackNames;
    //每天最大显示次数
    public int dailyShowCounts;
    //白名单
    public List whiteList;

    public static final int CONTENT_TYPE_THEME = 1;
    public static final int CONTENT_TYPE_AD = 2;
}
