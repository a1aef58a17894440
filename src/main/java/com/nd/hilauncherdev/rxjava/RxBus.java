package com.nd.hilauncherdev.rxjava;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 进程内事件总线：post 发出的事件交给按类型订阅的观察者
 */
public class RxBus {

	private static final RxBus INSTANCE = new RxBus();

	private final Subject<Object, Object> bus = new SerializedSubject<Object, Object>(PublishSubject.create());

	public static RxBus getInstance() {
		return INSTANCE;
	}

	public void post(Object event) {
		bus.onNext(event);
	}

	/** 指定类型事件的流 */
	public <T> Observable<T> toObservable(Class<T> type) {
		return bus.ofType(type);
	}

	public <T> Observable<T> ofType(Class<T> type) {
		return bus.ofType(type);
	}
}
