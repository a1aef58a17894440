/*
 * Acts as the content SDK's bean factory: createBean builds each content service, cache, DAO and
 * manager by its class, and the typed getters fetch them through the inherited getBean. Beans that
 * need other beans get them through these getters while they are being built.
 * NewsContentServiceWrapper pulls in NewsContentLocalService, which in turn pulls in
 * NewsContentHttpService. Classes with no branch here are left to MobBeanManager.createBean. The
 * ContentModule passed to the constructor is handed to the beans that take one.
 */
package com.dalneno.android.contentsdk.manager;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.cache.ChannelListCache;
import com.dalneno.android.contentsdk.cache.CloudConfigCache;
import com.dalneno.android.contentsdk.cache.NewsDetailCache;
import com.dalneno.android.contentsdk.cache.NewsItemCache;
import com.dalneno.android.contentsdk.cache.NewsSourceCache;
import com.dalneno.android.contentsdk.cache.OfflineDownloadCache;
import com.dalneno.android.contentsdk.cache.OfflineHatItemCache;
import com.dalneno.android.contentsdk.cache.OfflineNewsItemCache;
import com.dalneno.android.contentsdk.service.imp.NewsContentHttpService;
import com.dalneno.android.contentsdk.service.imp.NewsContentLocalService;
import com.dalneno.android.contentsdk.service.imp.NewsContentProtocolFactory;
import com.dalneno.android.contentsdk.store.ChannelDAO;
import com.dalneno.android.contentsdk.store.NewsContentSharedPrefManager;
import com.dalneno.android.contentsdk.store.NewsDownloadDAO;
import com.dalneno.android.contentsdk.task.BaseContentTaskMarkPool;
import com.dalneno.android.contentsdk.task.NewsContentServiceWrapper;
import com.dalneno.android.contentsdk.task.NewsContentTaskMarkPool;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.MobBeanManager;

public class ContentBeanManager extends MobBeanManager {
	private static final boolean DEBUG = false;
	private ContentModule contentModule;

	/**
	 * The application goes to the superclass and the branches below read it back as imContext;
	 * imModule is kept for the beans that take a ContentModule.
	 */
	public ContentBeanManager(AMApplication simMobContext, ContentModule imModule) {
		super(simMobContext);
		this.contentModule = imModule;
	}

	@Override
	protected Object createBean(Class beanClass, String beanName) {
		if (beanClass == NewsContentSharedPrefManager.class) {
			return new NewsContentSharedPrefManager(imContext);
		} else if (beanClass == NewsContentHttpService.class) {
			// The HTTP service gets its own new NewsContentProtocolFactory instead of one fetched
			// through getBean.
			return new NewsContentHttpService(imContext, new NewsContentProtocolFactory());
		} else if (beanClass == NewsContentLocalService.class) {
			// Building the local service calls getNewsHttpService first, so asking for the local
			// service also resolves the HTTP service bean.
			return new NewsContentLocalService(
					getNewsHttpService(), imContext, contentModule);
		} else if (beanClass == ChannelListCache.class) {
			// The cache beans are built with the context and a null second argument.
			// OfflineDownloadCache, CloudConfigCache and the two task mark pools take no arguments
			// at all.
			return new ChannelListCache(imContext, null);
		} else if (beanClass == BaseContentTaskMarkPool.class) {
			return new BaseContentTaskMarkPool();
		} else if(beanClass == NewsContentTaskMarkPool.class) {
			return new NewsContentTaskMarkPool();
		} else if(beanClass == NewsItemCache.class) {
			return new NewsItemCache(imContext, null);
		} else if(beanClass == NewsSourceCache.class) {
			return new NewsSourceCache(imContext, null);
		} else if(beanClass == NewsDetailCache.class) {
			return new NewsDetailCache(imContext, null);
		} else if(beanClass == OfflineHatItemCache.class) {
			return new OfflineHatItemCache(imContext, null);
		} else if(beanClass == OfflineNewsItemCache.class) {
			return new OfflineNewsItemCache(imContext, null);
		} else if(beanClass == OfflineDownloadCache.class) {
			return new OfflineDownloadCache();
		} else if(beanClass == OfflineDownloadManager.class) {
			return new OfflineDownloadManager(imContext);
		} else if(beanClass == NewsContentManager.class) {
			return new NewsContentManager(imContext, contentModule);
		} else if(beanClass == NewsDownloadDAO.class) {
			return new NewsDownloadDAO(imContext);
		} else if (beanClass == ChannelDAO.class) {
			return new ChannelDAO(imContext);
		} else if (beanClass == CloudConfigCache.class) {
			return new CloudConfigCache();
		} else if (beanClass == ChannelManager.class) {
			// ChannelManager's constructor looks up the content_module sub-module and asks it for
			// its ChannelDAO. That module must therefore be registered before this bean is first
			// built.
			return new ChannelManager(imContext);
		} else if (beanClass == NewsContentServiceWrapper.class) {
			// The wrapper is given the local service bean, which itself depends on the HTTP
			// service bean, so this one request may build both.
			return new NewsContentServiceWrapper(imContext, getNewsHttpLocalService(), contentModule);
		}

		// Any class not matched above falls through to the superclass factory.
		return super.createBean(beanClass, beanName);
	}

