package com.dalneno.base.android.mob.bean;

import java.io.Serializable;

/**
 * <p>
 * info修饰基类接口
 * </p>
 * 
 * 实现此类的类主要用于数据缓存或者与服务端交互的数据类，此类提供一个设置缓存ID的功能
 *
 */

public interface IInfoDecorator extends Serializable {
    /**
     * The cache id is separate from the decorated item's own getId value.
     */
    long getCacheId();

    void setCacheId(long cacheId);

    /**
     * 获取实体类
     */
    IInfo getDecoratedItemInfo();


    /**
     * 设置实体
     * @param itemInfo 修饰的基础对象
     */
    void setDecoratedItemInfo(IInfo itemInfo);
}
