package com.dalneno.base.android.mob;

/**
 * 子模块，由ModuleManager按模块配置通过(AMApplication, String)构造，再调用buildModule。
 * 模块也是一个挂接在主线程上的Handler。
 */
public abstract class AModule extends MarkableHandler {

	protected AMApplication imContext;

	protected String moduleName;

	public AModule(AMApplication imContext, String moduleName) {
		this.imContext = imContext;
		this.moduleName = moduleName;
	}

	/**
	 * 创建模块内的对象
	 */
	public abstract void buildModule();

	/**
	 * App长时间不用后再使用时，重新初始化长存的对象
	 */
	public abstract void initForLongLive();

	/**
	 * 释放模块，模块有要释放的资源时覆盖此方法
	 */
	public void releaseModule() {
	}
}
