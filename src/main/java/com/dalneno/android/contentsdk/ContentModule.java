package com.dalneno.android.contentsdk;

import com.dalneno.android.contentsdk.cache.ChannelListCache;
import com.dalneno.android.contentsdk.cache.CloudConfigCache;
import com.dalneno.android.contentsdk.cache.NewsDetailCache;
import com.dalneno.android.contentsdk.cache.NewsItemCache;
import com.dalneno.android.contentsdk.cache.NewsSourceCache;
import com.dalneno.android.contentsdk.cache.OfflineDownloadCache;
import com.dalneno.android.contentsdk.cache.OfflineHatItemCache;
import com.dalneno.android.contentsdk.cache.OfflineNewsItemCache;
import com.dalneno.android.contentsdk.manager.ChannelManager;
import com.dalneno.android.contentsdk.manager.ContentBeanManager;
import com.dalneno.android.contentsdk.manager.NewsContentManager;
import com.dalneno.android.contentsdk.manager.OfflineDownloadManager;
import com.dalneno.android.contentsdk.store.ChannelDAO;
import com.dalneno.android.contentsdk.store.NewsContentSharedPrefManager;
import com.dalneno.android.contentsdk.store.NewsDownloadDAO;
import com.dalneno.android.contentsdk.task.NewsContentServiceWrapper;
import com.dalneno.android.contentsdk.task.NewsContentTaskMarkPool;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.AModule;

/**
 * 资讯内容模块，在模块配置中注册为"content_module"，由ModuleManager通过
 * (AMApplication, String)构造并调用buildModule。模块内的对象都由ContentBeanManager按需创建。
 */
public class ContentModule extends AModule {

	private ContentBeanManager mBeanManager;

	public ContentModule(AMApplication imContext, String moduleName) {
		super(imContext, moduleName);
	}

	/**
	 * Only the bean manager is made here. The beans themselves are made on first use, because
	 * some of them (ChannelManager) look this module up through getSubModule, which returns it
	 * only after buildModule has finished.
	 */
	@Override
	public void buildModule() {
		mBeanManager = new ContentBeanManager(imContext, this);
	}

	@Override
	public void initForLongLive() {
		getNewsTaskMarkPool().reinitForLongLive();
	}

	/**
	 * 长时间未使用后恢复模块，isLongLive为true时重置本模块的任务标记
	 */
	public void checkForLongLive(boolean isLongLive) {
		if (isLongLive) {
			initForLongLive();
		}
	}

	public ContentBeanManager getContentBeanManager() {
		return mBeanManager;
	}

	public NewsContentSharedPrefManager getNewsContentSharedPrefManager() {
		return mBeanManager.getSharedPrefManager();
	}

	public NewsContentServiceWrapper getNewsServiceWrapper() {
		return mBeanManager.getNewsContentServiceWrapper();
	}

	public NewsContentTaskMarkPool getNewsTaskMarkPool() {
		return mBeanManager.getNewsContentTaskMarkPool();
	}

	public NewsContentManager getNewsContentManager() {
		return mBeanManager.getNewsContentManager();
	}

	public ChannelManager getChannelManager() {
		return mBeanManager.getChannelManager();
	}

	public ChannelDAO getChannelDAO() {
		return mBeanManager.getChannelDAO();
	}

	public NewsDownloadDAO getNewsDownloadDAO() {
		return mBeanManager.getNewsDownloadDAO();
	}

	public OfflineDownloadManager getDownloadManager() {
		return mBeanManager.getDownloadManager();
	}

	public ChannelListCache getChannelListCache() {
		return mBeanManager.getChannelListCache();
	}

	public CloudConfigCache getCloudConfigCache() {
		return mBeanManager.getCloudConfigCache();
	}

	public NewsItemCache getNewsItemCache() {
		return mBeanManager.getNewsItemCache();
	}

	public NewsDetailCache getNewsDetailCache() {
		return mBeanManager.getNewsDetailCache();
	}

	public NewsSourceCache getNewsSourceCache() {
		return mBeanManager.getNewsSourceCache();
	}

	public OfflineDownloadCache getOfflineDownloadCache() {
		return mBeanManager.getOfflineDownloadCache();
	}

	public OfflineHatItemCache getOfflineHatItemCache() {
		return mBeanManager.getOfflineHatItemCache();
	}

	public OfflineNewsItemCache getOfflineNewsItemCache() {
		return mBeanManager.getOfflineNewsItemCache();
	}
}
