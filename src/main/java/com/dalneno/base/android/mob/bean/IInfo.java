package com.dalneno.base.android.mob.bean;

/**
 * <p>
 * 数据实体相关接口
 * </p>
 */
public interface IInfo {
    /**
     * BaseInfo keeps this as a plain long that defaults to 0.
     */
    long getId();

    void setId(long id);
}
