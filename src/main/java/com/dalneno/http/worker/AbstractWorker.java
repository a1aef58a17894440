package com.dalneno.http.worker;

import android.content.Context;

import com.dalneno.http.Logger;
import com.dalneno.http.model.ServerResult;
import com.dalneno.http.model.ServerResultHeader;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 业务处理者：请求服务端，再交给子类中名为 worker_业务号 的方法解析，
 * 该方法的参数为(ServerResultHeader, HashMap)，返回ServerResult
 */
public abstract class AbstractWorker {

    protected Context mContext;

    protected int mBusinessCode;

    public boolean mCacheLocal;

    public boolean mFromCache;

    public long mCacheEffectiveTime;

    public boolean mKeepRemoteAfterCache;

    public AbstractWorker(Context context) {
        mContext = context;
    }

    public void setBusinessCode(int businessCode) {
        mBusinessCode = businessCode;
    }

    public void setBusinessCacheLocal(boolean cacheLocal, boolean fromCache,
                                      long cacheEffectiveTime, boolean keepRemoteAfterCache) {
        mCacheLocal = cacheLocal;
        mFromCache = fromCache;
        mCacheEffectiveTime = cacheEffectiveTime;
        mKeepRemoteAfterCache = keepRemoteAfterCache;
    }

    /**
     * 向服务端请求本业务
     */
    protected abstract ServerResultHeader request(HashMap params);

    /**
     * 请求并解析；没有本业务的解析方法时返回null
     */
    public ServerResult run(HashMap params) {
        Method method;
        try {
            method = getClass().getDeclaredMethod("worker_" + mBusinessCode,
                    ServerResultHeader.class, HashMap.class);
        } catch (NoSuchMethodException e) {
            Logger.e("no worker for business " + mBusinessCode + " in " + getClass().getName());
            return null;
        }
        ServerResultHeader header = request(params);
        try {
            method.setAccessible(true);
            return (ServerResult) method.invoke(this, header, params);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
