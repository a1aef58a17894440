/*
 * Builds the SDK's managers, services, task pool, config and log cache on demand, and hands them
 * out through typed getters that cast whatever getBean returns. createBean matches the requested
 * class and constructs the object with the application context, and anything it does not list goes
 * to the parent's createBean. The service beans form a chain: the local service is built on the
 * HTTP service, and the service wrapper is built on the local service. Each of those lower layers
 * is obtained through getBean, so asking for the wrapper first builds the layers it depends on.
 */
package com.dalneno.news.sdk.manager;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.MobBeanManager;
import com.dalneno.news.sdk.config.ExtraNewsSDKConfig;
import com.dalneno.news.sdk.log.LogEventCache;
import com.dalneno.news.sdk.service.imp.NewSDKProtocolFactory;
import com.dalneno.news.sdk.service.imp.NewsSDKHttpService;
import com.dalneno.news.sdk.service.imp.NewsSDKLocalService;
import com.dalneno.news.sdk.store.ExtraContentSharedPrefManager;
import com.dalneno.news.sdk.task.NewsSDKServiceWrapper;
import com.dalneno.news.sdk.task.NewsSDKTaskMarkPool;

/**
 * ExtraContentManage的BeanManage
 */
public class ExtraContentBeanManager extends MobBeanManager {

    private static final boolean DEBUG = false;

    public ExtraContentBeanManager(AMApplication application) {
        super(application);
    }

    /*
     * @see com.dalneno.base.android.mob.MobBeanManager#createBean(java.lang.Class,
     * java.lang.String)
     */
    @Override
    protected Object createBean(Class clazz, String beanKey) {
        // Matching compares classes with ==, so a subclass of a listed type is not matched here
        // and falls through to the parent.
        if (clazz == ExtraContentManager.class) {
            return new ExtraContentManager(imContext);
        } else if (clazz == ExtraContentSharedPrefManager.class) {
            return new ExtraContentSharedPrefManager(imContext);
        } else if (clazz == NewsSDKHttpService.class) {
            // The HTTP service gets a newly constructed protocol factory here, not the one
            // returned by getNewsProtocolFactory.
            return new NewsSDKHttpService(imContext, new NewSDKProtocolFactory());
        } else if (clazz == NewsSDKLocalService.class) {
            // The local service needs the HTTP service, which is fetched through
            // getNewsHttpService and so goes back through getBean.
            return new NewsSDKLocalService(getNewsHttpService(), imContext);
        } else if (clazz == NewsSDKTaskMarkPool.class) {
            return new NewsSDKTaskMarkPool();
        } else if (clazz == NewsSDKServiceWrapper.class) {
            // The wrapper receives the local service as its IService, and its operations, such as
            // submitLogEvents, are executed against that object.
            return new NewsSDKServiceWrapper(imContext, getNewsHttpLocalService());
        } else if (clazz == ExtraContentManager.class) {
            return new ExtraContentManager(imContext);
        } else if (clazz == ExtraNewsSDKConfig.class) {
            return new ExtraNewsSDKConfig();
        } else if (clazz == LogEventCache.class) {
            return new LogEventCache();
        } else {

            // Classes not listed above are left to the parent class, including
            // NewSDKProtocolFactory, which getNewsProtocolFactory requests.
            return super.createBean(clazz, beanKey);
        }
    }

    /**
     * 获取协议工厂
     */
    public NewSDKProtocolFactory getNewsProtocolFactory() {
        return (NewSDKProtocolFactory) getBean(NewSDKProtocolFactory.class);
    }

    /**
     * 获取NewsSDK配置参数
     */
    public ExtraNewsSDKConfig getNewsSDKConfig() {
        return (ExtraNewsSDKConfig) getBean(ExtraNewsSDKConfig.class);
    }

    /**
     * 系统网络层服务
     */
    public NewsSDKHttpService getNewsHttpService() {
        return (NewsSDKHttpService) getBean(NewsSDKHttpService.class);
    }

    /**
     * 管理层本地服务
     */
    public NewsSDKLocalService getNewsHttpLocalService() {
        return (NewsSDKLocalService) getBean(NewsSDKLocalService.class);
    }

    /**
     * 获取内容SDK的任务管理池
     */
    public NewsSDKTaskMarkPool getNewsContentTaskMarkPool() {
        return (NewsSDKTaskMarkPool) getBean(NewsSDKTaskMarkPool.class);
    }

    /**
     * 服务包裹器
     */
    public NewsSDKServiceWrapper getNewsContentServiceWrapper() {
        return (NewsSDKServiceWrapper) getBean(NewsSDKServiceWrapper.class);
    }

    /**
     * 获取内容管理类
     */
    public ExtraContentManager getContentManager() {
        // This getter and getExtraContentManager both ask getBean for ExtraContentManager.class.
        return (ExtraContentManager) getBean(ExtraContentManager.class);
    }

    /**
     * 获取新闻内容SDK内容管理类
     */
    public ExtraContentManager getExtraContentManager() {
        return (ExtraContentManager) getBean(ExtraContentManager.class);
    }

    /**
     * 内容存储类
     */
    public ExtraContentSharedPrefManager getSharedPrefManager() {
        return (ExtraContentSharedPrefManager) getBean(ExtraContentSharedPrefManager.class);
    }

    public LogEventCache getLogEventCache() {
        return (LogEventCache) getBean(LogEventCache.class);
    }

}
