package com.nd.hilauncherdev.rxjava;

import rx.Subscription;

/**
 * @ClassName: RxUtils
 * @Description: Rx 工具集
 * */
public class RxUtils {
	
	/** Unsubscribe RxJ订阅事件 */
	public static void unsubscribe(Subscription subscription){
		// Skips a null handle and one already unsubscribed, so the method can be called more than
		// once.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}
}
