package com.dalneno.android.launcher91.themeshop.cache;

/**
 * 描述：缓存断言接口
 * 与具体的缓存执行接口无关
 */
public interface CacheAware {

	/**
	 * 获取缓存key
     */
	public String getKey();

	/**
	 * 检查是否可以缓存
     */
	public boolean isCompleted();
}