	public NewsContentProtocolFactory getNewsProtocolFactory() {
		// NewsContentProtocolFactory has no branch in createBean, so supplying it is left to the
		// superclass.
		return (NewsContentProtocolFactory) getBean(NewsContentProtocolFactory.class);
	}

	public CloudConfigCache getCloudConfigCache() {
		return (CloudConfigCache) getBean(CloudConfigCache.class);
	}

	public NewsContentHttpService getNewsHttpService() {
		return (NewsContentHttpService) getBean(NewsContentHttpService.class);
	}

	/**
	 * Returns the NewsContentLocalService bean, the same type the wrapper is built with in
	 * createBean.
	 */
	public NewsContentLocalService getNewsHttpLocalService() {
		return (NewsContentLocalService) getBean(NewsContentLocalService.class);
	}

	public BaseContentTaskMarkPool getContentTaskMarkPool() {
		return (BaseContentTaskMarkPool) getBean(BaseContentTaskMarkPool.class);
	}

	public NewsContentTaskMarkPool getNewsContentTaskMarkPool() {
		return (NewsContentTaskMarkPool) getBean(NewsContentTaskMarkPool.class);
	}

	public NewsContentServiceWrapper getNewsContentServiceWrapper() {
		return (NewsContentServiceWrapper) getBean(NewsContentServiceWrapper.class);
	}

	public NewsContentManager getNewsContentManager() {
		return (NewsContentManager) getBean(NewsContentManager.class);
	}

	public NewsItemCache getNewsItemCache() {
		return (NewsItemCache) getBean(NewsItemCache.class);
	}

	public NewsContentSharedPrefManager getSharedPrefManager() {
		return (NewsContentSharedPrefManager) getBean(NewsContentSharedPrefManager.class);
	}

	public ChannelListCache getChannelListCache() {
		return (ChannelListCache) getBean(ChannelListCache.class);
	}
	
	public NewsSourceCache getNewsSourceCache() {
		return (NewsSourceCache) getBean(NewsSourceCache.class);
	}

	public NewsDetailCache getNewsDetailCache() {
		return (NewsDetailCache) getBean(NewsDetailCache.class);
	}
	
	/**
	 * The offline download status and per-channel progress maps live inside the
	 * OfflineDownloadManager object returned here.
	 */
	public OfflineDownloadManager getDownloadManager() {
		return (OfflineDownloadManager) getBean(OfflineDownloadManager.class);
	}

	public OfflineHatItemCache getOfflineHatItemCache() {
		return (OfflineHatItemCache) getBean(OfflineHatItemCache.class);
	}

	public OfflineNewsItemCache getOfflineNewsItemCache() {
		return (OfflineNewsItemCache) getBean(OfflineNewsItemCache.class);
	}

	public OfflineDownloadCache getOfflineDownloadCache() {
		return (OfflineDownloadCache) getBean(OfflineDownloadCache.class);
	}
	
	public NewsDownloadDAO getNewsDownloadDAO() {
		return (NewsDownloadDAO) getBean(NewsDownloadDAO.class);
	}
	
	public ChannelDAO getChannelDAO() {
		return (ChannelDAO) getBean(ChannelDAO.class);
	}
	
	public ChannelManager getChannelManager() {
		return (ChannelManager) getBean(ChannelManager.class);
	}
	
}
