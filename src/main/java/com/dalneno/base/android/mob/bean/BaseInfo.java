/*
 * Stores a single long id to satisfy IInfo; it is Serializable and reads 0 until setId runs.
 */
package com.dalneno.base.android.mob.bean;

import java.io.Serializable;

/**
 * <p> 基本实体信息类，主要提供ID设置及获取接口 </p>
 */
public class BaseInfo implements IInfo, Serializable {
    private long mId;

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public void setId(long id) {
        this.mId = id;
    }
}
