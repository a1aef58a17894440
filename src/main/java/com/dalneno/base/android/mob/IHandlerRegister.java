package com.dalneno.base.android.mob;

/**
 * Implemented by AMApplication. Registered handlers receive a message after the application's own
 * switch and before global handling.
 */
public interface IHandlerRegister {

	/**
	 * 标记 Handler 挂接
	 */
	public void registerSubHandler(MarkableHandler handler);
	
	/**
	 * 标记 Handler 脱离
	 */
	public void unregisterSubHandler(MarkableHandler handler);
	
}
