/*
 * Marker interface that adds no methods to IService; NewsSDKHttpService implements it.
 */
package com.dalneno.news.sdk.service;

import com.dalneno.base.android.mob.service.IService;

public interface INewsSDKHttpService extends IService {
}
