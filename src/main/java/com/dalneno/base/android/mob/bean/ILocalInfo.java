package com.dalneno.base.android.mob.bean;

/**
 * <P>
 * 本地存储数据项的info接口
 * </P>
 */
public interface ILocalInfo {
    /**
     * 设置本地缓存地址
     * 
     * @param localPath
     */
     void setLocalPath(String localPath);
    /**
     * 获取本地缓存地址
     */
     String getLocalPath();
}
