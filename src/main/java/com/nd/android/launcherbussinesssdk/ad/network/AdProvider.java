/*
 * Base of a chain of ad network loaders. Each provider has a type and a next link. A loader that
 * cannot serve a single-ad request passes the unchanged request to getNext(), and the last one in
 * the chain reports error 1000 to the callback. equals treats some pairs of types as the same
 * provider, and hashCode is equal for every instance, so membership in hashed collections depends
 * on equals alone.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;

import java.util.Map;
import java.util.Set;

/**
 * 广告加载的抽象类
 * 
 * 
 */
public abstract class AdProvider {

    // current type
    protected int type;

    // last type
    protected int lastType = CONTEXT_NONE;

    // nature context
    protected static final int CONTEXT_NONE = -1;

    // next provider
    private AdProvider next;

    /**
     * 单条广告发起请求
     * 
     * @param nativeAdListMap
     * @param mainHandler
     * @param params
     */
    public abstract void loadAd2(Map nativeAdListMap, Handler mainHandler,
            NativeAdParams params);

    /**
     * 集合广告预加载
     * 
     * @param uiNativeAdSet
     * @param mainHandler
     * @param params
     */
    public abstract void preloadList(Set<AdBean> uiNativeAdSet,
            Handler mainHandler, AdParams params);

    /**
     * Loads an ad set into uiNativeAdSet. BatmobiLoader sends this to its preload path, and
     * AdmobLoader does nothing.
     */
    public abstract void loadList(Set<AdBean> uiNativeAdSet,
            Handler mainHandler, AdParams params);

    public AdProvider(int provider) {
        this.type = provider;
    }

    /**
     * 需要顺序实现链式反向
     * 
     * @param nextProvider
     * @return next provider
     */
    public AdProvider setNext(AdProvider nextProvider) {
        // Returns the new next provider rather than this, so a.setNext(b).setNext(c) builds the
        // chain a -> b -> c.
        next = nextProvider;
        return next;
    }

    /**
     * 获取下个站内provider
     * 
     * @return
     */
    public AdProvider getNext() {
        return next;
    }

    /**
     * 比较唯一加载实现的广告提供类; types 1 and 7, and types 2 and 3, count as equal
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (this == obj) {
            ret = true;
        } else if (null != obj && obj instanceof AdProvider) {
            AdProvider provider = (AdProvider) obj;
            // On a paired match, equals also writes this object's type into the argument's
            // lastType. For example, a type-1 provider compared with a type-7 one sets the type-7
            // provider's lastType to 1.
            if (this.type == 1 && provider.type == 7
                    || this.type == 7 && provider.type == 1) {
                provider.lastType = this.type;
                ret = true;
            } else if (this.type == 3 && provider.type == 2
                    || this.type == 2 && provider.type == 3) {
                provider.lastType = this.type;
                ret = true;
            } else if (this.type == provider.type) {
                // Any other pair is equal only when the types match exactly. A null or
                // non-AdProvider argument stays false.
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 获取唯一加载实现的对象
     */
    @Override
    public int hashCode() {
        // Every instance returns the hash of the simple name "AdProvider". HashMap and HashSet
        // therefore put all providers in one bucket and decide equality by equals.
        return AdProvider.class.getSimpleName().hashCode();
    }
}
