/*
 * Describes one business request for MessageQueueManager. It holds the business code that selects
 * a worker, the parameter map passed to that worker, the callback, and flags for async execution,
 * blocking and caching. build stamps a default identity. The chained setters return this, so a
 * request can be configured in one expression.
 */
package com.dalneno.http.control;

import java.util.HashMap;

/**
 * 业务消息，实体类
 */
public class MessageEntity {

    // 业务代码
    int mBusinessCode;

    // 是不是异步
    boolean mIsAsyn = true;

    /**
     * 是否有效，如果执行前设为false，那么将不再执行
     */
    boolean mValidate = true;
    /**
     * 同一个业务代码，是不是执行了就不能执行了呢，如果true就不再执行，耀着把上一个回调过来 如果false，就继续执行，不管上一个将会怎么样了
     */
    boolean mBlockIfNeed = false;
    // 回调
    BusinessAware mCallback;
    public int mPriority;
    // 标识
    String mIdentity;

    /**
     * Raw map handed unchanged to the worker's run method.
     */
    HashMap mParamMap = new HashMap();
    // 是否需要本地缓存也返回
    public boolean mCacheLocal = false;
    // 是否就从本地获取，并且回调
    public boolean mFromCache = false;
    // 从缓存获取前提下，是否还再需要回传一次服务器数据给我,true是,false否
    public boolean mKeepRemoteAfterCache = false;
    // 缓存有效时间
    public long mCacheEffectiveTime = 0;

    public static MessageEntity build(int businessCode,
                                      BusinessAware aware) {
        MessageEntity entity = new MessageEntity();
        entity.mBusinessCode = businessCode;
        entity.mCallback = aware;
        // The default identity is the current time in milliseconds. Two entities built in the same
        // millisecond share it and can block each other under mBlockIfNeed.
        entity.mIdentity = String.valueOf(System.currentTimeMillis());
        return entity;
    }

    public MessageEntity setParamter(String key, Object obj) {
        mParamMap.put(key, obj);
        return this;
    }

    public MessageEntity businessCode(int businessCode) {
        mBusinessCode = businessCode;
        return this;
    }

    public MessageEntity callback(BusinessAware callback) {
        mCallback = callback;
        return this;
    }

    public MessageEntity asyn(boolean isAsyn) {
        mIsAsyn = isAsyn;
        return this;
    }

    public MessageEntity identity(String identity) {
        mIdentity = identity;
        return this;
    }

    public MessageEntity validate(boolean validate) {
        mValidate = validate;
        return this;
    }

    public MessageEntity blockIfNeed(boolean blockIfNeed) {
        mBlockIfNeed = blockIfNeed;
        return this;
    }

    /**
     * After recycle, BusinessRunnable skips the entity because mValidate is false, and pending
     * posts find no callback.
     */
    public void recycle() {
        mParamMap.clear();
        mValidate = false;
        mCallback = null;
    }
}
