package com.dalneno.base.android.mob;

/**
 * 业务管理者的基类，持有应用上下文
 */
public abstract class AMobManager {

	protected AMApplication imContext;

	public AMobManager(AMApplication imContext) {
		this.imContext = imContext;
	}
}
