/*
 * Contract for estimating how long the battery will last, either from the current level or from a
 * Pattern of settings.
 */
package com.nd.hilauncherdev.myphone.battery.estimate;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;

/**
 * 通过一些数据方式，估算电池可支持待机的时间。实现类应该采用不同的数据或者算法估算
 */
public interface Estimator {

    /**
     * 实现类应该使用不同的格式估算待机时间，如采用数据趋势，或者其他模型方案
     * 
     * @param level
     *            当前电量(0~100)
     * @return 当前电量下还能待机的时间(millis)
     */
    public long estimateFromLevel(int level);

    public long estimateFromPattern(Pattern pattern);
}
