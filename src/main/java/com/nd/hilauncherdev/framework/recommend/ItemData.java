package com.nd.hilauncherdev.framework.recommend;

/**
 * 一个推荐项
 */
public interface ItemData {
}
