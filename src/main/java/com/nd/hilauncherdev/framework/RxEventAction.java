/*
 * Adapts the RxJava Action1 callback to RxEventHandler: each emitted object is cast to RxEvent and
 * handed to the owner's onRxEvent.
 */
package com.nd.hilauncherdev.framework;

import com.nd.hilauncherdev.rxjava.RxEvent;

import rx.functions.Action1;

@SuppressWarnings("rawtypes")
class RxEventAction implements Action1 {
	
	final RxEventHandler owner;
	
	RxEventAction(RxEventHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void call(Object t) {
		onEvent((RxEvent)t);
	}
	
	public void onEvent(RxEvent rxEvent) {
		this.owner.onRxEvent(rxEvent);
	}
}
