package com.dalneno.base.android.mob.service;

/**
 * 服务标记接口，服务的方法由AServiceWraper按名字反射调用
 */
public interface IService {
}
