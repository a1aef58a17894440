package com.nd.hilauncherdev.rxjava;

/**
 * 全局事件总线的入口
 */
public class RxBusHolder {

	public static RxBus getInstance() {
		return RxBus.getInstance();
	}

	public static RxBus get() {
		return RxBus.getInstance();
	}

	public static RxBus getBus() {
		return RxBus.getInstance();
	}
}
